/*
 * Serves RandomProvider's random from a ThreadLocal, so a java.util.Random is created lazily on
 * each thread's first access.
 */
package util.random

import java.util.Random

internal class PlatformRandom : RandomProvider()  {

  internal val implStorage = ImplStorage()
  override val random: Random
    get() = implStorage.get()

  // Keeps one generator per thread.
  internal class ImplStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
  }
}
