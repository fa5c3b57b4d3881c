/*
 * Persists three profile UUID strings, each read and written through an MMKVPreference on the MMKV
 * instance with ID ClashProfileStore. An unset key reads as an empty string.
 */
package data.store

import com.tencent.mmkv.MMKV
import app.prefs.MMKVPreference

object ClashProfileStore {

    /**
     * 第一个节点链接
     */
    var firstProfileUUID by mmkv("firstProfile")

    /**
     * 第二个节点链接
     */
    var secondProfileUUID by mmkv("secondProfile")

    /**
     * 当前节点id
     */
    var currentProfileUUID by mmkv("currentProfileUUID")

    private val store: MMKV
        get() = MMKV.mmkvWithID("ClashProfileStore")

    private fun mmkv(key: String, defaultValue: String = ""): MMKVPreference<String> {
        return MMKVPreference(store, key, defaultValue)
    }

}
