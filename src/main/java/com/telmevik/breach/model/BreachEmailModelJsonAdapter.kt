/*
 * Converts BreachEmailModel to and from JSON with explicit Moshi calls. fromJson walks the
 * object's keys, matches each against a fixed name table, and hands the value to a shared per-type
 * adapter. toJson writes all fifteen keys in declaration order with the same adapters. The four
 * adapters are looked up from the Moshi instance once, at construction, and reused for every call.
 */
package com.telmevik.breach.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BreachEmailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BreachEmailModel>() {
  /**
   * The position of each name here is the index selectName returns, so index 6 means PwnCount.
   * Reordering this list requires renumbering the branches in fromJson.
   */
  val options: JsonReader.Options = JsonReader.Options.of("Name", "Title", "Domain",
      "BreachDate", "AddedDate", "ModifiedDate", "PwnCount", "Description", "DataClasses",
      "IsVerified", "IsFabricated", "IsSensitive", "IsRetired", "IsSpamList", "LogoPath")

  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * javaObjectType asks for the boxed Integer type rather than primitive int, matching the
   * nullable property.
   */
  val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "pwnCount")

  /**
   * Types.newParameterizedType builds the List<String> type so Moshi can find a list adapter with
   * String elements.
   */
  val listAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "dataClasses")

  /**
   * One Boolean adapter serves all five flag fields.
   */
  val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isVerified")

  /**
   * Every field starts null and no key is required, so missing keys stay null. If a key repeats,
   * the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): BreachEmailModel {
    var name: String? = null
    var title: String? = null
    var domain: String? = null
    var breachDate: String? = null
    var addedDate: String? = null
    var modifiedDate: String? = null
    var pwnCount: Int? = null
    var description: String? = null
    var dataClasses: List<String>? = null
    var isVerified: Boolean? = null
    var isFabricated: Boolean? = null
    var isSensitive: Boolean? = null
    var isRetired: Boolean? = null
    var isSpamList: Boolean? = null
    var logoPath: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        2 -> domain = stringAdapter.fromJson(reader)
        3 -> breachDate = stringAdapter.fromJson(reader)
        4 -> addedDate = stringAdapter.fromJson(reader)
        5 -> modifiedDate = stringAdapter.fromJson(reader)
        6 -> pwnCount = intAdapter.fromJson(reader)
        7 -> description = stringAdapter.fromJson(reader)
        8 -> dataClasses = listAdapter.fromJson(reader)
        9 -> isVerified = booleanAdapter.fromJson(reader)
        10 -> isFabricated = booleanAdapter.fromJson(reader)
        11 -> isSensitive = booleanAdapter.fromJson(reader)
        12 -> isRetired = booleanAdapter.fromJson(reader)
        13 -> isSpamList = booleanAdapter.fromJson(reader)
        14 -> logoPath = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so skipName must run first. skipValue then
          // discards the whole value, including nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BreachEmailModel(
        name = name,
        title = title,
        domain = domain,
        breachDate = breachDate,
        addedDate = addedDate,
        modifiedDate = modifiedDate,
        pwnCount = pwnCount,
        description = description,
        dataClasses = dataClasses,
        isVerified = isVerified,
        isFabricated = isFabricated,
        isSensitive = isSensitive,
        isRetired = isRetired,
        isSpamList = isSpamList,
        logoPath = logoPath
    )
  }

  /**
   * A null record is rejected, while null fields still go to their adapters. Whether a null field
   * is written or dropped depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: BreachEmailModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Name")
    stringAdapter.toJson(writer, value.name)
    writer.name("Title")
    stringAdapter.toJson(writer, value.title)
    writer.name("Domain")
    stringAdapter.toJson(writer, value.domain)
    writer.name("BreachDate")
    stringAdapter.toJson(writer, value.breachDate)
    writer.name("AddedDate")
    stringAdapter.toJson(writer, value.addedDate)
    writer.name("ModifiedDate")
    stringAdapter.toJson(writer, value.modifiedDate)
    writer.name("PwnCount")
    intAdapter.toJson(writer, value.pwnCount)
    writer.name("Description")
    stringAdapter.toJson(writer, value.description)
    writer.name("DataClasses")
    listAdapter.toJson(writer, value.dataClasses)
    writer.name("IsVerified")
    booleanAdapter.toJson(writer, value.isVerified)
    writer.name("IsFabricated")
    booleanAdapter.toJson(writer, value.isFabricated)
    writer.name("IsSensitive")
    booleanAdapter.toJson(writer, value.isSensitive)
    writer.name("IsRetired")
    booleanAdapter.toJson(writer, value.isRetired)
    writer.name("IsSpamList")
    booleanAdapter.toJson(writer, value.isSpamList)
    writer.name("LogoPath")
    stringAdapter.toJson(writer, value.logoPath)
    writer.endObject()
  }

  /**
   * 44 is only the starting capacity of the builder.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("BreachEmailModel").append(')')
    }
}
