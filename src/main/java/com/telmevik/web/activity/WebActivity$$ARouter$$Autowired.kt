/*
 * Copies the title and url extras of a WebActivity's current intent into its fields. Each field
 * keeps its present value when the intent has no extras or lacks that key.
 */
package com.telmevik.web.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WebActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject is given anything but a WebActivity.
        val substitute = `object` as WebActivity
        substitute.title = if (null == substitute.intent.extras) substitute.title else substitute.intent.extras!!.getString(
            "title",
            substitute.title
        )
        substitute.url = if (null == substitute.intent.extras) substitute.url else substitute.intent.extras!!.getString(
            "url",
            substitute.url
        )
    }
}
