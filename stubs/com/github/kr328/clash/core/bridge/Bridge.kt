// Stand-in for the Clash core's native bridge (libclash behind com.github.kr328.clash.core.bridge.Bridge): loads and checks profile YAML, reports groups, proxies, traffic and state, routes no packets.
package com.github.kr328.clash.core.bridge

import com.fasterxml.jackson.dataformat.yaml.YAMLMapper
import core.model.ClashProfile
import core.model.ClashState
import core.model.LogMessage
import core.model.ProxyGroup
import core.model.ProxySort
import core.model.SlotConfig
import core.model.TrafficInfo
import java.io.File
import java.util.Date
import java.util.UUID

/**
 * Parses and checks config.yaml with Jackson inside the JVM and keeps the loaded profile, group
 * selections and override slots in memory, dialling and health-checking no proxy. Unlike Clash, it
 * adds no built-in GLOBAL group, so nativeQueryGroup gives null for that name unless config.yaml
 * defines it.
 */
object Bridge {
    private class Config(
        val mode: String,
        val logLevel: String,
        val port: Int,
        val proxies: List<Map<*, *>>,
        val groups: List<Map<*, *>>,
        val rules: List<List<String>>,
    )

    private val MODES = setOf("rule", "global", "direct")
    private val LOG_LEVELS = setOf("debug", "info", "warning", "error", "silent")
    /**
     * Clash also accepts proxy types such as ssr and snell, and the relay group type, all of which
     * fail the checks in parse here.
     */
    private val PROXY_TYPES = setOf("ss", "vmess", "trojan", "socks5", "http")
    private val GROUP_TYPES = setOf("select", "url-test", "fallback", "load-balance")
    private val BUILTIN_POLICIES = setOf("DIRECT", "REJECT")

    private val mapper = YAMLMapper()
    private var config: Config? = null
    private var loadedPath: String? = null
    private var loadedAt = 0L
    private var tunFd = -1
    private val selected = HashMap<String, String>()
    private val overrides = HashMap<Int, SlotConfig>()
    private var installedApps = emptyMap<Int, String>()
    private var logcat: ((LogMessage) -> Unit)? = null

    @JvmStatic
    @Synchronized
    fun nativeReset() {
        config = null
        loadedPath = null
        loadedAt = 0L
        selected.clear()
        // Session overrides live only as long as one run of the core.
        overrides.remove(1)
    }

    /**
     * Checks the config.yaml of a profile directory without loading it.
     */
    @JvmStatic
    fun nativeFetchAndValid(path: String) {
        parse(path)
    }

    @JvmStatic
    @Synchronized
    fun nativeLoad(path: String) {
        config = parse(path)
        loadedPath = path
        loadedAt = System.currentTimeMillis()
        selected.clear()
        log(LogMessage.Level.Info, "Profile loaded from $path")
    }

    @JvmStatic
    @Synchronized
    fun nativeQueryTunnelState(): ClashState = ClashState(config != null, mode(), tunFd >= 0)

    @JvmStatic
    @Synchronized
    fun nativeQueryUptime(): Long = if (config == null) 0L else System.currentTimeMillis() - loadedAt

    /**
     * No packet passes through this core, so nothing is ever counted.
     */
    @JvmStatic
    fun nativeQueryTrafficTotal(): TrafficInfo = TrafficInfo(0L, 0L)

    @JvmStatic
    @Synchronized
    fun nativeQueryProxyNames(includeGroups: Boolean): List<String> {
        val c = loaded()
        val names = c.proxies.map { it["name"] as String }
        return if (includeGroups) names + c.groups.map { it["name"] as String } else names
    }

    @JvmStatic
    @Synchronized
    fun nativeQueryGroup(name: String, sort: ProxySort): ProxyGroup? {
        val c = loaded()
        val group = c.groups.firstOrNull { it["name"] == name } ?: return null
        val members = (group["proxies"] as List<*>).map { member ->
            val proxy = c.proxies.firstOrNull { it["name"] == member }
            val type = proxy?.get("type") ?: c.groups.firstOrNull { it["name"] == member }?.get("type") ?: member
            ProxyGroup.Proxy(member.toString(), type.toString(), proxy?.get("server")?.toString() ?: "")
        }
        // A url-test or fallback group reports its first member here, where Clash picks the member
        // by measured delay or availability.
        val now = selected[name] ?: members.first().name
        return ProxyGroup(name, group["type"].toString(), now, if (sort == ProxySort.Title) members.sortedBy { it.name } else members)
    }

    @JvmStatic
    @Synchronized
    fun nativeQueryConfiguration(): ClashProfile {
        val c = loaded()
        return ClashProfile(loadedPath!!, mode(), overrides[1]?.logLevel ?: overrides[0]?.logLevel ?: c.logLevel, c.port)
    }

    /**
     * The policy that traffic of an app goes to: its PROCESS-NAME rule, else the MATCH rule.
     */
    @JvmStatic
    @Synchronized
    fun nativeQueryRule(packageName: String): String {
        val rules = loaded().rules
        val rule = rules.firstOrNull { it[0] == "PROCESS-NAME" && it[1] == packageName }
            ?: rules.firstOrNull { it[0] == "MATCH" }
        return rule?.get(if (rule[0] == "MATCH") 1 else 2) ?: "DIRECT"
    }

