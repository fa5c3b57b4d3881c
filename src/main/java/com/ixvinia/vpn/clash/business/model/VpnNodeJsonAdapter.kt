/*
 * Converts VpnNode objects to and from JSON objects with 25 named keys, using one String adapter
 * and one Int adapter obtained from the Moshi instance. Reading walks the object once, matches
 * each key against the options table by index, stores the value in a local and clears that key's
 * bit in a mask. Unknown keys are skipped, and an explicit null for a known key raises an
 * exception. If every key was present the primary constructor is called directly; otherwise a
 * defaults-aware constructor is found by reflection, cached, and given the mask so that absent
 * properties take their declared defaults. Writing emits all 25 keys in the same alphabetical
 * order as the options table.
 */
package com.ixvinia.vpn.clash.business.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

/**
 * VpnNode 的 Moshi JSON 适配器
 */
class VpnNodeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VpnNode>() {
    /**
     * The position of each name here is the index that selectName returns, so it must match the
     * when branch number and the mask bit used in fromJson. Adding, removing or reordering a key
     * means changing the branch, the bit, the full-mask constant, the reflective constructor
     * signature and the newInstance argument list together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "account",
            "aid",
            "alive",
            "alpn",
            "connections",
            "domain",
            "encryption",
            "flow",
            "grpcPort",
            "id",
            "ip",
            "locationId",
            "name",
            "password",
            "path",
            "port",
            "protocol",
            "security",
            "status",
            "tag",
            "transfer",
            "type",
            "url",
            "user",
            "vendor",
        )

    /**
     * A single adapter instance is shared by every String property, and the name passed is used
     * only for error reporting.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "account")
    /**
     * The adapter is requested for the primitive int type, matching the Int parameters of the
     * VpnNode constructor.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "aid")

    /**
     * The lookup happens lazily, only on the first object with a missing key. Volatile makes a
     * constructor stored by one thread visible to others. Two threads racing may both look it up,
     * and the last store wins.
     */
    @Volatile
    private var constructorRef: Constructor<VpnNode>? = null

