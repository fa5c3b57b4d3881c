/*
 * Generates ints by shifting a five-word register on each call and adding a counter that grows by
 * 362437 per step. The seeds fill x, y, v and the counter, and the first 64 outputs are discarded.
 */
package util.random

import java.io.Serializable

/**
 * Xorshift generator with a five-word state and a Weyl-sequence addend.
 */
internal class XorShiftRandom(seed1: Int, seed2: Int) : RandomBase(), Serializable {

    private var x: Int = seed1

    private var y: Int = seed2

    private var z: Int = 0

    private var w: Int = 0

    private var v: Int = seed1.inv()

    private var addend: Int = (seed1 shl 10) xor (seed2 ushr 4)

    init {
        require((x or y or z or w or v) != 0) { "Initial state must have at least one non-zero element." }

        for (i in 0 until 64)
            nextInt()
    }

    override fun nextInt(): Int {
        var t: Int = x
        t = t xor (t ushr 2)
        x = y
        y = z
        z = w
        val v_ = v
        w = v_
        t = (t xor (t shl 1)) xor v_ xor (v_ shl 4)
        v = t

        addend += 362437
        return t + addend
    }

    /**
     * A bitCount of zero masks the result to 0. For 1 to 32 it returns the top bitCount bits; for
     * example, 3 gives values from 0 to 7.
     */
    override fun nextBits(bitCount: Int): Int = (-bitCount shr 31) and (nextInt() ushr (32 - bitCount))

    private companion object {
        @java.lang.Deprecated
        private const val serialVersionUID: Long = 0L
    }
}
