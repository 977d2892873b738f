package com.fenranor.panther.dagger

import com.fenranor.panther.component.MainComponent
import com.fenranor.panther.component.MeetingComponent
import com.fenranor.panther.component.MeetingComponentFactory

/**
 * 存储经常需要用到的 Dagger 的 Component 实例
 * 注意：该 Holder 不可以存储 Activity 以及 Fragment 的对象引用。造成内存泄露的根本原因
 */
object AppHolder {
    /**
     * lateinit 在基础引用使用
     */
    lateinit var app: MainComponent


    /**
     * 作为全局静态变量，非常容易引用的内存泄漏，在主动销毁
     */
    var injectorRegistry: MeetingComponentFactory? = null


    /**
     * 会议界面的 Component
     * 作为全局静态变量，非常容易引用的内存泄漏，在主动销毁
     */
    var appInjector: MeetingComponent? = null
}
