package slots

object ClashSlots {
    /**
     * Persist overrides survive a restart of the core; Session overrides are dropped on reset.
     */
    enum class SlotId { Persist, Session }
}
