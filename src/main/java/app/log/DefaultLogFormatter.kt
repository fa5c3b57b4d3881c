package app.log

/** Puts the calling class and method before the message, skipping [stackOffset] more frames. */
class DefaultLogFormatter {
    fun format(message: String, stackOffset: Int): String {
        val frames = Throwable().stackTrace.dropWhile { it.className.startsWith("app.log.") }
        val caller = frames.getOrNull(stackOffset) ?: return message
        return "[${caller.className.substringAfterLast('.')}.${caller.methodName}:${caller.lineNumber}] $message"
    }
}
