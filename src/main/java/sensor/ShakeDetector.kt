/*
 * Turns accelerometer readings into shake callbacks: each event's three axis values are divided by
 * standard gravity and combined into one magnitude. The callback fires when that magnitude passes
 * a threshold. Both listener methods check CrashShield first and hand any thrown error to it.
 */
package sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import crashshield.CrashShield
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    var listener: ShakeCallback? = null

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashShield.isCrashing(this)) {
            return
        }
        try {
            // With no callback set, events are dropped before any math is done.
            val listener = this.listener ?: return
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]
            val gX = (x / SensorManager.GRAVITY_EARTH).toDouble()
            val gY = (y / SensorManager.GRAVITY_EARTH).toDouble()
            val gZ = (z / SensorManager.GRAVITY_EARTH).toDouble()
            // Total acceleration in units of g; above 2.3 g counts as a shake.
            val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)
            // At rest, (0, 0, 9.8) gives about 1.0 g. Each event over the threshold fires again,
            // with no cooldown.
            if (gForce > 2.3) {
                listener.onShake()
            }
        } catch (t: Throwable) {
            CrashShield.reportException(t, this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashShield.isCrashing(this)) {
            return
        }
        try {
            // Do nothing.
        } catch (t: Throwable) {
            CrashShield.reportException(t, this)
        }
    }

    interface ShakeCallback {
        fun onShake()
    }
}
