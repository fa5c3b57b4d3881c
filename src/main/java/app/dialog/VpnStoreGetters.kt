package app.dialog

import data.store.VpnStore

/** The getter-call form the app's Kotlin uses for VpnStore's stored values. */
fun VpnStore.getCurServer() = curServer
fun VpnStore.getCurChildServer() = curChildServer
fun VpnStore.getCurNodeEntity() = curNodeEntity
fun VpnStore.getCurServerId() = curServerId
fun VpnStore.getVpnServers() = vpnServers
fun VpnStore.getIpInfo2() = ipInfo
