package app.callback;

import android.view.View;

/** A binding's click listener: hands each click to the binding with the id given at creation. */
public final class BindingClickListener implements View.OnClickListener {
    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }

    private final ClickCallback callback;
    private final int sourceId;

    public BindingClickListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }
}
