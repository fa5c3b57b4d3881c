/*
 * Shows one email entity passed in the "data" intent extra. initData reads it, starts loading its
 * breach details on the view model's scope, and binds the activity and entity to the layout. It
 * then builds a two-page pager, with the unresolved list first and the resolved list second. Last,
 * it starts two jobs on the activity's lifecycle scope, each given this activity.
 */
package com.telmevik.breach.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.breach.email.loadBreachDetails
import adapter.MainPagerAdapter
import app.ui.viewmodel.VmBindingActivity
import app.breach.binding.ActivityBreachDetailBinding
import com.telmevik.breach.viewmodel.BreachDetailViewModel
import com.ixvinia.vpn.R
import app.breach.model.EmailEntity
import breach.fragment.ResolvedListFragment
import breach.fragment.UnresolvedListFragment
import app.breach.initview.UnresolvedCountJob
import app.breach.initview.RebindOnResolvedJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BreachDetailActivity :
    VmBindingActivity<ActivityBreachDetailBinding, BreachDetailViewModel>(R.layout.activity_breach_detail) {
    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    var breachData: EmailEntity? = null

    override fun initData() {
        if (intent != null) {
            // Null when the extra is missing; then no load starts and the unresolved fragment gets
            // a null email.
            breachData = intent.getParcelableExtra("data")
            breachData?.let {
                val model = viewModel
                // Runs on Dispatchers.IO within viewModelScope, so the load outlives a
                // configuration change but ends when the view model is cleared.
                model.viewModelScope.launch(Dispatchers.IO, block = loadBreachDetails(model, it))
            }
        }
        binding.activity = this
        binding.breach = breachData
        binding.unresolvedSelected = true

        val fragments = arrayListOf<Fragment>(
            UnresolvedListFragment().apply {
                arguments = Bundle()
                email = this@BreachDetailActivity.breachData
            }, ResolvedListFragment().apply {
                arguments = Bundle()
            }
        )
        val pagerAdapter = MainPagerAdapter(fragments, supportFragmentManager, lifecycle)
        binding.resultPager.apply {
            adapter = pagerAdapter
            // A limit equal to the page count (2) keeps both fragments alive while the other page
            // is shown.
            offscreenPageLimit = fragments.size
            isUserInputEnabled = false // block scrolling
        }
        lifecycleScope.launch { RebindOnResolvedJob(this@BreachDetailActivity) }
        lifecycleScope.launch { UnresolvedCountJob(this@BreachDetailActivity) }
    }
}
