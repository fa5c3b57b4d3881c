/*
 * Base for a single-text item binding: it holds the text view and the bound string, and inflates
 * item_data_class through DataBindingUtil, which returns the binding generated for that layout.
 */
package app.breach.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvinia.vpn.R;

import com.google.android.material.textview.MaterialTextView;

public abstract class ItemDataClassBinding extends ViewDataBinding {

    public ItemDataClassBinding(Object _bindingComponent, View _root,
            MaterialTextView textView) {
        super(_bindingComponent, _root, 0);
        this.textView = textView;
    }

    public final MaterialTextView textView;
    public final static int DEFAULT_VALUE = 0;
    public String mText;

    public abstract void setText(@Nullable String text);

    /**
     * With attachToRoot true the inflated view is added to root; otherwise root only supplies
     * layout parameters.
     */
    public static ItemDataClassBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_data_class, root, attachToRoot);
    }
}
