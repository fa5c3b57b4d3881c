package app.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import g.e_2
import ui.insets.InsetsHolder
import util.ContextUtils

abstract class BaseActivity : e_2() {
    val eventHolder = InsetsHolder()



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
        // Only a layout id of 0 skips setContentView, and only then do bindViews and
        // setupListeners run here.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId())
        } else {
            bindViews()
            setupListeners()
        }

        val rootView: View = window.decorView
        ContextUtils.applyWindowInsets(rootView) { insets ->
            eventHolder.insets = insets
            // Insets are stored before dispatch so handlers see the latest values.
            eventHolder.dispatch(23)

        }

        onAfterSetup()
        initData()
    }
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Keeps getIntent() returning the newest intent.
        setIntent(intent)
    }
}
