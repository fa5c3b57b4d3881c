/*
 * Base activity that runs one fixed setup order in onCreate for every subclass: it sets the layout
 * if there is one, binds views, attaches listeners, hooks window insets into insetsHolder, and
 * then calls onAfterSetup and initData.
 */
package app.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import ui.insets.InsetsHolder
import app.util.ContextUtils

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Holds the latest window insets from the decor view callback so observers can react when they
     * change.
     */
    val insetsHolder = InsetsHolder()



    abstract fun getLayoutId(): Int
    abstract fun bindViews()
    abstract fun initData()

    open fun setupListeners() {}
    open fun onAfterSetup(){

    }
    public override fun onPause() {
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a layout id of 0 skips setContentView; bindViews and setupListeners run either way.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId())
        }
        bindViews()
        setupListeners()

        val rootView: View = window.decorView
        // On each insets update the held value is replaced before observers are notified, so they
        // read the new insets.
        ContextUtils.applyWindowInsets(rootView) { insets ->
            insetsHolder.insets = insets
            insetsHolder.notifyPropertyChanged(23)

        }

        onAfterSetup()
        // initData runs last, after views, listeners and onAfterSetup are in place.
        initData()
    }
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Storing the new intent makes later getIntent calls return it instead of the launching
        // intent.
        setIntent(intent)
    }
}
