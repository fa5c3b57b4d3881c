package app.select

/**
 * Clause that can be registered with a [SelectInstance].
 */
interface SelectBuilder<in Q> {

    /**
     * Registers [block] with [instance].
     */
    public fun <R> registerClause(instance: SelectInstance<R>, block: suspend (Q) -> R)

}
