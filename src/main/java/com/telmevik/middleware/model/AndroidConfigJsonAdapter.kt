/*
 * Moshi adapter for AndroidConfig. It reads the single excludedLocation field through a
 * List<String> adapter, skips any other names, and writes the field back out as a one-key object.
 */
package com.telmevik.middleware.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AndroidConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AndroidConfig>() {
  /**
   * Index 0 in selectName results corresponds to excludedLocation.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("excludedLocation")

  private val listAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "excludedLocation")

  override fun toString(): String = "GeneratedJsonAdapter(AndroidConfig)"

  override fun fromJson(reader: JsonReader): AndroidConfig {
    var excludedLocation: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here, while a missing key falls back to the
        // constructor default below.
        0 -> excludedLocation = listAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("excludedLocation", "excludedLocation", reader)
        -1 -> {
          // -1 means the name is not in options, so both the name and its value are skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {} gives AndroidConfig() with an empty list, and {"excludedLocation":["CN"]} gives a
    // one-element list.
    return if (excludedLocation == null) AndroidConfig() else AndroidConfig(excludedLocation)
  }

  override fun toJson(writer: JsonWriter, value: AndroidConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("excludedLocation")
    listAdapter.toJson(writer, value.excludedLocation)
    writer.endObject()
  }
}
