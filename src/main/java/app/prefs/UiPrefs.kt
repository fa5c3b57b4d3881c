/*
 * Holds UI flags in the "ui" MMKV store through MMKVPreference delegates.
 */
package app.prefs

import com.tencent.mmkv.MMKV

object UiPrefs {

    fun getStore() = MMKV.mmkvWithID("ui")

    // 隐私
    var acceptPrivacyPolicy by MMKVPreference(getStore(), "accept_privacy_policy", false)
    /**
     * Defaults to true until something writes false.
     */
    var firstCallLogin by MMKVPreference(getStore(), "firstCallLogin", true)

}
