/*
 * Converts IosAppVersion to and from a JSON object whose keys match its property names. fromJson
 * accepts keys in any order, skips unknown ones, rejects explicit nulls and records in a bitmask
 * which properties appeared. When any property is missing, it builds the object through the Kotlin
 * defaults constructor so absent keys take their declared defaults. toJson writes all nine keys.
 * The reflected constructor is looked up once and then reused from a field.
 */
package com.telmevik.middleware.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class IosAppVersionJsonAdapter(moshi: Moshi) : JsonAdapter<IosAppVersion>() {
    /**
     * The position of each name here is the index selectName returns, so it must match the branch
     * numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hideVersion", "hideId", "forced", "remark", "id", "rid", "version", "url", "hideRid")
    /**
     * One adapter per value type is shared by every property of that type.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(String::class.java, emptySet(), "hideVersion")
    private val intAdapter: JsonAdapter<kotlin.Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "hideId")
    private val booleanAdapter: JsonAdapter<kotlin.Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "forced")

    /**
     * Caches the reflected defaults constructor after its first lookup; being volatile, a stored
     * reference is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<IosAppVersion>? = null

    override fun fromJson(reader: JsonReader): IosAppVersion {
        reader.beginObject()

        // Strings start as null to mean not yet read. Primitives start at 0 or false, and while
        // their bit stays set the defaults constructor replaces them with the declared default.
        var hideVersion: kotlin.String? = null
        var hideId = 0
        var forced = false
        var remark: kotlin.String? = null
        var id = 0
        var rid = 0
        var version: kotlin.String? = null
        var url: kotlin.String? = null
        var hideRid = 0
        // One bit per property; a bit is cleared once that property has been read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gives -1 for a key not in options, so the name and its value are
                    // both skipped to keep the reader positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here rather than falling back to the default;
                    // only an absent key gets the default.
                    hideVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideVersion", "hideVersion", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    hideId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideId", "hideId", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    forced = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forced", "forced", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    remark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remark", "remark", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    rid = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rid", "rid", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    hideRid = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideRid", "hideRid", reader)
                    mask0 = mask0 and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // All nine properties were read: call the constructor directly.
        if (mask0 == -512) {
            // -512 is -1 with the low nine bits (0x1FF) cleared. If only url were missing, bit
            // 0x80 would stay set, making mask0 -384, and this branch would be skipped. Here every
            // string was assigned, so the casts succeed.
            return IosAppVersion(
                hideVersion as String,
                hideId,
                forced,
                remark as String,
                id,
                rid,
                version as String,
                url as String,
                hideRid
            )
        }
        // Otherwise let the synthetic defaults constructor fill in the missing properties.
        val localConstructor: Constructor<IosAppVersion> = this.constructorRef ?: IosAppVersion::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The looked-up signature must list IosAppVersion's parameter types in order, plus one Int
        // bitmask and the marker, and must change whenever the data class does. mask0 is passed as
        // that bitmask: each set bit makes the constructor ignore the passed argument (null or 0)
        // and use the declared default. The marker argument is null.
        return localConstructor.newInstance(
            hideVersion,
            hideId,
            forced,
            remark,
            id,
            rid,
            version,
            url,
            hideRid,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value: IosAppVersion?) {
        // A null value is rejected; callers that must write null have to wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, defaults included, under the same names as options, so the
        // output reads back through fromJson.
        writer.beginObject()
        writer.name("hideVersion")
        stringAdapter.toJson(writer, value.hideVersion)
        writer.name("hideId")
        intAdapter.toJson(writer, value.hideId)
        writer.name("forced")
        booleanAdapter.toJson(writer, value.forced)
        writer.name("remark")
        stringAdapter.toJson(writer, value.remark)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("rid")
        intAdapter.toJson(writer, value.rid)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("hideRid")
        intAdapter.toJson(writer, value.hideRid)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(IosAppVersion)"
}
