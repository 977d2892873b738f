/*
 * Identifies a call by id, caller id, conference id and call state, with equality, hashing and
 * text built from all four.
 */
package com.fenranor.panther.model.contacts

import com.fenranor.panther.call.CallManager.CallState

class CallRecord(
    val id: String,
    val fromId: String,
    var confId: String,
    private val callState: CallState
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CallRecord) return false

        if (id != other.id) return false
        if (fromId != other.fromId) return false
        if (confId != other.confId) return false
        if (callState != other.callState) return false

        return true
    }

    /**
     * Folds the four hashes with multiplier 31; since confId is var, changing it after use as a
     * hash key changes the hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + fromId.hashCode()
        result = 31 * result + confId.hashCode()
        result = 31 * result + callState.hashCode()
        return result
    }

    override fun toString(): String {
        return "CallRecord(id=$id, fromId=$fromId, confId=$confId, callState=$callState)"
    }
}
