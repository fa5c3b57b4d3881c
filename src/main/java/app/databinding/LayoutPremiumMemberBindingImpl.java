/*
 * Binds the premium member layout's four icons and four labels to the contact actions. Each of the
 * eight views gets a BindingClickListener with its own source id, and onClick turns that id into a
 * call on the current viewModel. Listeners are attached once, on the full-rebind bit 0x100.
 * setViewModel marks only 0x2, which executeBindings never tests, because clicks read viewModel
 * when they happen. Each icon and the label in the same position trigger the same action.
 */
package app.databinding;

import android.content.Context;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.ixvinia.vpn.R;

import app.callback.BindingClickListener;
import app.fragment.SubscribeFragment;
import app.util.ContextUtils;

public final class LayoutPremiumMemberBindingImpl extends LayoutPremiumMemberBinding implements BindingClickListener.ClickCallback {

    // views
    public final BindingClickListener mCallback10;
    /**
     * Source ids run 1 to 4 for the icons and 5 to 8 for the labels; the field number is unrelated
     * to the id, and the pairing is fixed in the constructor.
     */
    public final BindingClickListener mCallback18;
    public final BindingClickListener mCallback15;
    public final BindingClickListener mCallback11;
    public final BindingClickListener mCallback13;
    public final BindingClickListener mCallback17;
    public final BindingClickListener mCallback14;
    public final BindingClickListener mCallback12;

    public LayoutPremiumMemberBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No views-with-ids map is passed, so only the layout's bound views fill the 9 slots: slot
        // 0 is the scroll view root, and slots 1 to 8 are the icons and labels.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }
    private LayoutPremiumMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow field order: the fourth icon is slot 2 and the second and
        // third icons are slots 3 and 4, while the labels sit at 5, 7, 8 and 6.
        super(bindingComponent, root
            , (ShapeableImageView) bindings[1]
            , (ShapeableImageView) bindings[3]
            , (ShapeableImageView) bindings[4]
            , (ShapeableImageView) bindings[2]
            , (MaterialTextView) bindings[5]
            , (MaterialTextView) bindings[7]
            , (MaterialTextView) bindings[8]
            , (MaterialTextView) bindings[6]
            );
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdIcon.setTag(null);
        this.fourthIcon.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.fourthLabel.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback10 = new BindingClickListener(this, 5);
        // Each listener calls back into this binding's onClick with its id, so the ids set here
        // must agree with the switch cases there.
        mCallback18 = new BindingClickListener(this, 8);
        mCallback15 = new BindingClickListener(this, 6);
        mCallback11 = new BindingClickListener(this, 2);
        mCallback13 = new BindingClickListener(this, 4);
        mCallback17 = new BindingClickListener(this, 7);
        mCallback14 = new BindingClickListener(this, 3);
        mCallback12 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Replaces the mask with only 0x100, the sole bit executeBindings tests, so the next pass
     * attaches all eight listeners.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Stores the actions and marks 0x2; no view changes on the rebind, but the next click reaches
     * the new value, and null makes every click a no-op.
     */
    @Override
    public final void setViewModel(SubscribeFragment.ContactActions ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }
    @Override
    public final void setMonthlySelected(Boolean monthlySelected) {
    }
    @Override
    public final void setFreeTrial(Boolean freeTrial) {
    }
    @Override
    public final void setMonthlyFirstPrice(String monthlyFirstPrice) {
    }
    @Override
    public final void setPremiumUser(Boolean premiumUser) {
    }
    @Override
    public final void setMonthlyPrice(String monthlyPrice) {
    }
    @Override
    public final void setYearlyPrice(String yearlyPrice) {
    }
    @Override
    public final void setYearlyFirstPrice(String yearlyFirstPrice) {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The mask is read and cleared under the lock, so a bit set by a concurrent setter is kept
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Worked pairing: firstIcon gets id 1 and firstLabel id 5, which reach the same action in
        // cases 1 and 5; likewise the second pair gets 3 and 7, the third 4 and 8, and the fourth
        // 2 and 6.
        if ((dirtyFlags & 0x100L) != 0) {
            this.firstIcon.setOnClickListener(this.mCallback12);
            this.secondIcon.setOnClickListener(this.mCallback14);
            this.thirdIcon.setOnClickListener(this.mCallback13);
            this.fourthIcon.setOnClickListener(this.mCallback11);
            this.firstLabel.setOnClickListener(this.mCallback10);
            this.secondLabel.setOnClickListener(this.mCallback17);
            this.thirdLabel.setOnClickListener(this.mCallback18);
            this.fourthLabel.setOnClickListener(this.mCallback15);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Ids 1 and 5, 2 and 6, 3 and 7, and 4 and 8 run identical code; an unknown id falls to
        // default and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SubscribeFragment.ContactActions viewModel = this.viewModel;

                // A click that arrives before setViewModel, or after it is set to null, does
                // nothing because of this check.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.discord();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SubscribeFragment.ContactActions viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.email();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SubscribeFragment.ContactActions viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.twitter();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SubscribeFragment.ContactActions viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // The rating action needs a context from the actions' fragment and is skipped
                    // when getContext returns null.
                    Context context = viewModel.fragment().getContext();
                    if (context != null) {
                        ContextUtils.rateUs(context);
                    }
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SubscribeFragment.ContactActions viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.discord();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SubscribeFragment.ContactActions viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.email();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SubscribeFragment.ContactActions viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.twitter();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SubscribeFragment.ContactActions viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Same rating path as case 4, including the skip when there is no context.
                    Context context = viewModel.fragment().getContext();
                    if (context != null) {
                        ContextUtils.rateUs(context);
                    }
                }
                break;
            }
            default:
                break;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 13, the view model, is handled; every other id returns false and stores nothing.
        if (variableId == 13) {
            setViewModel((SubscribeFragment.ContactActions) variable);
        } else {
            return false;
        }
        return true;
    }
}
