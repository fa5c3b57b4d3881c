/*
 * A back press leaves edit mode while the fragment is resumed and in edit mode; otherwise it
 * passes to the activity.
 */
package breach.fragment

import androidx.activity.OnBackPressedCallback

class BackPressedCallback(
    private val fragment: BreachEmailFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (fragment.binding.editMode == true && fragment.isResumed) {
            fragment.binding.setEditMode(false)
            fragment.emailAdapter.setEditMode(false)
        } else {
            // Disabled first, so the activity's dispatch skips this callback.
            isEnabled = false
            fragment.activity?.onBackPressed()
        }
    }
}
