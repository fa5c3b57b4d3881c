/*
 * Binds the forgot-password screen's views to its handler, email and sent variables, and routes
 * its three click ids to the screen's handler. The setters and the email text watcher each record
 * a dirty bit in mDirtyFlags under the binding's lock, then call requestRebind. executeBindings
 * later takes and clears those bits and updates only the views they cover. Clicks from the toolbar
 * navigation, the back button and the send button arrive in onClick through BindingClickListener
 * with ids 1, 3 and 2. Each click reads the handler and email last stored on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.adapters.TextBindingAdapter;
import app.callback.BindingClickListener;
import coroutines.Launcher;
import app.text.StringUtils;
import app.toast.ToastUtils;
import androidx.lifecycle.ViewModelKt;
import app.util.CommonUtils;
import app.viewmodel.ResetPasswordTask;

import com.telmevik.main.activity.ForgotPasswordActivity;
import com.telmevik.main.viewmodel.ForgotPasswordViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixvinia.vpn.R;

/**
 * Binds the forgot-password layout: two-way email text, visibility driven by sent, and click
 * callbacks that handleClick dispatches by id.
 */
public final class ActivityForgotActivityBindingImpl extends ActivityForgotActivityBinding implements BindingClickListener.ClickCallback {
    /**
     * Maps the ids of the three label views to slots 7 to 9 of the bindings array so mapBindings
     * can find them by id; the private constructor reads only slots 0 to 6.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Two-way listener for the email field. It is installed on emailInput during the first binding
     * pass, copies the typed text into email and schedules a rebind.
     */
    public InverseBindingListener emailChangedListener;
    // 0x1 handler, 0x2 email, 0x4 sent, 0x8 initial binding
    public long mDirtyFlags;
    /**
     * Click bridges tagged with the ids that onClick switches on: 3 here, 2 for send and 1 for
     * back. closeCallback goes to backButton and backCallback to the toolbar navigation icon, and
     * both ids finish the activity.
     */
    public final BindingClickListener closeCallback;
    public final BindingClickListener sendCallback;
    public final BindingClickListener backCallback;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_label_1, 7);
        sViewsWithIds.put(R.id.tv_label_2, 8);
        sViewsWithIds.put(R.id.tv_label_3, 9);
    }

    public ActivityForgotActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Walks the view tree into a ten-slot array, filling slots 0 to 6 from the layout's
        // binding tags and 7 to 9 from sViewsWithIds, and hands it to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ActivityForgotActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
        ,(MaterialButton) bindings[5]
        ,(MaterialButton) bindings[3]
        ,(TextInputEditText) bindings[2]
        ,(Group) bindings[6]
        ,(Group) bindings[4]
        ,(MaterialToolbar) bindings[1]
        );
        this.emailChangedListener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                    final String email = TextBindingAdapter.getText(emailInput);
                    final ActivityForgotActivityBindingImpl binding = ActivityForgotActivityBindingImpl.this;
                    if (binding != null) {
                        binding.email = email;
                        synchronized(binding) {
                            // Marks only the email bit, so the next pass rewrites the field text
                            // and leaves the listeners and visibility alone; 17 is the id notified
                            // for email.
                            binding.mDirtyFlags |= 0x2L;
                        }
                        binding.notifyPropertyChanged(17);
                        binding.requestRebind();
                    }
            }
        };
        // All bits are set until invalidateAll narrows them to the initial-binding bit 0x8 below.
        this.mDirtyFlags = -1L;
        // Drops the binding-tag markers from the layout, which mapBindings needed only to locate
        // these views.
        this.backButton.setTag(null);
        this.sendButton.setTag(null);
        this.emailInput.setTag(null);
        this.sentGroup.setTag(null);
        this.formGroup.setTag(null);
        final ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        this.toolbar.setTag(null);
        // Stores the binding on the root view so the data binding library can look it up from that
        // view.
        root.setTag(R.id.dataBinding, this);
        this.closeCallback = new BindingClickListener(this,
            3
        );
        this.sendCallback = new BindingClickListener(this,
            2
        );
        this.backCallback = new BindingClickListener(this,
            1
        );
        // Queues the first pass, which installs the click listeners and the email watcher.
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Replaces the flags rather than ORing them. 0x8 alone makes the next pass run
                // every block, because the email mask 0xa and the sent mask 0xc both include it.
                this.mDirtyFlags = 0x8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts as pending, including one set by a setter whose pass has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /** Sets the variable with the given BR id; false when this layout has no such variable. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of the wrong type fails at the cast with ClassCastException before any state
        // changes.
        if (variableId == 13) {
            setHandler((ForgotPasswordActivity.ClickHandler) variable);
        } else if (variableId == 41) {
            setSent((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false every time, so no observed field triggers a rebind here; changes arrive
        // only through the setters and the email listener.
        return false;
    }

    @Override
    public final void setHandler(ForgotPasswordActivity.ClickHandler handler) {
        // The handler is read only at click time, so bit 0x1 matches none of the masks in
        // executeBindings and updates no view.
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        this.requestRebind();
    }
    @Override
    public final void setSent(Boolean sent) {
        // Null is accepted here and is treated as false when the views are bound.
        this.sent = sent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a setter running during this pass
            // sets bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            int sentGroupVisibility = 0;
            int formGroupVisibility = 0;
            String email = this.email;
            Boolean sent = this.sent;
            long sentDirtyFlags = dirtyFlags & 0xcL;
            if (sentDirtyFlags != 0) {
                // A null sent unboxes to false, which shows the form and hides the sent
                // group. For example, true gives sent VISIBLE and form GONE.
                boolean isSent = ViewDataBinding.safeUnbox(sent);
                if (sentDirtyFlags != 0) {
                    if (isSent) {
                        dirtyFlags = dirtyFlags | 0x20L | 0x80L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x10L | 0x40L;
                    }
                }
                sentGroupVisibility = isSent ? View.VISIBLE : View.GONE;
                formGroupVisibility = isSent ? View.GONE : View.VISIBLE;
            }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listeners and the text watcher are attached only on the initial pass; later
            // passes never touch them.
            this.backButton.setOnClickListener(this.closeCallback);
            this.sendButton.setOnClickListener(this.sendCallback);
            TextBindingAdapter.setTextWatcher(this.emailInput, emailChangedListener);
            this.toolbar.setNavigationOnClickListener(this.backCallback);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Runs on the initial pass and after each email change, including changes that came
            // from the field itself through emailChangedListener.
            TextBindingAdapter.setText(this.emailInput, email);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Both groups are set together, so exactly one of them is visible.
            this.sentGroup.setVisibility(sentGroupVisibility);
            this.formGroup.setVisibility(formGroupVisibility);
        }
    }

    @Override
    public final void onClick(int viewId, View view) {
        // Ids 1 and 3 do the same thing. With no handler set, every click is ignored.
        switch(viewId) {
            case 1: {
                    final ForgotPasswordActivity.ClickHandler handler = this.handler;
                    if ((handler != null)) {
                        handler.activity.finish();
                    }
                break;
                }
            case 2: {
                    final String email = this.email;
                    final ForgotPasswordActivity.ClickHandler handler = this.handler;
                    final boolean handlerNonNull = (handler != null);
                    if ((handlerNonNull)) {
                            // Checks run in order. A null or blank email shows the enter_email
                            // toast; otherwise a failed CommonUtils.isValidEmail check shows
                            // email_error. Only an address that passes both reaches the view
                            // model, so for example "  " gets enter_email.
                            if (((email == null) || StringUtils.isBlank(email))) {
                                final String message = handler.activity.getString(R.string.enter_email);
                                ToastUtils.show(message, Toast.LENGTH_SHORT, null);
                            } else if ((!CommonUtils.isValidEmail(email))) {
                                final String message = handler.activity.getString(R.string.email_error);
                                ToastUtils.show(message, Toast.LENGTH_SHORT, null);
                            } else {
                                final ForgotPasswordViewModel viewModel = ForgotPasswordActivity.getViewModel(handler.activity);
                                // Starts a ResetPasswordTask for the email in the view model's
                                // coroutine scope, so the request is tied to the view model's
                                // lifetime rather than to this click.
                                Launcher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new ResetPasswordTask(viewModel, email), 3);
                            }
                    }
                break;
                }
            case 3: {
                    final ForgotPasswordActivity.ClickHandler handler = this.handler;
                    if ((handler != null)) {
                        handler.activity.finish();
                    }
                break;
                }
        }
    }
}
