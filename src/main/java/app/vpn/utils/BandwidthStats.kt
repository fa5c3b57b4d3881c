/*
 * Holds the latest bandwidth estimate, which defaults to 80, and a start timestamp.
 */
package app.vpn.utils

object BandwidthStats {
    var lastBandwidth: Int = 80
    var startTimeMillis: Long = System.currentTimeMillis()
}
