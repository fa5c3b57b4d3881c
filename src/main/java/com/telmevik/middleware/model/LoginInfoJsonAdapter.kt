/*
 * Converts LoginInfo to and from JSON objects with Moshi. fromJson collects each recognised key
 * into a nullable local, using one delegate adapter per value type, and builds LoginInfo only
 * after the object closes, so a missing required key can be reported by name. toJson writes the
 * same eleven keys in a fixed order. The options table and the index branches in fromJson must
 * stay in the same order.
 */
package com.telmevik.middleware.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Resolves its delegate adapters from the supplied Moshi once, at construction, and every fromJson
 * and toJson call reuses them.
 */
class LoginInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginInfo>() {

    /**
     * Key table for selectName: a key's position here is the branch number it selects in fromJson,
     * so isLogin is 0 and tokenValue is 10; inserting or reordering a name shifts every later
     * branch.
     */
    private val options: Options = Options.of(
        "isLogin",
        "loginDevice",
        "loginId",
        "loginType",
        "sessionTimeout",
        "tag",
        "tokenActivityTimeout",
        "tokenName",
        "tokenSessionTimeout",
        "tokenTimeout",
        "tokenValue"
    )


    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isLogin"
    )

    /**
     * One String adapter serves loginDevice, loginId, loginType, tokenName and tokenValue; the
     * name passed last is just the one it is requested under.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "loginDevice"
    )

    /**
     * Shared by all four timeout properties, sessionTimeout, tokenActivityTimeout,
     * tokenSessionTimeout and tokenTimeout.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "sessionTimeout"
    )

    /**
     * Kept apart from stringAdapter because tag is the only property whose branch and output
     * accept null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "tag"
    )

    /**
     * A key given as JSON null raises unexpectedNull at once, while a key that never appears
     * raises missingProperty after the object ends; tag alone may be null or absent. A key
     * repeated in the object is read again and the last value wins.
     */
    override fun fromJson(reader: JsonReader): LoginInfo? {
        reader.beginObject()

        // Every local starts as null, meaning not seen yet; the primitives are boxed so that state
        // can be told apart from false or 0.
        var isLogin : Boolean? = null
        var loginDevice: String? = null
        var loginId: String? = null
        var loginType: String? = null
        var sessionTimeout: Long? = null
        var tag: String? = null
        var tokenActivityTimeout: Long? = null
        var tokenName: String? = null
        var tokenSessionTimeout: Long? = null
        var tokenTimeout: Long? = null
        var tokenValue: String? = null

        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, which sends it to the skip
            // branch.
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    // Both the unknown name and its whole value, including any nested object or
                    // array, are consumed so the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isLogin = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isLogin", "isLogin", reader)
                }
                1 -> {
                    loginDevice = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("loginDevice", "loginDevice", reader)
                }
                2 -> {
                    loginId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("loginId", "loginId", reader)
                }
                3 -> {
                    loginType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("loginType", "loginType", reader)
                }
                4 -> {
                    sessionTimeout = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sessionTimeout", "sessionTimeout", reader)
                }
                5 -> {
                    // No null check here: a JSON null tag leaves tag null, the same result as
                    // leaving the key out.
                    tag = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    tokenActivityTimeout = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tokenActivityTimeout", "tokenActivityTimeout", reader)
                }
                7 -> {
                    tokenName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tokenName", "tokenName", reader)
                }
                8 -> {
                    tokenSessionTimeout = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tokenSessionTimeout", "tokenSessionTimeout", reader)
                }
                9 -> {
                    tokenTimeout = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tokenTimeout", "tokenTimeout", reader)
                }
                10 -> {
                    tokenValue = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tokenValue", "tokenValue", reader)
                }
            }
        }
        // Closing the object first means a missing-property error is raised only after the whole
        // object has been consumed.
        reader.endObject()

        // Check for null values
        return LoginInfo(
            isLogin = isLogin ?: throw Util.missingProperty("isLogin", "isLogin", reader),
            loginDevice = loginDevice ?: throw Util.missingProperty("loginDevice", "loginDevice", reader),
            loginId = loginId ?: throw Util.missingProperty("loginId", "loginId", reader),
            loginType = loginType ?: throw Util.missingProperty("loginType", "loginType", reader),
            sessionTimeout = sessionTimeout ?: throw Util.missingProperty("sessionTimeout", "sessionTimeout", reader),
            tag = tag,  // nullable
            tokenActivityTimeout = tokenActivityTimeout ?: throw Util.missingProperty("tokenActivityTimeout", "tokenActivityTimeout", reader),
            tokenName = tokenName ?: throw Util.missingProperty("tokenName", "tokenName", reader),
            tokenSessionTimeout = tokenSessionTimeout ?: throw Util.missingProperty("tokenSessionTimeout", "tokenSessionTimeout", reader),
            tokenTimeout = tokenTimeout ?: throw Util.missingProperty("tokenTimeout", "tokenTimeout", reader),
            tokenValue = tokenValue ?: throw Util.missingProperty("tokenValue", "tokenValue", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null; callers that need null support wrap this
     * adapter with nullSafe(). All eleven keys are written, in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value: LoginInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("isLogin")
        booleanAdapter.toJson(writer, value.isLogin)

        writer.name("loginDevice")
        stringAdapter.toJson(writer, value.loginDevice)

        writer.name("loginId")
        stringAdapter.toJson(writer, value.loginId)

        writer.name("loginType")
        stringAdapter.toJson(writer, value.loginType)

        writer.name("sessionTimeout")
        longAdapter.toJson(writer, value.sessionTimeout)

        writer.name("tag")
        // tag goes through the nullable adapter so that a null tag does not throw on write.
        nullableStringAdapter.toJson(writer, value.tag)

        writer.name("tokenActivityTimeout")
        longAdapter.toJson(writer, value.tokenActivityTimeout)

        writer.name("tokenName")
        stringAdapter.toJson(writer, value.tokenName)

        writer.name("tokenSessionTimeout")
        longAdapter.toJson(writer, value.tokenSessionTimeout)

        writer.name("tokenTimeout")
        longAdapter.toJson(writer, value.tokenTimeout)

        writer.name("tokenValue")
        stringAdapter.toJson(writer, value.tokenValue)

        writer.endObject()
    }

    /**
     * Name shown when the adapter is printed or logged.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(LoginInfo)"
    }
}
