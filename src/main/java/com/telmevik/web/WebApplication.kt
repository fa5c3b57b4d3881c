/*
 * Hooks this module into the app lifecycle through AppComponent. Every callback is empty except
 * onConfigurationChanged, which only defers to the interface's default.
 */
package com.telmevik.web

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import androidx.annotation.Keep
import app.lifecycle.AppComponent

/**
 * Keep stops code shrinking from removing or renaming the class.
 */
@Keep
class WebApplication : AppComponent {
    override fun onCreate(application: Application) {
    }

    override fun attachBaseContext(base: Context) {
    }

    override fun onConfigurationChanged(application: Application, newConfig: Configuration) {
        super.onConfigurationChanged(application, newConfig)
    }

    override fun onLowMemory(application: Application) {
    }

    override fun onTrimMemory(application: Application, level: Int) {
    }

    override fun onTerminate(application: Application) {
    }
}
