package com.fenranor.panther.dagger

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's activities; injection is done by PresenterBaseFragmentActivity.
 */
open class BaseActivity : AppCompatActivity()
