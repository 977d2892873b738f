/*
 * Holds the current screen layout in a BehaviorSubject that starts at single-screen single-flow,
 * so getLayoutType never unwraps null and a new observer gets the latest layout at once.
 */
package com.fenranor.panther.module.color

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * 布局相关
 */
class LayoutTypeState {

    private val layoutType = BehaviorSubject.createDefault(ScreenLayout.SINGLE_SCREEN_SINGLE_FLOW)

    fun observeLayoutType(): Observable<ScreenLayout> {
        return layoutType.distinctUntilChanged()
    }

    fun getLayoutType(): ScreenLayout {
        return layoutType.value!!
    }

    fun setLayoutType(value: ScreenLayout) {
        layoutType.onNext(value)
    }

    fun self(): LayoutTypeState {
        return this
    }

}
