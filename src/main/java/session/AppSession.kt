package session

/**
 * Whether the start-up data is already loaded in this process; the splash then skips loading.
 */
object AppSession {
    val state = State()

    class State {
        var ready = false
    }
}
