/*
 * Exposes the Application itself wherever a Context is asked for.
 */
package com.ixroro.di.module

import android.app.Application
import android.content.Context

class AppModule {

    fun context(application: Application): Context = application
}
