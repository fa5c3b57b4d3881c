/*
 * Abstract base for the splash screen binding: it holds the progress group, progress image and
 * progress text that the subclass hands in, and observes no local fields (the 0 passed to
 * ViewDataBinding).
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ActivitySplashBinding extends ViewDataBinding {
    public final Group progressLayout;
    public final ShapeableImageView progressBar;
    public final MaterialTextView progressText;

    public ActivitySplashBinding(Object bindingComponent, View root, Group progressLayout, ShapeableImageView progressBar, MaterialTextView progressText) {
        super(bindingComponent, root, 0);
        this.progressLayout = progressLayout;
        this.progressBar = progressBar;
        this.progressText = progressText;
    }
}
