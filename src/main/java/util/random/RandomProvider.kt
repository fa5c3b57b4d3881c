/*
 * Routes RandomBase's integer calls to the Random that each subclass supplies.
 */
package util.random

import java.util.Random

internal abstract class RandomProvider : RandomBase() {

    abstract val random: Random

    /**
     * Keeps the top bitCount bits. When bitCount is 0 the mask is 0, because ushr 32 does not
     * shift at all.
     */
    override fun nextBits(bitCount: Int): Int = (random.nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt(): Int = random.nextInt()
}
