/*
 * Starts the app: logging first, then a native module, then analytics and the service graph, then
 * DMClientService. ServiceLauncher.startApp hands back an object that injects both the application
 * and a new DispatchingInjectorHolder, which is then registered with the InjectorRegistry returned
 * by androidInjector(). onTerminate unregisters that same holder.
 */
package com.fenranor.panther

import android.app.Application
import android.content.Intent
import android.view.View
import com.maxhub.logger.Logger
import com.fenranor.panther.alert.AppBuildInfo
import com.fenranor.panther.dagger.injector.DispatchingInjectorHolder
import com.fenranor.panther.dagger.injector.InjectorRegistry
import com.fenranor.panther.service.ServiceLauncher
import com.fenranor.panther.service.background.DMClientService
import com.fenranor.panther.util.AnalyticsHelper
import com.tencent.bugly.nativecrashreport2.Engine
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector

class MainApplication : Application(), HasAndroidInjector {
    /**
     * Null until the startApp callback runs, and null again after onTerminate; it keeps the exact
     * holder that was added so the same one can be removed.
     */
    private var appComponent: DispatchingInjectorHolder? = null
    internal val injector = InjectorRegistry()

    override fun androidInjector(): AndroidInjector<Any> {
        return injector
    }

    override fun onCreate() {
        super.onCreate()
        // Called before any Logger.info so that all later log lines use the tag and level set
        // here.
        initLogger()
        Logger.info("application onCreate")
        initEngine()
        initSdk()
        startService(Intent(this, DMClientService::class.java))
    }

    override fun onTerminate() {
        super.onTerminate()
        Logger.info("application onTerminate")
        appComponent?.let { injector.removeInjector(it)}
        appComponent = null
    }

    private fun initLogger() {
        Logger.setup()
        Logger.setTag(packageName)
        Logger.setLevel(5)
        Logger.setMethodCount(4)
    }

    private fun initEngine() {
        Logger.info("engine initSipSDK")
        Engine.initModule(applicationContext)
    }

    private fun initSdk() {
        val appBuildInfo = AppBuildInfo("1.0.0.5e6ec58.MH(522)", false, false)
        AnalyticsHelper.instance.initUmeng(this)
        ServiceLauncher.startApp(this, appBuildInfo) {
            appComponent = DispatchingInjectorHolder()
            it.inject(this)
            // The holder is filled in before it is added, so the registry never holds a holder
            // whose fields are not yet injected.
            it.inject(appComponent!!)
            injector.addInjector(appComponent!!)
        }
    }

    companion object {
        val views  =  arrayListOf<View>()
    }
}
