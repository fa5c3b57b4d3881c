/*
 * Holds the settings screen's ad container, checkbox and toolbar together with two bindable
 * values; the implementation's setChecked and setPresenter write mChecked and mPresenter, mark
 * them dirty and request a rebind, while the getters here read the fields back.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.telmevik.main.activity.SettingActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Base for the settings screen binding. The 0 passed up means no observable fields, so views
 * change only through setChecked and setPresenter.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  public final FrameLayout adNativeTemplate;

  public final MaterialCheckBox checkBox;

  public final MaterialToolbar toolbar;

  /**
   * Nullable; the rebind unboxes it with safeUnbox, so null shows the checkbox unchecked.
   */
  public Boolean mChecked;

  /**
   * When null, the rebind passes null click listeners to the split tunnel text and the toolbar.
   */
  public SettingActivity.ClickHandler mPresenter;

  public ActivitySettingBinding(Object _bindingComponent, View _root,
      FrameLayout adNativeTemplate, MaterialCheckBox checkBox, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.adNativeTemplate = adNativeTemplate;
    this.checkBox = checkBox;
    this.toolbar = toolbar;
  }

  public Boolean getChecked() {
    return mChecked;
  }

  public SettingActivity.ClickHandler getPresenter() {
    return mPresenter;
  }

  public abstract void setChecked(Boolean checked);

  public abstract void setPresenter(SettingActivity.ClickHandler presenter);
}
