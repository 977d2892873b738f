/*
 * Tracks network availability, access type and signal level in BehaviorSubjects, with getters for
 * availability and type and observable streams for all three.
 */
package com.fenranor.panther.module.meeting

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 *  网络监视器：
 */

class NetworkMonitor {
    enum class NetAccessType {
        NONE,
        WIFI,
        WIRED,
        MOBILE
    }

    //网络是否可用
    private val networkAvailable = BehaviorSubject.createDefault(true)
    //网络类型
    private val networkType = BehaviorSubject.createDefault(NetAccessType.NONE)
    //信号的强度
    private val signalLevel = BehaviorSubject.createDefault(0)

    fun isNetworkAvailable() = networkAvailable.value!!
    fun setNetworkAvailable(available: Boolean) = networkAvailable.onNext(available)

    fun getNetworkType() = networkType.value!!
    fun observeNetworkType(): Observable<NetAccessType> = networkType
    fun setNetworkType(netAccessType: NetAccessType) = networkType.onNext(netAccessType)

    fun setSignalLevel(level: Int) {
        signalLevel.onNext(level)
    }

    fun self(): NetworkMonitor = this

    /**
     * Only availability is filtered with distinctUntilChanged; the type and signal streams re-emit
     * repeated values, and every subscriber first gets the current value, which starts as
     * available, NONE and 0.
     */
    fun observeNetworkAvailable() = networkAvailable.distinctUntilChanged()
    fun observeSignalLevel(): Observable<Int> = signalLevel
}
