/*
 * Reads and writes a BIResponse<T> as a JSON object whose "status", "info" and "data" keys feed
 * errorCode, errorMessage and data. The data field is handled by an adapter for the single type
 * argument. fromJson gathers keys in any order and skips unknown ones. It then builds the object
 * directly, or, when "data" is absent, through a cached reflective constructor that applies
 * defaults.
 */
package com.telmevik.middleware.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

/**
 * Exactly one type is needed, because dataAdapter is built from types[0].
 */
class BIResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<BIResponse<T>>() {
  init {
    require(types.size == 1) {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received " +
          "${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("status", "info", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "errorCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "errorMessage")

  private val dataAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

  /**
   * Volatile so other threads see the cached constructor; a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<BIResponse<T>>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("BIResponse").append(')') }

  override fun fromJson(reader: JsonReader): BIResponse<T> {
    reader.beginObject()
    var errorCode: Int? = null
    var errorMessage: String? = null
    var data: T? = null
    // Every bit starts set and only bit 2 (data) is ever cleared, so -5 means "data" was read,
    // even as an explicit null.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> errorCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
            "status", reader)
        1 -> errorMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "errorMessage", "info", reader)
        2 -> {
          data = dataAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
      }
    }
    reader.endObject()
    // For {"status":0,"info":"ok"} mask0 stays -1, so the reflective path gives data its default.
    // A missing "status" or "info" throws missingProperty on either path.
    return if (mask0 == -5) {
      // All parameters with reflection-default values were present.
      BIResponse(
        errorCode = errorCode ?: throw Util.missingProperty("errorCode", "status", reader),
        errorMessage = errorMessage ?: throw Util.missingProperty("errorMessage", "info", reader),
        data = data
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BIResponse<T>> =
          this.constructorRef ?: (BIResponse::class.java as Class<BIResponse<T>>).getDeclaredConstructor(Int::class.java,
              String::class.java, Any::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The lookup matches the three fields (T erased to Any), the int mask and the marker type;
      // set mask bits make the constructor use defaults.
      localConstructor.newInstance(
        errorCode ?: throw Util.missingProperty("errorCode", "status", reader),
        errorMessage ?: throw Util.missingProperty("errorMessage", "info", reader),
        data,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: BIResponse<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value.errorCode)
    writer.name("info")
    stringAdapter.toJson(writer, value.errorMessage)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
