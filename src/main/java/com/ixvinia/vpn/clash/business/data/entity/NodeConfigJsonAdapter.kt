/*
 * Reads and writes NodeConfig as a JSON object with one "proxies" array, using the list adapter
 * Moshi supplies for the single type argument. fromJson skips unknown keys, throws on a null
 * array, and records in a bit mask whether "proxies" appeared. A missing key falls back to the
 * empty-list default through a constructor found by reflection and cached. toJson always writes
 * the key.
 */
package com.ixvinia.vpn.clash.business.data.entity

import android.os.Parcelable

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.lang.reflect.Type

class NodeConfigJsonAdapter<T : Parcelable>(
    moshi: Moshi,
    types: Array<out Type>,
) : JsonAdapter<NodeConfig<T>>() {
    init {
        // Callers must pass exactly one Type, the argument standing for T.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("proxies")

    private val proxiesAdapter: JsonAdapter<List<T>> = run {
        // Wraps that argument as List<T> so Moshi resolves a list adapter whose elements use T's
        // adapter.
        val type =
            Types.newParameterizedType(List::class.java, types[0])
        moshi.adapter(type, emptySet(), "proxies")
    }

    /**
     * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NodeConfig<T>>? = null


    override fun fromJson(reader: JsonReader): NodeConfig<T> {
        // Every bit starts set; reading "proxies" clears bit 0, giving -2.
        var mask0 = -1
        var proxies: List<T>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other name.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    proxies =
                        proxiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "proxies",
                            "proxies",
                            reader
                        )
                    // A repeated key overwrites the earlier list; clearing an already clear bit
                    // changes nothing.
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // A cleared bit marks a property read from JSON; otherwise the synthetic constructor applies the default
        if (mask0 == -2) {
            @Suppress("UNCHECKED_CAST")
            return NodeConfig(proxies!!)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<NodeConfig<T>> =
                this.constructorRef ?: (NodeConfig::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ) as Constructor<NodeConfig<T>>)
                    .also {
                        this.constructorRef = it
                    }
            // With "proxies" absent, mask -1 makes the constructor use emptyList() and ignore the
            // null argument.
            return localConstructor.newInstance(
                proxies,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: NodeConfig<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("proxies")
        proxiesAdapter.toJson(writer, value.proxies)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("NodeConfig").append(')')
    }
}
