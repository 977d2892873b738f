/*
 * Keeps a queue of pending alerts ordered by gravity, plus the alert currently shown, which it
 * publishes through topAlert. addAlert queues a config and may move the queue head to the top.
 * popAlert advances to the next queued alert. The queue list is changed in place, so only topAlert
 * emits. Mutating methods are synchronized on the instance.
 */
package com.fenranor.panther.alert

import com.maxhub.logger.Logger
import com.fenranor.panther.ui.widgets.alert.AlertConfig
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class AlertManager {
    private val alerts = BehaviorSubject.createDefault<MutableList<AlertConfig>>(mutableListOf())
    private val topAlert =
        BehaviorSubject.createDefault<AlertConfig>(AlertConfig())

    /**
     * Subscribers get the current top at once, then only values that differ by AlertConfig
     * equality.
     */
    fun observeTopAlert(): Observable<AlertConfig> = topAlert.distinctUntilChanged()

    /**
     * 弹出提示窗口
     */
    @Synchronized
    fun addAlert(config: AlertConfig) {
        Logger.info("addAlert size = ${alerts.value!!.size}")
        Logger.debug("new config = $config")
        Logger.debug("top alert = ${topAlert.value!!}")
        Logger.debug("print alert list:")
        alerts.value!!.forEachIndexed { index, alertConfig ->
            Logger.info("$index: $alertConfig")
        }
        // The when below still runs even if insertAlert skipped the config as a duplicate.
        insertAlert(config)

        when {
            //当前为空提示时直接弹出下一个
            topAlert.value!!.getStyle() == AlertConfig.AlertStyle.NULL -> {
                popAlert()
            }
            //当新插入提示优先级高于当前提示时
            config.getGravity() > topAlert.value!!.getGravity() -> {
                //如果提示可点
                if (topAlert.value!!.isCheckable()) {
                    //重组旧提示
                    val rebuildAlert = topAlert.value!!
                    // A checkable top is kept for later: once popped it is no longer the top, so
                    // containsAlert does not reject it and it is reinserted by gravity.
                    popAlert()
                    //将旧提示重新加入列表
                    insertAlert(rebuildAlert)
                } else {
                    //不可点的层级越过当前提示直接弹出
                    popAlert()
                }
            }
        }
    }

    /**
     * 关闭当前提示
     */
    @Synchronized
    fun popAlert() {
        Logger.info("popAlert size = ${alerts.value!!.size}")
        if (alerts.value!!.size > 0) {
            // The head of the queue, the highest gravity, becomes the top; an empty queue yields a
            // freshly constructed AlertConfig.
            topAlert.onNext(alerts.value!!.removeAt(0))
        } else {
            topAlert.onNext(AlertConfig())
        }
    }

    /**
     * 将布局插入到合适的位置
     */
    @Synchronized
    fun insertAlert(config: AlertConfig) {
        Logger.info("insertAlert priority = ${config.getGravity()}")
        if (containsAlert(config)) {
            Logger.info("alert is exist")
            return
        }
        //倒序查询优先级比新布局高的第一个索引
        var matchIndex = 0
        // Keeps the list in descending gravity by inserting right after the last higher-gravity
        // entry, ahead of equal ones. For example, [5,3,1] with a new 3 gives matchIndex 1 and
        // [5,new 3,3,1]; with nothing higher it goes to index 0.
        for (index in alerts.value!!.size - 1 downTo 0) {
            if (alerts.value!![index].getGravity() > config.getGravity()) {
                matchIndex = index + 1
                break
            }
        }
        alerts.value!!.add(matchIndex, config)
    }

    /**
     * 检测是否包含重复对象(同样式&&同文案为同一对象)
     */
    @Synchronized
    fun containsAlert(config: AlertConfig): Boolean {
        if (isSameAlert(config, topAlert.value!!)) {
            Logger.debug("is same top alert")
            return true
        }
        alerts.value!!.forEach {
            if (isSameAlert(config, it)) {
                return true
            }
        }
        return false
    }

    fun isSameAlert(
        newAlert: AlertConfig,
        oldAlert: AlertConfig
    ) = newAlert.getStyle() == oldAlert.getStyle() && newAlert.getTitle() == oldAlert.getTitle() && newAlert.getSubContent() == oldAlert.getSubContent()

    fun getTopAlert() = topAlert.value!!

    fun asSelf(): AlertManager {
        return this
    }
}
