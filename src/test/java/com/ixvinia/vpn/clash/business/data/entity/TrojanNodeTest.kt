package com.ixvinia.vpn.clash.business.data.entity

import org.junit.Assert.assertEquals
import org.junit.Test

class TrojanNodeTest {

    private fun sniFor(address: String) =
        TrojanNode(sni = "cdn.example.net", address = address, port = "443").toClashProxy().sni

    @Test
    fun sniComesFromTheNodeOnlyForAnAddress() {
        assertEquals("cdn.example.net", sniFor("192.0.2.7"))
        // A host name holding an address, or an octet over 255, is sent as the name itself.
        assertEquals("192.0.2.7.example.net", sniFor("192.0.2.7.example.net"))
        assertEquals("300.0.2.7", sniFor("300.0.2.7"))
    }
}
