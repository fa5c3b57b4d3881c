/*
 * Backs RandomProvider with a new java.util.Random created for each FallbackRandom object.
 */
package util.random

import java.util.Random

internal class FallbackRandom : RandomProvider() {
    override val random: Random = Random()
}
