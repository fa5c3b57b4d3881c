/*
 * Reads the "HotStart" boolean extra from SplashActivity's current intent into its hotStart field,
 * and resolves ARouter's SerializationService along the way.
 */
package com.telmevik.main.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies router extras into SplashActivity when ARouter's inject is called.
 */
class `SplashActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SplashActivity
        // The field's current value is the default, so an intent without the extra leaves hotStart
        // as it was.
        substitute.hotStart = substitute.intent.getBooleanExtra("HotStart", substitute.hotStart)
    }
}
