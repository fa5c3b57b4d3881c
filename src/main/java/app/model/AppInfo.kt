package app.model

import android.graphics.drawable.Drawable

/**
 * One installed app in the split tunnel list. The row binding reads the fields from Java.
 */
data class AppInfo(
    @JvmField val packageName: String,
    @JvmField val label: String,
    @JvmField val icon: Drawable,
    val installTime: Long,
    val updateTime: Long,
)
