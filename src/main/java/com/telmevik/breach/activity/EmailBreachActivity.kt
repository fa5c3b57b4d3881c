/*
 * Hosts BreachEmailFragment in the fl_breach container and is reachable through the ARouter path
 * declared on the class.
 */
package com.telmevik.breach.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import breach.fragment.BreachEmailFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixvinia.vpn.R

/**
 * The breach checker on its own screen (the Account & Settings breach row opens it).
 */
@Route(path = "/breach/EmailBreachActivity")
class EmailBreachActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_email_breach)
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_breach, BreachEmailFragment())
                .commit()
        }
    }
}
