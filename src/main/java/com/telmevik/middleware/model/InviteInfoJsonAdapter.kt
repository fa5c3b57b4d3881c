/*
 * Reads and writes InviteInfo as a JSON object with keys duration, days, inviteNum and url, every
 * one nullable. fromJson accepts keys in any order, skips unknown ones, and records in a bit mask
 * which keys were seen. If all four were seen, it calls the constructor directly. Otherwise it
 * uses a reflective constructor, looked up once and cached, that fills defaults for the absent
 * ones. toJson writes all four keys.
 */
package com.telmevik.middleware.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InviteInfoJsonAdapter(moshi: Moshi) : JsonAdapter<InviteInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("duration", "days", "inviteNum",
      "url")

  /**
   * Built for the boxed Integer so JSON null is accepted, and shared by all three Int fields.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "duration")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "url")

  @Volatile
  private var constructorRef: Constructor<InviteInfo>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("InviteInfo").append(')') }

  override fun fromJson(reader: JsonReader): InviteInfo {
    reader.beginObject()
    var duration: Int? = null
    var days: Int? = null
    var inviteNum: Int? = null
    var url: String? = null
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          duration = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          days = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          inviteNum = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          url = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
      }
    }
    reader.endObject()
    // Bits 0 to 3 belong to duration, days, inviteNum and url, so all four present leaves -1 with
    // the low four bits cleared, which is -16. Only duration and url present gives -10, so days
    // and inviteNum take their defaults.
    return if (mask0 == -16) {
      // All parameters with reflection-default values were present.
      InviteInfo(
        duration,
        days,
        inviteNum,
        url
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<InviteInfo> =
          this.constructorRef ?: InviteInfo::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Set bits in mask0 tell the constructor which arguments to replace with defaults; the
      // trailing null fills the marker parameter.
      localConstructor.newInstance(
        duration,
        days,
        inviteNum,
        url,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: InviteInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("duration")
    intAdapter.toJson(writer, value.duration)
    writer.name("days")
    intAdapter.toJson(writer, value.days)
    writer.name("inviteNum")
    intAdapter.toJson(writer, value.inviteNum)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
