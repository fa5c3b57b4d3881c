/*
 * Declares the views and variables of the About screen's binding. The ad container and toolbar are
 * fixed at construction, while a click handler and a version string are stored by subclasses and
 * pushed to the views through the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.telmevik.main.activity.AboutActivity;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityAboutBinding extends ViewDataBinding {
    public final FrameLayout adContainer;
    public final MaterialToolbar toolbar;
    public AboutActivity.ClickHandler viewModel;
    public String appVersion;

    public ActivityAboutBinding(Object _bindingComponent, View _root,
        FrameLayout adContainer, MaterialToolbar toolbar) {
        super(_bindingComponent, _root, 0);
        this.adContainer = adContainer;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(AboutActivity.ClickHandler viewModel);

    public abstract void setAppVersion(String appVersion);
}
