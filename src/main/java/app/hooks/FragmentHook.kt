/*
 * Gives subclasses empty callbacks to override for fragment attach and fragment view creation.
 * HookRegistry creates instances of the registered subclasses.
 */
package app.hooks

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

open class FragmentHook {

    open fun onFragmentAttached(fm: FragmentManager, fragment: Fragment) {
    }

    open fun onFragmentViewCreated(
        fm: FragmentManager, fragment: Fragment, view: View, savedInstanceState: Bundle?
    ) {
    }
}
