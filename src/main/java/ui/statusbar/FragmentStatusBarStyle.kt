package ui.statusbar

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.hooks.FragmentHook
import com.gyf.immersionbar.g_2
import com.gyf.immersionbar.i_2
import com.gyf.immersionbar.o_2
import com.gyf.immersionbar.p_2
import com.ixvinia.vpn.R
import java.util.Objects

class FragmentStatusBarStyle : FragmentHook() {
    override fun onFragmentViewCreated(
        fm: FragmentManager,
        f: Fragment,
        v: View,
        savedInstanceState: Bundle?
    ) {
        super.onFragmentViewCreated(fm, f, v, savedInstanceState)
        val retriever = o_2.a_2.a
        // Fails fast with a named message when the fragment is detached, or when a dialog fragment
        // has no dialog yet.
        Objects.requireNonNull(f.activity, "fragment.getActivity() is null")
        if (f is DialogFragment) {
            Objects.requireNonNull(f.dialog, "fragment.getDialog() is null")
        }
        // Look up (or create) the immersion bar kept for this fragment instance.
        val tag = retriever.b + f.javaClass.name + System.identityHashCode(f) + ".tag.notOnly."
        val requestFragment: p_2 = retriever.b(f.childFragmentManager, tag)
        // Created once per tag; later view creations of the same fragment reuse the stored object.
        if (requestFragment.b == null) {
            requestFragment.b = i_2(f)
        }
        val immersionBar: g_2 = requestFragment.b.b
        immersionBar.d()
        immersionBar.m.e = true
        immersionBar.m.b = d0.a_2.d_2.a(immersionBar.b, R.color.colorPrimary)
        immersionBar.f()
    }
}
