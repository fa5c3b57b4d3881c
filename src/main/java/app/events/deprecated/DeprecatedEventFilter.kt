package app.events.deprecated

import app.crash.CrashShield
import app.sdk.SdkConfig
import com.facebook.appevents.d_2
import com.facebook.internal.e0_2
import com.facebook.internal.o_2
import com.facebook.internal.p_2
import org.json.JSONObject

object DeprecatedEventFilter {
    @JvmField
    var enabled = false
    private val deprecatedParamsList = ArrayList<DeprecatedEventConfig>()
    private val deprecatedEventNames = HashSet<String>()
    @JvmStatic
    fun removeDeprecatedEvents(events: MutableList<d_2>) {
        // Once this class is flagged as crashing, filtering is skipped and events pass through
        // unchanged.
        if (CrashShield.isObjectCrashing(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            // While disabled, the list is left exactly as given.
            if (!enabled) {
                return
            }
            // Removal goes through the iterator so the list can shrink while it is walked; calling
            // events.remove inside a for loop would throw ConcurrentModificationException.
            val it = events.iterator()
            while (it.hasNext()) {
                val myEvent = it.next()
                if (deprecatedEventNames.contains(myEvent.e)) {
                    it.remove()
                }
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, DeprecatedEventFilter::class.java)
        }
    }

    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            val appID = SdkConfig.getApplicationId()
            val queryAppSettings: o_2? = p_2.f(appID, false)
            if (queryAppSettings != null) {
                val dedupParamArr = queryAppSettings.m
                // A missing or empty setting keeps whatever an earlier load stored.
                if (dedupParamArr != null && dedupParamArr.length > 0) {
                    val deprecatedEvents = JSONObject(dedupParamArr)
                    // Only the parameter rules are cleared here; names in deprecatedEventNames
                    // persist across reloads.
                    deprecatedParamsList.clear()
                    val keys = deprecatedEvents.keys()
                    while (keys.hasNext()) {
                        val eventName = keys.next()
                        val dedupField = deprecatedEvents.getJSONObject(eventName)
                        if (dedupField != null) {
                            // A fully deprecated event is dropped whole; otherwise only its listed
                            // parameters are recorded, as an empty list when deprecated_param is
                            // absent.
                            if (dedupField.optBoolean("is_deprecated_event")) {
                                deprecatedEventNames.add(eventName)
                            } else {
                                val params = dedupField.optJSONArray("deprecated_param")
                                val dedupRule = DeprecatedEventConfig(eventName, ArrayList())
                                if (params != null) {
                                    dedupRule.deprecatedParams = e0_2.g(params)
                                }
                                deprecatedParamsList.add(dedupRule)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Malformed settings are ignored
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
        }
    }

    class DeprecatedEventConfig(
        var eventName: String,
        var deprecatedParams: List<String>
    ) {
    }
}
