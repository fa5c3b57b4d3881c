/*
 * Server-side IClashManager that answers each call by delegating to a Bridge native function, with
 * light adaptation. Rule matching compares the core's rule for a package with the caller's. Config
 * loading moves to the IO dispatcher. Selector commands parse a comma-separated payload. Slots
 * travel as enum ordinals, and a missing proxy group becomes an exception.
 */
package com.ixvinia.vpn.clash.service

import clash.remote.ClashListener
import clash.remote.IClashManager
import com.github.kr328.clash.core.bridge.Bridge
import core.model.ClashCommand
import core.model.ClashProfile
import core.model.ClashState
import core.model.ProxyGroup
import core.model.ProxySort
import core.model.SlotConfig
import core.model.TrafficInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import slots.ClashSlots

/**
 * Answers the remote clash manager's calls from the core.
 */
class ClashManager : IClashManager {
    override fun getUptime(): Long = Bridge.nativeQueryUptime()

    /**
     * True only when the core's rule for the package equals currentRule exactly.
     */
    override fun matchRule(packageName: String, currentRule: String): Boolean = Bridge.nativeQueryRule(packageName) == currentRule

    override fun getTraffic(): TrafficInfo = Bridge.nativeQueryTrafficTotal()

    override fun getStatus(): ClashState = Bridge.nativeQueryTunnelState()

    override suspend fun applyConfig(path: String) = withContext(Dispatchers.IO) { Bridge.nativeLoad(path) }

    /**
     * Passes the callback's onLog as a function reference, or null when no callback is given.
     */
    override fun registerListener(callback: ClashListener?) = Bridge.nativeSubscribeLogcat(callback?.let { it::onLog })

    override suspend fun sendCommand(cmd: ClashCommand.ClashCommandType, payload: String) {
        when (cmd) {
            ClashCommand.ClashCommandType.PatchSelector -> {
                // Splits at the first comma: "Proxy,HK,01" gives group "Proxy" and proxy "HK,01".
                // With no comma, group and proxy are both the whole payload.
                val group = payload.substringBefore(',')
                val proxy = payload.substringAfter(',')
                // A false result from the core becomes an IllegalArgumentException with this
                // message.
                require(Bridge.nativePatchSelector(group, proxy)) { "$proxy cannot be selected in $group" }
            }
        }
    }

    /**
     * The core sees only the ordinal, so reordering SlotId changes which override each slot reads
     * and writes.
     */
    override fun setSlot(slot: ClashSlots.SlotId, config: SlotConfig) = Bridge.nativeWriteOverride(slot.ordinal, config)

    override fun getSlot(slot: ClashSlots.SlotId): SlotConfig = Bridge.nativeReadOverride(slot.ordinal)

    override fun clearSlot(slot: ClashSlots.SlotId) = Bridge.nativeClearOverride(slot.ordinal)

    override fun getProxyNames(includeGroups: Boolean): List<String> = Bridge.nativeQueryProxyNames(includeGroups)

    override fun getProxies(group: String, proxySort: ProxySort): ProxyGroup =
        Bridge.nativeQueryGroup(group, proxySort) ?: throw IllegalArgumentException("no proxy group $group")

    override fun getProfile(): ClashProfile = Bridge.nativeQueryConfiguration()
}
