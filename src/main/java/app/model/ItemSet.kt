package app.model

/**
 * Adds no members, so any ItemSet can be passed wherever an ItemShape is expected.
 */
interface ItemSet : ItemShape
