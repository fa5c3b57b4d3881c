package app.common

import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment
import core.AppComponents
import kotlin.reflect.KClass

object ProviderNames {
    /** True while [dialog]'s window is on screen. */
    fun isShowing(dialog: DialogFragment?): Boolean = dialog?.dialog?.isShowing == true

    /** The name new Clash profiles get: the app's label. */
    fun providerName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    /** An explicit intent for one of the app's own components. */
    fun intentOf(component: KClass<*>): Intent = Intent(AppComponents.application, component.java)
}
