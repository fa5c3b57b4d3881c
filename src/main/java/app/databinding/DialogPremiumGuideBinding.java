/*
 * Declares the premium guide dialog's binding. Seven views are set once in the constructor, and
 * four variables (a click event, the monthly choice and two price strings) are kept in step with
 * the views by a subclass through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dialog.PremiumGuideDialog;

import com.telmevik.middleware.widget.CheckableConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class DialogPremiumGuideBinding extends ViewDataBinding {
    public final ShapeableImageView closeButton;
    public final CheckableConstraintLayout monthOption;
    public final CheckableConstraintLayout yearOption;
    public final CheckBox autoRenewCheckBox;
    public final TextView monthPriceView;
    public final TextView yearPriceView;
    public final View titleView;
    public PremiumGuideDialog.ClickEvent viewModel;
    /**
     * This is a primitive, so it starts false rather than null until setMonthly runs.
     */
    public boolean monthly;
    public String monthPrice;
    public String yearPrice;

    public DialogPremiumGuideBinding(Object _bindingComponent, View _root,
        ShapeableImageView closeButton, CheckableConstraintLayout monthOption,
        CheckableConstraintLayout yearOption, CheckBox autoRenewCheckBox, TextView monthPriceView,
        TextView yearPriceView, View titleView) {
        super(_bindingComponent, _root, 0);
        this.closeButton = closeButton;
        this.monthOption = monthOption;
        this.yearOption = yearOption;
        this.autoRenewCheckBox = autoRenewCheckBox;
        this.monthPriceView = monthPriceView;
        this.yearPriceView = yearPriceView;
        this.titleView = titleView;
    }

    /**
     * The setters are how these variables reach the views; writing a field directly marks nothing
     * dirty, so no view would follow.
     */
    public abstract void setViewModel(PremiumGuideDialog.ClickEvent viewModel);

    public abstract void setMonthly(boolean monthly);

    public abstract void setMonthPrice(String monthPrice);

    public abstract void setYearPrice(String yearPrice);
}
