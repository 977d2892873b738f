/*
 * One spinner choice: an id used to match selections, a display name, a checked flag that the
 * adapter changes, and optional focus-neighbour view ids where 0 means none. Equality and hashing
 * cover the id, name and checked state but not the focus ids, so an item's equality changes when
 * it is checked or unchecked.
 */
package com.fenranor.panther.ui.widgets.spinner

class SpinnerItemBean(private val id: Int, private val name: String, private var isChecked: Boolean) {

    /**
     * With the default of 0, the adapter does not set a left focus neighbour on the row.
     */
    private var nextFocusLeftId = 0

    private var nextFocusRightId = 0

    fun getId(): Int {
        return id
    }

    fun setChecked(checked: Boolean) {
        isChecked = checked
    }

    fun getName(): String {
        return name
    }

    fun isChecked(): Boolean {
        return isChecked
    }

    fun setNextFocusLeftId(nextFocusLeftId: Int) {
        this.nextFocusLeftId = nextFocusLeftId
    }

    fun getNextFocusLeftId(): Int {
        return nextFocusLeftId
    }

    fun setNextFocusRightId(nextFocusRightId: Int) {
        this.nextFocusRightId = nextFocusRightId
    }

    fun getNextFocusRightId(): Int {
        return nextFocusRightId
    }

    override fun toString(): String {
        return "SpinnerItemBean(id=$id, name=$name, isChecked=$isChecked)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpinnerItemBean) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (isChecked != other.isChecked) return false

        return true
    }

    /**
     * The hash uses the same three fields as equals, so it changes whenever setChecked changes the
     * checked state.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (if (isChecked) 1 else 0)
        return result
    }

}
