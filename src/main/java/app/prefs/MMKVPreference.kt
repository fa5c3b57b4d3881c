package app.prefs

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in [store] under [key] (the property's name when null); the type of
 * [defaultValue] picks how the value is stored, a null default meaning a String.
 */
class MMKVPreference<T>(
    private val store: MMKV,
    private val key: String?,
    private val defaultValue: T,
) : ReadWriteProperty<Any?, T> {

    constructor(store: MMKV, defaultValue: T) : this(store, null, defaultValue)

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val name = key ?: property.name
        return when (defaultValue) {
            is Boolean -> store.decodeBool(name, defaultValue)
            is Int -> store.decodeInt(name, defaultValue)
            is Long -> store.decodeLong(name, defaultValue)
            else -> store.decodeString(name, defaultValue as String?)
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val name = key ?: property.name
        when (value) {
            is Boolean -> store.encode(name, value)
            is Int -> store.encode(name, value)
            is Long -> store.encode(name, value)
            else -> store.encode(name, value as String?)
        }
    }
}
