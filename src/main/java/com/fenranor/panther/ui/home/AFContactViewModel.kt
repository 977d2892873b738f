/*
 * Keeps one string key in LiveData, so a key passed to setKey reaches every lifecycle-aware
 * observer of getKeyData; HomeActivity observes it to swap its main screen. Setting the value must
 * happen on the main thread.
 */
package com.fenranor.panther.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AFContactViewModel : ViewModel() {
    companion object {
    }

    private val mFragmentMutableLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    private val mBackMutableLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    fun getKeyData() : LiveData<String> {
        return mFragmentMutableLiveData
    }

    fun setKey(key : String) {
        mFragmentMutableLiveData.value = key
    }
}
