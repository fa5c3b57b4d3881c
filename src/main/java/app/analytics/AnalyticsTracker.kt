package app.analytics

import android.os.Bundle
import app.info.DeviceInfo
import com.google.firebase.analytics.FirebaseAnalytics
import core.AppComponents

object AnalyticsTracker {
    val firebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(AppComponents.application) }

    /** The id that events carry to tell users apart: this device's id. */
    val uuid: String get() = DeviceInfo.userId(AppComponents.application)

    fun logEvent(name: String, params: Bundle?) = firebaseAnalytics.logEvent(name, params)
}
