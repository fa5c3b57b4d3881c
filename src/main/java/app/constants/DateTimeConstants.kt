package app.constants

import java.util.TimeZone

object DateTimeConstants {
    /** The server writes its dates ("yyyy-MM-dd HH:mm:ss") in UTC. */
    val SERVER_TIME_ZONE: TimeZone = TimeZone.getTimeZone("UTC")
}
