/*
 * Reads and writes CloudflareIPLIST as a JSON object with one key, "ALL", holding a string list.
 * fromJson skips unknown keys and rejects an explicit null. If "ALL" is absent, it falls back to a
 * cached reflective constructor so the class default applies.
 */
package com.telmevik.middleware.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CloudflareIPLISTJsonAdapter(moshi: Moshi) : JsonAdapter<CloudflareIPLIST>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ALL")

  private val listAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "aLL")

  @Volatile
  private var constructorRef: Constructor<CloudflareIPLIST>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CloudflareIPLIST").append(')') }

  override fun fromJson(reader: JsonReader): CloudflareIPLIST {
    reader.beginObject()
    var aLL: List<String>? = null
    // Bit 0 stays set until "ALL" is read; reading it turns -1 into -2.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          aLL = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aLL", "ALL", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
      }
    }
    reader.endObject()
    // -2 means aLL was assigned a non-null list, so the cast holds. {} leaves mask0 at -1 and
    // takes the reflective branch, giving an empty list.
    return if (mask0 == -2) {
      // All parameters with reflection-default values were present.
      CloudflareIPLIST(
        aLL as List<String>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CloudflareIPLIST> =
          this.constructorRef ?: CloudflareIPLIST::class.java.getDeclaredConstructor(
          MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // The lookup uses java.util.List for the field plus the int mask and marker types; bit 0
      // still set in mask0 tells the constructor to use the default.
      localConstructor.newInstance(
        aLL,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CloudflareIPLIST?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ALL")
    listAdapter.toJson(writer, value.aLL)
    writer.endObject()
  }
}
