/*
 * Holds a venue name item's loading, enabled, selected, highlighted and visible flags plus its
 * display settings. Each is a BehaviorSubject created with a default, so every getter can unwrap
 * value without meeting null. Only the settings have a stream, which replays the latest value to a
 * new observer and skips consecutive equal ones.
 */
package com.fenranor.panther.module.color

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * 会场名
 */
class VenueNameState {

    /**
     * Only enabled starts true; loading, selected, highlighted and visible start false.
     */
    private val loading = BehaviorSubject.createDefault(false)

    private val enabled = BehaviorSubject.createDefault(true)

    private val selected = BehaviorSubject.createDefault(false)

    private val highlighted = BehaviorSubject.createDefault(false)

    private val visible = BehaviorSubject.createDefault(false)

    private val venueNameInfo = BehaviorSubject.createDefault(VenueNameInfo())

    fun isLoading(): Boolean {
        return loading.value!!
    }

    fun setLoading(value: Boolean) {
        loading.onNext(value)
    }

    fun isEnabled(): Boolean {
        return enabled.value!!
    }

    fun setEnabled(value: Boolean) {
        enabled.onNext(value)
    }

    fun isSelected(): Boolean {
        return selected.value!!
    }

    fun setSelected(value: Boolean) {
        selected.onNext(value)
    }

    fun isVisible(): Boolean {
        return visible.value!!
    }

    fun setVisible(value: Boolean) {
        visible.onNext(value)
    }

    fun isHighlighted(): Boolean {
        return highlighted.value!!
    }

    fun setHighlighted(value: Boolean) {
        highlighted.onNext(value)
    }

    fun getVenueNameInfo(): VenueNameInfo{
        return venueNameInfo.value!!
    }

    fun observeVenueNameInfo(): Observable<VenueNameInfo>{
        // Data class equality compares every field, so setting a copy equal to the current
        // settings sends nothing to observers.
        return venueNameInfo.distinctUntilChanged()
    }

    fun setVenueNameInfo(value: VenueNameInfo){
        venueNameInfo.onNext(value)
    }

    fun self(): VenueNameState {
        return this
    }
}
