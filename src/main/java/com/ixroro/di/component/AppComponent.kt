package com.ixroro.di.component

import android.app.Application
import com.ixroro.App
import dagger.android.AndroidInjector

/**
 * The application graph; DaggerAppComponent implements it and injects App and, through its
 * injector map, every screen.
 */
interface AppComponent : AndroidInjector<App> {

    interface Builder {
        fun application(application: Application): Builder

        fun build(): AppComponent
    }
}
