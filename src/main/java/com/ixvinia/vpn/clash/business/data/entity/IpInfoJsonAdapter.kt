/*
 * Converts IpInfo to and from JSON objects with Moshi, reading each key by its position in a fixed
 * name table and writing all fourteen keys back in that same order. fromJson collects values in
 * locals and records in a bitmask which keys appeared; when every key appeared it calls the
 * primary constructor, otherwise it uses a cached reflective default-argument constructor. Both
 * directions share two nullable adapters, one for strings and one for boxed doubles, fetched once
 * from the Moshi instance when the adapter is built.
 */
package com.ixvinia.vpn.clash.business.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class IpInfoJsonAdapter(moshi: Moshi) : JsonAdapter<IpInfo>() {
    /**
     * The index order here is the contract for fromJson: selectName returns the position, so 0 is
     * status and 13 is as, and inserting a name means renumbering the when branches and their mask
     * bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "country", "countryCode", "region", "regionName", "city", "zip", "lat", "lon", "timezone", "isp", "org", "as", "query")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "status")

    /**
     * Asks for the boxed Double type, so a JSON null yields a null lat or lon.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet<Annotation>(), "lat")

    @Volatile
    private var constructorRef: Constructor<IpInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(IpInfo)"

    override fun fromJson(reader: JsonReader): IpInfo {
        var status: String? = null
        var country: String? = null
        var countryCode: String? = null
        var region: String? = null
        var regionName: String? = null
        var city: String? = null
        var zip: String? = null
        var lat: Double? = null
        var lon: Double? = null
        var timezone: String? = null
        var isp: String? = null
        var org: String? = null
        var `as`: String? = null
        var query: String? = null
        // Starts with every bit set; each recognized key clears its own bit (status is bit 0
        // through query at bit 13), so low bits still set after the loop mark keys that never
        // appeared.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    region = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    regionName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    zip = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    // An explicit JSON null still clears bit 7 (128), so it counts as present and
                    // takes the primary-constructor path if all other keys are there.
                    lat = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    lon = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    timezone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    isp = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    org = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    `as` = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    query = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
            }
        }
        reader.endObject()

        // 0xffffc000 is -1 with the low 14 bits cleared, meaning every key was seen. Example:
        // input lacking only lon leaves bit 8 (256) set, so mask0 is 0xffffc100 and the reflective
        // branch runs. Since every IpInfo default is null, both branches end with the same field
        // values.
        return if (mask0 == 0xffffc000.toInt()) {
            IpInfo(
                status = status,
                country = country,
                countryCode = countryCode,
                region = region,
                regionName = regionName,
                city = city,
                zip = zip,
                lat = lat,
                lon = lon,
                timezone = timezone,
                isp = isp,
                org = org,
                asX = `as`,
                query = query
            )
        } else {
            // Looks up IpInfo's synthetic constructor taking the fourteen values plus an Int
            // bitmask and a DefaultConstructorMarker, and stores it in constructorRef so later
            // calls reuse it.
            val localConstructor = this.constructorRef
                ?: IpInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Each bit still set in mask0 tells the constructor to use that parameter's default
            // instead of the value passed; the marker argument is always null.
            localConstructor.newInstance(
                /* status = */ status,
                /* country = */ country,
                /* countryCode = */ countryCode,
                /* region = */ region,
                /* regionName = */ regionName,
                /* city = */ city,
                /* zip = */ zip,
                /* lat = */ lat,
                /* lon = */ lon,
                /* timezone = */ timezone,
                /* isp = */ isp,
                /* org = */ org,
                /* as = */ `as`,
                /* query = */ query,
                /* mask0 = */ mask0,
                /* DefaultConstructorMarker = */ null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: IpInfo?) {
        // A null value throws NullPointerException here; writing null needs the adapter wrapped
        // with nullSafe().
        val value = Objects.requireNonNull<IpInfo>(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Writes all fourteen keys in options order, null fields included; whether a null pair
        // shows up in the output depends on the writer's serializeNulls setting.
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value.country)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value.countryCode)
        writer.name("region")
        nullableStringAdapter.toJson(writer, value.region)
        writer.name("regionName")
        nullableStringAdapter.toJson(writer, value.regionName)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("zip")
        nullableStringAdapter.toJson(writer, value.zip)
        writer.name("lat")
        nullableDoubleAdapter.toJson(writer, value.lat)
        writer.name("lon")
        nullableDoubleAdapter.toJson(writer, value.lon)
        writer.name("timezone")
        nullableStringAdapter.toJson(writer, value.timezone)
        writer.name("isp")
        nullableStringAdapter.toJson(writer, value.isp)
        writer.name("org")
        nullableStringAdapter.toJson(writer, value.org)
        writer.name("as")
        nullableStringAdapter.toJson(writer, value.asX)
        writer.name("query")
        nullableStringAdapter.toJson(writer, value.query)
        writer.endObject()
    }
}
