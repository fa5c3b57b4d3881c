/*
 * Lets the activity hook classes held by HookRegistry follow an activity's lifecycle. Each
 * instance builds its own hook objects when it is constructed. Every lifecycle override calls the
 * superclass first and then walks those hooks in registration order. Only onCreate hands the
 * activity to the hooks. Most overrides are final, so subclasses cannot replace them, but
 * onDestroy and onNewIntent stay open.
 */
package app.hooks

import android.content.Intent
import android.os.Bundle
import app.ui.base.BaseActivity

abstract class HookableActivity : BaseActivity() {

    /**
     * Filled once during construction from the registry, so classes registered later do not reach
     * this instance.
     */
    private val hooks = arrayListOf<ActivityHook>()

    init {
        // Hook classes that cannot be instantiated are skipped.
        HookRegistry.activityHookClasses.forEach {
            // newInstance needs an accessible no-argument constructor. Otherwise the exception is
            // printed and that class is left out.
            val hook = try {
                it.newInstance() as ActivityHook
            } catch (e: InstantiationException) {
                e.printStackTrace()
                null
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
                null
            }
            if (hook != null) {
                hooks.add(hook)
            }
        }
    }

    final override fun finish() {
        super.finish()
        for (hook in hooks) {
            hook!!
        }
    }

    /**
     * Silences the warning about overriding a deprecated method.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    final override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        for (hook in hooks) {
            hook!!
        }
    }

    /**
     * Hooks see the activity only after the superclass onCreate has returned.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        for (hook in hooks) {
            hook.onCreate(this)
        }
    }

    /**
     * Open, unlike the overrides around it, so a subclass may override it. Calling super keeps the
     * hook loop running.
     */
    override fun onDestroy() {
        super.onDestroy()
        for (hook in hooks) {
            hook!!
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        for (hook in hooks) {
            hook!!
        }
    }

    final override fun onPause() {
        super.onPause()
        for (hook in hooks) {
            hook!!
        }
    }

    final override fun onRestart() {
        super.onRestart()
        for (hook in hooks) {
            hook!!
        }
    }

    final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        for (hook in hooks) {
            hook!!
        }
    }

    final override fun onResume() {
        super.onResume()
        for (hook in hooks) {
            hook!!
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        for (hook in hooks) {
            hook!!
        }
    }

    final override fun onStart() {
        super.onStart()
        for (hook in hooks) {
            hook!!
        }
    }

    final override fun onStop() {
        super.onStop()
        for (hook in hooks) {
            hook!!
        }
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        for (hook in hooks) {
            hook!!
        }
    }
}
