/*
 * Sets up app-wide services when the application is created: it initializes MMKV storage, builds a
 * debug-level log configuration, registers one log writer, and logs process, device and network
 * details. Its other lifecycle callbacks do nothing.
 */
package com.ixvinia.vpn.base

import android.app.Application
import android.content.Context
import android.util.Log

import android.os.Build

import app.lifecycle.AppComponent

import app.log.AppLog
import app.log.LogConfig

import app.log.DefaultLogFormatter

import com.tencent.mmkv.MMKV

import app.log.AppLogWriter

import app.util.processName

import network.NetworkHelper

/**
 * 描述：应用入口与全局配置
 */
class BaseAppComponent : AppComponent {

    override fun attachBaseContext(base: Context) {
    }

    /**
     * MMKV is initialized first. The writer is added before the first AppLog.info call, so every
     * message logged here comes after registration.
     */
    override fun onCreate(application: Application) {
        // 初始化 MMKV
        MMKV.initialize(application)

        // 日志配置
        val builder = LogConfig.Builder()
        builder.enabled = true
        builder.minLevel = Log.DEBUG
        builder.stackOffset = 0
        builder.globalTag = "VpnLogger"
        // A default formatter is used only if the builder does not already have one.
        if (builder.formatter == null) {
            builder.formatter = DefaultLogFormatter()
        }
        val config = LogConfig(builder)

        // 添加一个 writer
        val writer = AppLogWriter(config)
        AppLog.writers.add(writer)

        AppLog.info("Logger 初始化完成,processName = ${application.processName()}")

        // The device line is logged on its own thread, so it may come before or after the network
        // line below.
        Thread { AppLog.info("device = ${Build.MANUFACTURER} ${Build.MODEL}, sdk = ${Build.VERSION.SDK_INT}, package = ${application.packageName}") }.start()

        AppLog.info(NetworkHelper.describe(application))

    }

    override fun onTerminate(application: Application) {}

    override fun onLowMemory(application: Application) {}

    override fun onTrimMemory(application: Application, level: Int) {}

}
