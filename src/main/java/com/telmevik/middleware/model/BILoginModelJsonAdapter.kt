/*
 * Reads and writes BILoginModel as a JSON object with the keys user_id and token. Reading matches
 * each name against a prebuilt options table, fills whichever fields appear and skips any other
 * key, so a missing or null key leaves that field null. Writing names user_id and then token,
 * passing each value, null included, to the string adapter.
 */
package com.telmevik.middleware.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BILoginModelJsonAdapter(moshi: Moshi) : JsonAdapter<BILoginModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "token")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userId")

  override fun toString(): String = "GeneratedJsonAdapter(BILoginModel)"

  override fun fromJson(reader: JsonReader): BILoginModel {
    var userId: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index in options (0 for user_id, 1 for token) or -1 for
      // any other name.
      when (reader.selectName(options)) {
        0 -> userId = nullableStringAdapter.fromJson(reader)
        1 -> token = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BILoginModel(userId, token)
  }

  override fun toJson(writer: JsonWriter, value: BILoginModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    nullableStringAdapter.toJson(writer, value.userId)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value.token)
    writer.endObject()
  }
}
