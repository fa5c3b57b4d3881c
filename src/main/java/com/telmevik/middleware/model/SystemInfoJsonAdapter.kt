/*
 * Converts SystemInfo to and from JSON. fromJson reads the two nested objects through adapters
 * obtained from the supplied Moshi instance and skips any unknown key. A bit mask records which of
 * the two defaulted properties were present. With both present, the primary constructor is called
 * directly. Otherwise the cached synthetic default-arguments constructor is called reflectively,
 * so each missing property gets a fresh default instance. An explicit JSON null for either
 * property throws instead of falling back to the default. toJson always writes both properties.
 */
package com.telmevik.middleware.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SystemInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SystemInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cloudflareIPLIST",
        "androidConfig")

    private val cloudflareIPLISTAdapter: JsonAdapter<CloudflareIPLIST> =
        moshi.adapter(CloudflareIPLIST::class.java, emptySet(), "cloudflareIPLIST")

    private val androidConfigAdapter: JsonAdapter<AndroidConfig> =
        moshi.adapter(AndroidConfig::class.java, emptySet(), "androidConfig")

    @Volatile
    private var constructorRef: Constructor<SystemInfo>? = null

    override fun fromJson(reader: JsonReader): SystemInfo {
        var cloudflareIPLIST: CloudflareIPLIST? = null
        var androidConfig: AndroidConfig? = null
        // Bit 0 (1) tracks cloudflareIPLIST and bit 1 (2) tracks androidConfig; a bit that stays
        // set means that property was absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cloudflareIPLIST = cloudflareIPLISTAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cloudflareIPLIST", "cloudflareIPLIST", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    androidConfig = androidConfigAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("androidConfig", "androidConfig", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 1 and 2 cleared, so both keys were read. If only androidConfig
        // appeared, the mask is -2 and the else branch supplies the default CloudflareIPLIST.
        if (mask == -4) {
            return SystemInfo(
                cloudflareIPLIST = cloudflareIPLIST as CloudflareIPLIST,
                androidConfig = androidConfig as AndroidConfig,
            )
        } else {
            // The lookup happens once and is then cached; the extra Int parameter is the mask and
            // the last one is the constructor marker.
            val constructor = constructorRef ?:
            SystemInfo::class.java.getDeclaredConstructor(CloudflareIPLIST::class.java,
                    AndroidConfig::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return constructor.newInstance(cloudflareIPLIST, androidConfig, mask, null)
        }
    }

    /**
     * Writes cloudflareIPLIST, then androidConfig, each delegated to its own adapter; a null
     * SystemInfo throws rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SystemInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("cloudflareIPLIST")
        cloudflareIPLISTAdapter.toJson(writer, value.cloudflareIPLIST)
        writer.name("androidConfig")
        androidConfigAdapter.toJson(writer, value.androidConfig)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SystemInfo)"
    }
}
