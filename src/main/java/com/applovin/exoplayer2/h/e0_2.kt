package com.applovin.exoplayer2.h

import java.util.Locale

import org.json.JSONObject

class e0_2(
    @JvmField val arg0: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    methodId: Int
) :
    Runnable {
    @JvmField val methodId: Int = methodId
    override fun run() {
        // Any methodId other than 0 or 1 runs the scheduling branch, so the four args must match
        // the casts of the chosen branch or a ClassCastException is thrown.
        when (methodId) {
            0 -> {
                q_2.a_2.e(arg0 as q_2.a_2, arg1 as q_2, arg2 as j_2, arg3 as m_2)
            }

            1 -> {
                val viewData = arg0 as JSONObject
                val buttonText = arg1 as String
                val owner = arg2 as u4.f_2
                val pathID = arg3 as String
                // Nothing runs when a5.a_2.b reports this class; any Throwable escaping the inner
                // block goes to a5.a_2.a instead.
                if (!a5.a_2.b(u4.f_2::class.java)) {
                    try {
                        try {
                            val appName = com.facebook.internal.e0_2.m(h4.r_2.a()).lowercase(Locale.getDefault())
                            val denseFeatures = u4.a_2.c(viewData, appName)
                            val textFeature = u4.a_2.g(buttonText, owner.e, appName)
                            if (denseFeatures != null) {
                                val predictions = r4.c_2.f(
                                    r4.c_2.a_2.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(denseFeatures),
                                    arrayOf(textFeature)
                                )
                                if (predictions != null) {
                                    // Only the first prediction is read because a single
                                    // dense/text feature pair was submitted.
                                    val predictedEvent = predictions[0]
                                    u4.b_2.a(pathID, predictedEvent)
                                    // An "other" prediction is still stored for pathID but is not
                                    // passed on to u4.f_2.f.c.
                                    if (predictedEvent != "other") {
                                        u4.f_2.f.c(predictedEvent, buttonText, denseFeatures)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // prediction failures are ignored
                        }
                    } catch (e: Throwable) {
                        a5.a_2.a(e, u4.f_2::class.java)
                    }
                }
            }

            else -> {
                val scheduler = arg0 as g8.b_2
                val transportContext = arg1 as b8.p_2
                val callback = arg2 as ka.b_2
                val event = arg3 as b8.l_2
                try {
                    val backend = scheduler.c.get(transportContext.b())
                    // An unregistered backend is reported to the callback as an
                    // IllegalArgumentException, not thrown.
                    if (backend == null) {
                        val message = String.format("Transport backend '%s' is not registered", transportContext.b())
                        g8.b_2.f.warning(message)
                        callback.a(IllegalArgumentException(message))
                    } else {
                        val decorated = backend.b(event)
                        scheduler.e.d(g8.a_2(scheduler, transportContext, decorated, 0))
                        callback.a(null)
                    }
                } catch (e: Exception) {
                    g8.b_2.f.warning("Error scheduling event " + e.message)
                    callback.a(e)
                }
            }
        }
    }
}
