package app.hooks

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.z

/**
 * HookRegistry.createFragmentHooks creates these by reflection, which needs an accessible
 * no-argument constructor.
 */
open class FragmentHook {

    open fun onFragmentAttached(fm: z?, fragment: Fragment) {
    }

    open fun onFragmentViewCreated(
        fm: z?, fragment: Fragment, iew: View, savedInstanceState: Bundle?
    ) {
    }
}
