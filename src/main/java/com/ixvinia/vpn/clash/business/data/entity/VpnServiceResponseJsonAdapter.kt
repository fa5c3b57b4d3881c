/*
 * Converts between a JSON object with the keys "code", "msg" and "data" and a
 * VpnServiceResponse<T>, where the caller supplies the one concrete type for T. Reading requires
 * "code" and "msg" to be present and non-null, treats "data" as optional, and skips any other key.
 * A bit mask records whether "data" was seen, which decides between the plain constructor and a
 * reflective defaults constructor that is cached after its first lookup. Writing always emits all
 * three keys, in the order code, msg, data.
 */
package com.ixvinia.vpn.clash.business.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

@Suppress(
  "UNCHECKED_CAST",
  "DEPRECATION",
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RedundantExplicitType"
)
public class VpnServiceResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<VpnServiceResponse<T>>() {
  init {
    // T is the only type parameter, so exactly one type argument must be given, and it becomes the
    // element type used by dataAdapter.
    if (types.size != 1) {
      throw IllegalArgumentException("TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}")
    }
  }

  /**
   * selectName returns the index of the matched key in this list (0 code, 1 msg, 2 data) or -1 for
   * any other key, so the when branches below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "msg", "data")


  private val errorCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "errorCode")


  private val errorMessageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "errorMessage")


  /**
   * Built from types[0], the type argument checked above.
   */
  private val dataAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

  /**
   * Volatile so a constructor found by one thread is visible to others; if two threads race, both
   * look it up and the later write wins.
   */
  @Volatile
  private var constructorCache: Constructor<VpnServiceResponse<T>>? = null

  override fun fromJson(reader: JsonReader): VpnServiceResponse<T> {
    var errorCode: Int? = null
    var errorMessage: String? = null
    var data: T? = null

    // Starts with all bits set; a cleared bit 2 means "data" was read, so -1 (0xffffffff) becomes
    // 0xfffffffb (-5).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present but null "code" fails at once; a missing one fails only after the whole
          // object is read.
          errorCode = errorCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
              "code", reader)
        }
        1 -> {
          errorMessage = errorMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorMessage",
              "msg", reader)
        }
        2 -> {
          // An explicit JSON null is stored as null and still counts as present.
          data = dataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffb only when "data" appeared, so every value is known and the
    // ordinary constructor is enough.
    if (mask0 == 0xfffffffb.toInt()) {
      return VpnServiceResponse(
          errorCode = errorCode ?: throw Util.missingProperty("errorCode", "code", reader),
          errorMessage = errorMessage ?: throw Util.missingProperty("errorMessage", "msg", reader),
          data = data
      )
    } else {
      // When "data" is absent, bit 2 stays set in the mask, and Kotlin's synthetic defaults
      // constructor then uses data's declared default instead of the null passed for it.
      val localConstructor: Constructor<VpnServiceResponse<T>> = this.constructorCache ?:
          (VpnServiceResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              String::class.java, Any::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<VpnServiceResponse<T>>).also { this.constructorCache = it }
      // Arguments follow the synthetic constructor's layout: the three properties, the mask, then
      // null for the marker parameter.
      return localConstructor.newInstance(
          errorCode ?: throw Util.missingProperty("errorCode", "code", reader),
          errorMessage ?: throw Util.missingProperty("errorMessage", "msg", reader),
          data,
          mask0,
          null
      )
    }
  }

  /**
   * Rejects a null value; null output needs the nullSafe wrapper named in the message.
   */
  override fun toJson(writer: JsonWriter, value: VpnServiceResponse<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    errorCodeAdapter.toJson(writer, value.errorCode)
    writer.name("msg")
    errorMessageAdapter.toJson(writer, value.errorMessage)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("VpnServiceResponse").append(')') }
}
