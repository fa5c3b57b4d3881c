package util.random

import java.io.Serializable

/**
 * Base class for random number generator implementations built on
 * [nextBits] and [nextInt].
 */
public abstract class RandomBase {
    /**
     * Generates an `Int` random number,
     * uniformly distributed between 0 (inclusive) and [until] (exclusive).
     *
     * @param until the upper bound (exclusive) of range in which the random number should be.
     * @throws IllegalArgumentException if [until] is not positive.
     */
    public open fun nextIntUntil(until: Int): Int {
        require(until > 0) { "Random range is empty: [0, $until)." }

        val n = until

        return if (n > 0 || n == Int.MIN_VALUE) {
            // For a power of two, take the top bits directly, e.g. n = 8 gives nextBits(3), values
            // 0..7.
            if ((n and -n) == n) {
                nextBits(31 - Integer.numberOfLeadingZeros(n))
            } else {
                var v: Int
                do {
                    // bits is 0..2^31-1. The retry fires when bits lies in the last incomplete
                    // block of n values, detected by bits - v + (n - 1) overflowing to negative,
                    // so every residue stays equally likely.
                    val bits = nextInt().ushr(1)
                    v = bits % n
                } while (bits - v + (n - 1) < 0)
                v
            }
        } else {
            var v: Int
            do {
                v = nextInt()
            } while (v !in 0 until until)
            v
        }
    }

    public open fun nextInt(until: Int): Int = nextIntUntil(until)

    public abstract fun nextInt(): Int

    public abstract fun nextBits(bitCount: Int): Int

    public companion object Default : RandomBase(), Serializable {
        private val defaultRandom: RandomBase = app.platform.compat.PlatformAdapterFactory().defaultPlatformRandom()

        override fun nextBits(bitCount: Int): Int = defaultRandom.nextBits(bitCount)

        override fun nextInt(): Int = defaultRandom.nextInt()

        override fun nextInt(until: Int): Int = defaultRandom.nextInt(until)

        override fun nextIntUntil(until: Int): Int = defaultRandom.nextIntUntil(until)

        /**
         * Serialization writes a marker that resolves back to this companion, so deserializing
         * never yields a second default instance.
         */
        private fun writeReplace(): Any = Serialized

        // Serialized form that resolves back to the shared default instance.
        private object Serialized : Serializable {
            private const val serialVersionUID = 0L

            private fun readResolve(): Any = RandomBase
        }
    }
}