    /**
     * Consumes exactly one JSON object from the reader. A repeated key overwrites the earlier
     * value and clears the same bit again, so the mask result is unaffected. Any value the
     * adapters cannot read, such as a string where an int is expected, propagates as a Moshi
     * exception.
     */
    override fun fromJson(reader: JsonReader): VpnNode {
        // 字符串字段初始为 null, 整数字段初始为 0, 然后用 mask 标记哪些字段从 JSON 读取到了
        var account: String? = null
        // Every Int starts at 0 and every String at null. On the reflective path these are the
        // values passed for absent keys, and the set mask bit tells the constructor to ignore
        // them.
        var aid: Int? = 0
        var alive: Int? = 0
        var alpn: String? = null
        var connections: Int? = 0
        var domain: String? = null
        var encryption: String? = null
        var flow: String? = null
        var grpcPort: Int? = 0
        var id: Int? = 0
        var ip: String? = null
        var locationId: Int? = 0
        var name: String? = null
        var password: String? = null
        var path: String? = null
        var port: Int? = 0
        var protocol: String? = null
        var security: String? = null
        var status: Int? = 0
        var tag: String? = null
        var transfer: String? = null
        var type: Int? = 0
        var url: String? = null
        var user: String? = null
        var vendor: String? = null
        // All 32 bits start set, and reading key i clears bit i. After all 25 keys bits 0 to 24
        // are clear and bits 25 to 31 stay set, which gives 0xFE000000, that is -0x2000000.
        // Example: with only "id" and "name" present, bits 9 and 12 are cleared, and the 23 set
        // low bits mark the properties that need defaults.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // The returned index selects the branch. -1 means the name is not in the options
            // table.
            when (reader.selectName(options)) {
                0 -> {
                    // Rejecting null here means a property can only be missing, never explicitly
                    // null, so null on the reflective path always means "absent".
                    account = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("account", "account", reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    aid = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("aid", "aid", reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    alive = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("alive", "alive", reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    alpn = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("alpn", "alpn", reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    connections = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("connections", "connections", reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    domain = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("domain", "domain", reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    encryption = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("encryption", "encryption", reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    flow = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("flow", "flow", reader)
                    mask = mask and (1 shl 7).inv()
                }
                8 -> {
                    grpcPort = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("grpcPort", "grpcPort", reader)
                    mask = mask and (1 shl 8).inv()
                }
                9 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and (1 shl 9).inv()
                }
                10 -> {
                    ip = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ip", "ip", reader)
                    mask = mask and (1 shl 10).inv()
                }
                11 -> {
                    locationId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("locationId", "locationId", reader)
                    mask = mask and (1 shl 11).inv()
                }
                12 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and (1 shl 12).inv()
                }
                13 -> {
                    password = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("password", "password", reader)
                    mask = mask and (1 shl 13).inv()
                }
                14 -> {
                    path = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("path", "path", reader)
                    mask = mask and (1 shl 14).inv()
                }
                15 -> {
                    port = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("port", "port", reader)
                    mask = mask and (1 shl 15).inv()
                }
                16 -> {
                    protocol = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("protocol", "protocol", reader)
                    mask = mask and (1 shl 16).inv()
                }
                17 -> {
                    security = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("security", "security", reader)
                    mask = mask and (1 shl 17).inv()
                }
                18 -> {
                    status = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                    mask = mask and (1 shl 18).inv()
                }
                19 -> {
                    tag = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tag", "tag", reader)
                    mask = mask and (1 shl 19).inv()
                }
                20 -> {
                    transfer = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("transfer", "transfer", reader)
                    mask = mask and (1 shl 20).inv()
                }
                21 -> {
                    type = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and (1 shl 21).inv()
                }
                22 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                    mask = mask and (1 shl 22).inv()
                }
                23 -> {
                    user = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("user", "user", reader)
                    mask = mask and (1 shl 23).inv()
                }
                24 -> {
                    vendor = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vendor", "vendor", reader)
                    mask = mask and (1 shl 24).inv()
                }
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name must be skipped
                    // before its value. The value may be any JSON type, including a nested object
                    // or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // An endObject call that does not match the structure makes Moshi throw, so trailing
        // content inside the object is not silently ignored.
        reader.endObject()

        // 如果 25 个字段全部从 JSON 读到, 用快速构造器, 不需要反射
        return if (mask == -0x2000000) {
            // Reached only when every bit 0 to 24 was cleared, meaning each local was assigned a
            // non-null value. Every !! therefore succeeds on this path.
            VpnNode(
                account = account!!,
                aid = aid!!,
                alive = alive!!,
                alpn = alpn!!,
                connections = connections!!,
                domain = domain!!,
                encryption = encryption!!,
                flow = flow!!,
                grpcPort = grpcPort!!,
                id = id!!,
                ip = ip!!,
                locationId = locationId!!,
                name = name!!,
                password = password!!,
                path = path!!,
                port = port!!,
                protocol = protocol!!,
                security = security!!,
                status = status!!,
                tag = tag!!,
                transfer = transfer!!,
                type = type!!,
                url = url!!,
                user = user!!,
                vendor = vendor!!,
            )
        } else {
            // JSON 部分缺失字段时, 用 default 构造器
            val ctor =
                constructorRef ?: VpnNode::class.java.getDeclaredConstructor(
                    String::class.java,  // account
                    Int::class.javaPrimitiveType,  // aid
                    Int::class.javaPrimitiveType,  // alive
                    String::class.java,  // alpn
                    Int::class.javaPrimitiveType,  // connections
                    String::class.java,  // domain
                    String::class.java,  // encryption
                    String::class.java,  // flow
                    Int::class.javaPrimitiveType,  // grpcPort
                    Int::class.javaPrimitiveType,  // id
                    String::class.java,  // ip
                    Int::class.javaPrimitiveType,  // locationId
                    String::class.java,  // name
                    String::class.java,  // password
                    String::class.java,  // path
                    Int::class.javaPrimitiveType,  // port
                    String::class.java,  // protocol
                    String::class.java,  // security
                    Int::class.javaPrimitiveType,  // status
                    String::class.java,  // tag
                    String::class.java,  // transfer
                    Int::class.javaPrimitiveType,  // type
                    String::class.java,  // url
                    String::class.java,  // user
                    String::class.java,  // vendor
                    Int::class.javaPrimitiveType,  // mask
                    Util.DEFAULT_CONSTRUCTOR_MARKER  // DefaultConstructorMarker
                ).also { constructorRef = it }
            // The last two arguments are the mask, whose set bits select default values, and null
            // for the marker parameter. An exception thrown inside the constructor surfaces
            // wrapped by reflection rather than directly.
            ctor.newInstance(
                account, aid, alive, alpn, connections, domain, encryption, flow,
                grpcPort, id, ip, locationId, name, password, path, port, protocol, security,
                status, tag, transfer, type, url, user, vendor, mask, null,
            )
        }
    }

    /**
     * Output contains no default-skipping, so a value that was built from partial JSON is written
     * back with every key filled in.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: VpnNode?,
    ) {
        // A null VpnNode is rejected with an exception instead of writing JSON null, and wrapping
        // the adapter with nullSafe is the way to allow nullable values.
        val value = Objects.requireNonNull<VpnNode>(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Each name call is immediately followed by its value call, because the writer expects a
        // value after each name.
        writer.beginObject()
        writer.name("account"); stringAdapter.toJson(writer, value.account)
        writer.name("aid"); intAdapter.toJson(writer, value.aid)
        writer.name("alive"); intAdapter.toJson(writer, value.alive)
        writer.name("alpn"); stringAdapter.toJson(writer, value.alpn)
        writer.name("connections"); intAdapter.toJson(writer, value.connections)
        writer.name("domain"); stringAdapter.toJson(writer, value.domain)
        writer.name("encryption"); stringAdapter.toJson(writer, value.encryption)
        writer.name("flow"); stringAdapter.toJson(writer, value.flow)
        writer.name("grpcPort"); intAdapter.toJson(writer, value.grpcPort)
        writer.name("id"); intAdapter.toJson(writer, value.id)
        writer.name("ip"); stringAdapter.toJson(writer, value.ip)
        writer.name("locationId"); intAdapter.toJson(writer, value.locationId)
        writer.name("name"); stringAdapter.toJson(writer, value.name)
        writer.name("password"); stringAdapter.toJson(writer, value.password)
        writer.name("path"); stringAdapter.toJson(writer, value.path)
        writer.name("port"); intAdapter.toJson(writer, value.port)
        writer.name("protocol"); stringAdapter.toJson(writer, value.protocol)
        writer.name("security"); stringAdapter.toJson(writer, value.security)
        writer.name("status"); intAdapter.toJson(writer, value.status)
        writer.name("tag"); stringAdapter.toJson(writer, value.tag)
        writer.name("transfer"); stringAdapter.toJson(writer, value.transfer)
        writer.name("type"); intAdapter.toJson(writer, value.type)
        writer.name("url"); stringAdapter.toJson(writer, value.url)
        writer.name("user"); stringAdapter.toJson(writer, value.user)
        writer.name("vendor"); stringAdapter.toJson(writer, value.vendor)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, so printing the adapter identifies which model
     * it handles.
     */
    override fun toString(): String = "GeneratedJsonAdapter(VpnNode)"
}
