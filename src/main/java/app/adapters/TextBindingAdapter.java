package app.adapters;

import android.widget.TextView;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/** The text binding calls of the hand-written bindings, done by the data-binding library's adapter. */
public final class TextBindingAdapter {
    private TextBindingAdapter() {
    }

    /** Leaves the view alone when the text is unchanged, so the cursor stays where it is. */
    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    public static String getText(TextView view) {
        return view.getText().toString();
    }

    /** Tells [listener] after each change of the view's text (two-way binding). */
    public static void setTextWatcher(TextView view, InverseBindingListener listener) {
        TextViewBindingAdapter.setTextWatcher(view, null, null, null, listener);
    }
}
