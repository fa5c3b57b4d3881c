package app.select

import java.util.concurrent.atomic.AtomicLongFieldUpdater

/**
 * Holds a counter that is updated atomically through [NUMBER_UPDATER].
 */
internal class SelectCounter {

    companion object {

        @JvmField
        val NUMBER_UPDATER: AtomicLongFieldUpdater<SelectCounter> = AtomicLongFieldUpdater.newUpdater(
            SelectCounter::class.java,
            "number"
        )
    }

    @Volatile
    private var number: Long = 1L

}