    @JvmStatic
    @Synchronized
    fun nativePatchSelector(group: String, name: String): Boolean {
        val g = loaded().groups.firstOrNull { it["name"] == group } ?: return false
        if (g["type"] != "select" || name !in (g["proxies"] as List<*>)) return false
        selected[group] = name
        return true
    }

    @JvmStatic
    @Synchronized
    fun nativeReadOverride(slot: Int): SlotConfig = overrides[slot] ?: SlotConfig()

    @JvmStatic
    @Synchronized
    fun nativeWriteOverride(slot: Int, content: SlotConfig) {
        overrides[slot] = content
    }

    @JvmStatic
    @Synchronized
    fun nativeClearOverride(slot: Int) {
        overrides.remove(slot)
    }

    /**
     * uidList is "uid:package" items joined by commas.
     */
    @JvmStatic
    @Synchronized
    fun nativeNotifyInstalledAppChanged(uidList: String) {
        installedApps = uidList.split(",").filter { it.contains(':') }
            .associate { it.substringBefore(':').toInt() to it.substringAfter(':') }
        log(LogMessage.Level.Debug, "${installedApps.size} installed apps known")
    }

    /**
     * Takes the tun device; its packets are never read, so nothing is routed.
     */
    @JvmStatic
    @Synchronized
    fun nativeStartTun(fd: Int) {
        tunFd = fd
    }

    @JvmStatic
    @Synchronized
    fun nativeStopTun() {
        tunFd = -1
    }

    @JvmStatic
    @Synchronized
    fun nativeSubscribeLogcat(callback: ((LogMessage) -> Unit)?) {
        logcat = callback
    }

    private fun log(level: LogMessage.Level, message: String) {
        logcat?.invoke(LogMessage(level, message, Date()))
    }

    private fun mode(): String = overrides[1]?.mode ?: overrides[0]?.mode ?: config?.mode ?: "rule"

    private fun loaded(): Config = config ?: throw ClashException("no profile loaded")

    private fun parse(dir: String): Config {
        val file = File(dir, "config.yaml")
        if (!file.isFile) throw ClashException("$file not found")
        val root = try {
            mapper.readValue(file, Any::class.java)
        } catch (e: Exception) {
            throw ClashException("invalid yaml: ${e.message}")
        } as? Map<*, *> ?: throw ClashException("config.yaml is not a mapping")

        val mode = (root["mode"] ?: "rule").toString().lowercase()
        check(mode in MODES) { "unknown mode $mode" }
        val logLevel = (root["log-level"] ?: "info").toString().lowercase()
        check(logLevel in LOG_LEVELS) { "unknown log-level $logLevel" }
        val port = root["port"] ?: 0
        check(port is Int && port in 0..65535) { "invalid port $port" }

        val proxies = mappings(root["proxies"], "proxies").map { proxy ->
            val name = proxy["name"]
            check(name is String && name.isNotBlank()) { "proxy without name" }
            val type = proxy["type"]
            check(type in PROXY_TYPES) { "proxy $name: unsupported type $type" }
            check((proxy["server"] as? String)?.isNotBlank() == true) { "proxy $name: missing server" }
            check((proxy["port"] as? Int ?: 0) in 1..65535) { "proxy $name: invalid port ${proxy["port"]}" }
            when (type) {
                "ss" -> check(proxy["cipher"] is String && proxy["password"] is String) { "proxy $name: missing cipher or password" }
                "vmess" -> check(runCatching { UUID.fromString(proxy["uuid"] as String) }.isSuccess && proxy["alterId"] is Int) { "proxy $name: invalid uuid or alterId" }
                "trojan" -> check(proxy["password"] is String) { "proxy $name: missing password" }
            }
            proxy
        }
        val groups = mappings(root["proxy-groups"] ?: emptyList<Any>(), "proxy-groups")
        val policies = BUILTIN_POLICIES + proxies.map { it["name"] } + groups.map { it["name"] }
        check(policies.size == BUILTIN_POLICIES.size + proxies.size + groups.size) { "duplicate proxy or group name" }
        for (group in groups) {
            val name = group["name"]
            check(name is String && name.isNotBlank()) { "proxy group without name" }
            check(group["type"] in GROUP_TYPES) { "group $name: unsupported type ${group["type"]}" }
            val members = group["proxies"] as? List<*> ?: emptyList<Any>()
            check(members.isNotEmpty()) { "group $name: no proxies" }
            members.forEach { check(it in policies && it != name) { "group $name: unknown proxy $it" } }
            if (group["type"] == "url-test" || group["type"] == "fallback") {
                check(group["url"] is String && group["interval"] is Int) { "group $name: missing url or interval" }
            }
        }
        // Only the policy field is checked, the second field for MATCH and the third otherwise;
        // the rule type is not checked, whereas Clash rejects a rule type it does not know.
        val rules = (root["rules"] as? List<*> ?: emptyList<Any>()).map { rule ->
            val parts = rule.toString().split(",").map { it.trim() }
            val target = if (parts[0] == "MATCH") parts.getOrNull(1) else parts.getOrNull(2)
            check(target in policies) { "rule $rule: unknown policy $target" }
            parts
        }
        return Config(mode, logLevel, port as Int, proxies, groups, rules)
    }

    private fun mappings(value: Any?, key: String): List<Map<*, *>> {
        val list = value as? List<*> ?: throw ClashException("$key is not a list")
        return list.map { it as? Map<*, *> ?: throw ClashException("$key item is not a mapping") }
    }

    private inline fun check(value: Boolean, message: () -> String) {
        if (!value) throw ClashException(message())
    }
}
