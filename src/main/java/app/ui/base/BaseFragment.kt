/*
 * Base fragment that inflates the subclass layout, runs view setup hooks and tracks three
 * conditions for lazy loading: visible, resumed and view created. The visibility and resume
 * callbacks each call loadDataIfReady, which sets loaded once all conditions hold. onDestroyView
 * clears the three flags but not loaded, so loaded turns true at most once per instance.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    private var isResumed = false
    var isVisibleToUser  = false
    var loaded = false
    var isViewCreated = false
    // Marks the fragment as loaded once it is visible, resumed and has its view.
    fun loadDataIfReady() {
        // Example: after onViewCreated and then onResume on a shown fragment, all four checks pass
        // and loaded becomes true. A hidden fragment waits for onHiddenChanged(false).
        if (isVisibleToUser && isViewCreated && !loaded && isResumed) {
            loaded = true
        }
    }
    abstract fun getLayoutId(): Int
    abstract fun initViews(view: View)

    open fun initData(savedInstanceState: Bundle?) {}
    open fun onViewReady(view: View) {}



    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val layoutId = getLayoutId()
        // A layout id of 0 falls back to the Fragment default view.
        val view =
            if (layoutId != 0) inflater.inflate(layoutId, container, false)
            else super.onCreateView(inflater, container, savedInstanceState)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady(view)
        initViews(view)
        // Setting this flag does not trigger loadDataIfReady; the next resume or visibility change
        // does.
        isViewCreated = true;
        initData(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isVisibleToUser = false
    isResumed = false
isViewCreated = false
    }

    final override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isVisibleToUser = !hidden
        loadDataIfReady()
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // Visibility is recomputed from isHidden on each resume, so a shown fragment counts as
        // visible even without a hint.
        isVisibleToUser = !isHidden;
        loadDataIfReady()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        loadDataIfReady()
    }

    override fun onPause() {
        super.onPause()
    }



}
