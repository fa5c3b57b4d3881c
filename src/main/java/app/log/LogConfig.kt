/*
 * Copies a Builder's settings into read-only values once; later changes to the Builder leave an
 * existing LogConfig unchanged.
 */
package app.log

class LogConfig(builder: Builder) {
    val enabled = builder.enabled
    val minLevel = builder.minLevel
    val stackOffset = builder.stackOffset
    val globalTag = builder.globalTag
    val formatter = builder.formatter ?: DefaultLogFormatter()

    class Builder {
        var enabled = true
        // Equal to Log.VERBOSE, so by default no level is dropped.
        var minLevel = 2
        var stackOffset = 0
        var globalTag = "AppLog"
        var formatter: DefaultLogFormatter? = null
    }
}
