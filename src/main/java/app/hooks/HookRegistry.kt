/*
 * Keeps the registered hook classes for activities and fragments. It turns the fragment list into
 * new hook instances, one for each class that can be built.
 */
package app.hooks

internal object HookRegistry {

    val activityHookClasses = arrayListOf<Class<*>>()
    val fragmentHookClasses = arrayListOf<Class<*>>()

    fun createFragmentHooks(): List<FragmentHook> {
        return ArrayList<FragmentHook>().apply {
            fragmentHookClasses.forEach {
                // A class that fails to instantiate is printed and skipped, and the remaining
                // classes still load.
                val hook = try {
                    it.newInstance() as FragmentHook
                } catch (e: InstantiationException) {
                    e.printStackTrace()
                    null
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                    null
                }
                if (hook != null) {
                    add(hook)
                }
            }
        }
    }
}
