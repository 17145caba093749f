package com.ixroro

import com.facebook.flipper.android.AndroidFlipperClient
import com.facebook.flipper.plugins.network.NetworkFlipperPlugin
import com.facebook.soloader.SoLoader
import com.ixroro.di.component.DaggerAppComponent
import com.ixroro.manager.AppConfigManager
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import timber.log.Timber
import javax.inject.Inject

class App : DaggerApplication() {

    @Inject lateinit var appMonitor: AppMonitor
    @Inject lateinit var loggingTree: LoggingTree
    // Injected at start so the one AppConfigManager exists before the first screen asks for it.
    @Inject lateinit var appConfigManager: AppConfigManager
    @Inject lateinit var networkFlipperPlugin: NetworkFlipperPlugin

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        DaggerAppComponent.builder().application(this).build()

    override fun onCreate() {
        // DaggerApplication injects the fields above here.
        super.onCreate()
        Timber.plant(loggingTree)
        appMonitor.start(this)

        // Flipper's client is native; it runs only in debug builds.
        if (BuildConfig.DEBUG) {
            SoLoader.init(this, false)
            AndroidFlipperClient.getInstance(this).apply {
                addPlugin(networkFlipperPlugin)
                start()
            }
        }
    }
}
