package app.prefs

import com.tencent.mmkv.MMKV
import reflection.PropertyFactory
import storage.MmkvProperty
import kotlin.reflect.KProperty

object UiPrefs {

    /**
     * Getters index this array, so entries must keep their order.
     */
    val properties: Array<KProperty<Any>> = arrayOf(
        PropertyFactory.create<UiPrefs, Boolean>(UiPrefs::class.java, "acceptPrivacyPolicy", "getAcceptPrivacyPolicy()Z"),
        PropertyFactory.create<UiPrefs, Boolean>(UiPrefs::class.java, "firstCallLogin", "getFirstCallLogin()Z"),
    )

    fun getStore() = MMKV.mmkvWithID("ui")

    // 隐私
    val acceptPrivacyPolicy = MmkvProperty(getStore(), "accept_privacy_policy", false)
    val firstCallLogin = MmkvProperty(getStore(), "firstCallLogin", true)

}
