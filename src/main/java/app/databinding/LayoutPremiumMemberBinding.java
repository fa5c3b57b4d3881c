/*
 * Declares the premium member layout's binding. Four icons and four labels are fixed at
 * construction, alongside a contact-actions variable and abstract setters for selection, trial,
 * premium and price values that a subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.fragment.SubscribeFragment;

public abstract class LayoutPremiumMemberBinding extends ViewDataBinding {
    public final ShapeableImageView firstIcon;
    public final ShapeableImageView secondIcon;
    public final ShapeableImageView thirdIcon;
    public final ShapeableImageView fourthIcon;
    public final MaterialTextView firstLabel;
    public final MaterialTextView secondLabel;
    public final MaterialTextView thirdLabel;
    public final MaterialTextView fourthLabel;
    /**
     * Starts null; the subclass reads it when an icon or label is clicked.
     */
    public SubscribeFragment.ContactActions viewModel;

    /**
     * Icons and labels are taken by position, first to fourth, and the field each view lands in
     * depends only on argument order.
     */
    public LayoutPremiumMemberBinding(Object _bindingComponent, View _root,
        ShapeableImageView firstIcon, ShapeableImageView secondIcon, ShapeableImageView thirdIcon,
        ShapeableImageView fourthIcon, MaterialTextView firstLabel, MaterialTextView secondLabel,
        MaterialTextView thirdLabel, MaterialTextView fourthLabel) {
        super(_bindingComponent, _root, 0);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }

    /**
     * The subclass stores this value so clicks can reach its actions; passing null turns those
     * clicks into no-ops.
     */
    public abstract void setViewModel(SubscribeFragment.ContactActions viewModel);

    /**
     * The three flags are boxed Boolean, so null can be passed as well as true or false. The
     * price setters likewise accept a null String.
     */
    public abstract void setMonthlySelected(Boolean monthlySelected);

    public abstract void setFreeTrial(Boolean freeTrial);

    public abstract void setMonthlyFirstPrice(String monthlyFirstPrice);

    public abstract void setPremiumUser(Boolean premiumUser);

    public abstract void setMonthlyPrice(String monthlyPrice);

    public abstract void setYearlyPrice(String yearlyPrice);

    public abstract void setYearlyFirstPrice(String yearlyFirstPrice);
}
