/*
 * Runs the pre-login flow in one activity. Page fragments are swapped in content_frame, and an
 * input-source fragment stays in content_frame_top. getFragment builds pages by string key through
 * createFragment, wires their callbacks, and keeps them only weakly in fragmentCache. Navigation
 * comes from fragment callbacks (loginListener, backListener, the activation lambda) and from
 * MainView methods. Login and activation replace the frame as root pages, while other pages are
 * pushed so that back or backListener pops them. From API 23, onCreate asks for storage, camera
 * and audio permissions before building the first pages.
 */
package com.fenranor.panther.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.fenranor.panther.R
import com.fenranor.panther.ui.PresenterBaseFragmentActivity
import com.fenranor.panther.ui.home.HomeActivity
import com.fenranor.panther.ui.main.activation.ActivationFragment
import com.fenranor.panther.ui.main.findpassword.FindPasswordFragment
import com.fenranor.panther.ui.main.inputsource.InputSourceFragment
import com.fenranor.panther.ui.main.login.LoginFragment
import com.fenranor.panther.ui.main.privacy.PrivacyFragment
import com.fenranor.panther.ui.main.register.RegisterFragment
import com.fenranor.panther.ui.widgets.dialogs.LoadingDialog
import java.lang.ref.WeakReference

class MainActivity : PresenterBaseFragmentActivity<MainView>(), MainView {

    /**
     * Each showMessage call overwrites this field, so hideProgress dismisses only the most
     * recently created dialog.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Each link opens a pushed page, so popping it returns to the login page.
     */
    private val loginListener = object : LoginFragment.LoginListener {
        override fun onForgetClick() {
            showFragment("FindPassword")
        }

        override fun onPrivacyClick() {
            showFragment("Privacy")
        }

        override fun onRegisterClick() {
            showFragment("Register")
        }
    }

    /**
     * The register, privacy and find-password pages share this listener; popping removes the last
     * pushed page and shows the one beneath it.
     */
    private val backListener = object : MainListener {
        override fun onActionTriggered() {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Weak values hold no page alive, so once nothing else references a page, the next getFragment
     * call builds a fresh instance with its callbacks set again.
     */
    private val fragmentCache = HashMap<String, WeakReference<Fragment?>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.main_activity)
        // Runtime permission requests only apply from API 23 (M).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) requestPermissions()
        initFragments()
    }

    /**
     * Finishing here keeps this flow off the task, so back from HomeActivity does not return to
     * the login pages.
     */
    override fun showMainPage() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun showMessage(content: String) {
        // Builds a new non-cancelable dialog on every call instead of reusing an earlier one.
        loadingDialog = LoadingDialog.Builder().run {
            setContent(content)
            setCancelable(false)
            create(this@MainActivity)
        }

        loadingDialog?.showLoadingView()
    }

    override fun hideProgress() {
        loadingDialog?.dismissDialog()
    }

    private fun initFragments() {
        // The input-source fragment sits in its own top frame without a back-stack entry, so page
        // changes in content_frame leave it in place.
        showFragment("LoginFragment")
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame_top, getFragment("InputSource"), "InputSource")
            .commit()
    }

    override fun showActivationPage() {
        showFragment("Activation")
    }

    override fun showLoginPage() {
        showFragment("LoginFragment")
    }

    /**
     * The key must be one that createFragment knows: for any other key, for example "Settings",
     * createFragment returns null and the !! below throws.
     */
    private fun getFragment(key: String): Fragment {
        var f = fragmentCache[key]?.get()
        if (f == null) {
            f = createFragment(key)
            fragmentCache[key] = WeakReference(f)
        }

        return f!!
    }

    /**
     * Maps each of the six known keys to a new page with its callback attached, and returns null
     * for anything else.
     */
    private fun createFragment(key: String): Fragment? {
        when (key) {
            "LoginFragment" -> {
                return LoginFragment().apply {
                    setLoginListener(loginListener)
                }
            }
            "Register" -> {
                return RegisterFragment().apply {
                    setCallback(backListener)
                }
            }
            "Activation" -> {
                return ActivationFragment().apply {
                    // On completion, activation goes to login as a root page rather than popping
                    // back.
                    setCallback {
                        showFragment("LoginFragment")
                    }
                }
            }
            "Privacy" -> {
                return PrivacyFragment().apply {
                    setCallback(backListener)
                }
            }
            "InputSource" -> {
                return InputSourceFragment()
            }
            "FindPassword" -> {
                return FindPasswordFragment().apply {
                    setCallback(backListener)
                }
            }

            else -> return null
        }
    }

    @SuppressLint("ResourceType")
    private fun showFragment(key: String) {
        val fragmentTransaction = this.supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_right,
            R.anim.slide_in_right,
            R.anim.slide_out_right
        )

        // The login and activation pages are root pages and are not put on the back stack
        if (key != "LoginFragment" && key != "Activation") {
            // The key also names the back-stack entry, so a later popBackStack removes this page
            // and restores the previous one.
            fragmentTransaction.replace(R.id.content_frame, getFragment(key), key)
                .addToBackStack(key).commit()
        } else {
            fragmentTransaction.replace(R.id.content_frame, getFragment(key), key).commit()
        }
    }

    /**
     * Stops at the first permission that is not granted; an empty argument list yields true.
     */
    private fun hasPermissions(vararg permissions: String): Boolean {
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED)
                return false
        }

        return true
    }

    private fun requestPermissions() {
        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )

        if (!hasPermissions(*permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1)
        }
    }

    // Back only pops pushed pages; it never leaves the activity from a root page
    override fun onBackPressed() {
        // When nothing has been pushed, back is swallowed, so on the login or activation page it
        // does nothing.
        val supportFragmentManager = this.supportFragmentManager
         if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        }
    }
}
