/*
 * Binds the subscribe screen's price, plan and user values into two included layouts inside one
 * frame. Each setter stores a field, marks a dirty bit and asks for a rebind. executeBindings then
 * takes and clears the bits under the lock and pushes only the changed values to both the member
 * card and the plans card, setting which card is visible from premiumUser. A full invalidate also
 * invalidates both cards, and each pass ends by running the cards' own pending bindings, so they
 * refresh in the same pass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.fragment.SubscribeFragment;
import com.ixvinia.vpn.R;

/**
 * Frame that hosts two included layouts. Every value set here is forwarded to both included
 * bindings.
 */
public final class FragUpgradeToPremiumBindingImpl extends FragUpgradeToPremiumBinding {
    /**
     * The 3 matches the slot count passed to mapBindings: slot 0 is the frame, slot 1 the plans
     * card and slot 2 the member card.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);
    public final FrameLayout container;

    /**
     * Dirty bits: 1 and 2 included bindings, 4 monthlyPrice, 8 monthlyFirstPrice, 16 presenter,
     * 32 yearlyPrice, 64 freeTrial, 128 premiumUser, 256 monthlySelected, 512 yearlyFirstPrice,
     * 1024 full invalidate. Each mask below is one
     * field bit plus 1024; for example 1152 = 128 + 1024.
     */
    public long mDirtyFlags = -1;

    static {
        // Includes layout_upgrade_to_premium in slot 1 and layout_premium_member in slot 2.
        INCLUDES.setIncludes(0, new String[]{"layout_upgrade_to_premium", "layout_premium_member"}, new int[]{1, 2}, new int[]{R.layout.layout_upgrade_to_premium, R.layout.layout_premium_member});
    }

    public FragUpgradeToPremiumBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns the three-slot array that the private
        // constructor unpacks, with index 1 becoming plansCard and index 2 memberCard.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, null));
    }

    // Receives the views mapped once by the public constructor
    private FragUpgradeToPremiumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LayoutPremiumMemberBinding) bindings[2], (LayoutUpgradeToPremiumBinding) bindings[1]);
        this.mDirtyFlags = -1L;
        this.container = (FrameLayout) bindings[0];
        // Drops the tag the mapping step read from the frame.
        this.container.setTag(null);
        // Links each included binding to this one, so their rebind requests are handled through
        // this binding's pass.
        setContainedBinding(this.memberCard);
        setContainedBinding(this.plansCard);
        // Stores this binding on the root view so it can be found from that view later.
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones starting flags with 1024 and queues the first pass, which then
        // writes every value.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        int plansVisibility;
        int memberVisibility;
        long dirtyFlags = 0;
        // Reading and zeroing the flags together means a setter that runs during the pass marks
        // its bit again for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The fields are copied to locals after the snapshot, so the whole pass works from one set
        // of values even if a setter changes a field meanwhile.
        String monthlyPrice = this.monthlyPrice;
        String monthlyFirstPrice = this.monthlyFirstPrice;
        SubscribeFragment.ContactActions presenter = this.presenter;
        String yearlyPrice = this.yearlyPrice;
        Boolean freeTrial = this.freeTrial;
        Boolean premiumUser = this.premiumUser;
        Boolean monthlySelected = this.monthlySelected;
        String yearlyFirstPrice = this.yearlyFirstPrice;
        // A null premiumUser unboxes to false. When true, plansCard is set to GONE (8) and
        // memberCard to VISIBLE (0); when false, the other way round.
        long premiumUserFlags = 1152 & dirtyFlags;
        if (premiumUserFlags != 0) {
            boolean isPremiumUser = ViewDataBinding.safeUnbox(premiumUser);
            if (premiumUserFlags != 0) {
                if (isPremiumUser) {
                    dirtyFlags |= 4096;
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 2048;
                    dirtyFlags |= 8192;
                }
            }
            plansVisibility = isPremiumUser ? 8 : 0;
            memberVisibility = isPremiumUser ? 0 : 8;
        } else {
            // These zeros never reach a view. The visibility block below runs only under the same
            // 1152 mask.
            plansVisibility = 0;
            memberVisibility = 0;
        }
        // 1280 is 256 plus 1024 and 1536 is 512 plus 1024, so each value also goes out on a full
        // invalidate.
        long monthlySelectedFlags = 1280 & dirtyFlags;
        long yearlyFirstPriceFlags = 1536 & dirtyFlags;
        // Both cards also receive premiumUser itself, not only their opposite visibilities.
        if ((1152 & dirtyFlags) != 0) {
            this.memberCard.getRoot().setVisibility(memberVisibility);
            this.memberCard.setPremiumUser(premiumUser);
            this.plansCard.getRoot().setVisibility(plansVisibility);
            this.plansCard.setPremiumUser(premiumUser);
        }
        if (monthlySelectedFlags != 0) {
            this.memberCard.setMonthlySelected(monthlySelected);
            this.plansCard.setMonthlySelected(monthlySelected);
        }
        // The same presenter goes to two differently named variables, viewModel on the member card
        // and handler on the plans card. 1040 is 16 plus 1024.
        if ((1040 & dirtyFlags) != 0) {
            this.memberCard.setViewModel(presenter);
            this.plansCard.setHandler(presenter);
        }
        // 1088 is the freeTrial bit 64 plus 1024.
        if ((1088 & dirtyFlags) != 0) {
            this.memberCard.setFreeTrial(freeTrial);
            this.plansCard.setFreeTrial(freeTrial);
        }
        // The first-price and regular-price strings are passed on unchanged; no formatting happens
        // in this binding.
        if ((1032 & dirtyFlags) != 0) {
            this.memberCard.setMonthlyFirstPrice(monthlyFirstPrice);
            this.plansCard.setMonthlyFirstPrice(monthlyFirstPrice);
        }
        if ((1028 & dirtyFlags) != 0) {
            this.memberCard.setMonthlyPrice(monthlyPrice);
            this.plansCard.setMonthlyPrice(monthlyPrice);
        }
        if ((dirtyFlags & 1056) != 0) {
            this.memberCard.setYearlyPrice(yearlyPrice);
            this.plansCard.setYearlyPrice(yearlyPrice);
        }
        if (yearlyFirstPriceFlags != 0) {
            this.memberCard.setYearlyFirstPrice(yearlyFirstPrice);
            this.plansCard.setYearlyFirstPrice(yearlyFirstPrice);
        }
        // Runs the cards' pending work now, after their variables were set above, so their views
        // update within this same pass.
        ViewDataBinding.executeBindingsOn(this.plansCard);
        ViewDataBinding.executeBindingsOn(this.memberCard);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending when this binding or either included binding still has work to do.
        if (this.plansCard.hasPendingBindings()) {
            return true;
        }
        // Checks the plans card before the member card; pending work in either makes the result
        // true.
        return this.memberCard.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Also invalidates both included bindings, so a full rebind refreshes them too.
            this.mDirtyFlags = 1024L;
        }
        this.plansCard.invalidateAll();
        this.memberCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object _binding, int fieldId) {
        LayoutPremiumMemberBinding memberCardInstance;
        LayoutUpgradeToPremiumBinding plansCardInstance;
        // A change to field 0 of an included binding marks bit 1 or 2. Returning true tells the
        // framework a rebind is needed.
        switch (localFieldId) {
            // Slot 0 is the member card and slot 1 the plans card; any fieldId other than 0
            // returns false and marks nothing.
            case 0:
                memberCardInstance = (LayoutPremiumMemberBinding) _binding;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            case 1:
                plansCardInstance = (LayoutUpgradeToPremiumBinding) _binding;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Each setter stores its value, ORs in its own dirty bit, notifies its property id and
     * requests a rebind.
     */
    @Override
    public void setMonthlySelected(Boolean bool) {
        this.monthlySelected = bool;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        // Id 10 is the same one setVariable maps to this setter.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setPresenter(SubscribeFragment.ContactActions contactActions) {
        this.presenter = contactActions;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setFreeTrial(Boolean bool) {
        this.freeTrial = bool;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setMonthlyFirstPrice(String str) {
        this.monthlyFirstPrice = str;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setPremiumUser(Boolean bool) {
        this.premiumUser = bool;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setMonthlyPrice(String str) {
        this.monthlyPrice = str;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setYearlyPrice(String str) {
        this.yearlyPrice = str;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setYearlyFirstPrice(String str) {
        this.yearlyFirstPrice = str;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Maps each BR id to its typed setter, using the ids the setters notify. For example,
        // setVariable(33, Boolean.TRUE) calls setPremiumUser and marks bit 128, and the next pass
        // hides the plans card and shows the member card. A value of the wrong type throws
        // ClassCastException at the cast, and an unknown id returns false and changes nothing.
        if (variableId == 10) {
            setMonthlySelected((Boolean) variable);
        } else if (variableId == 13) {
            setPresenter((SubscribeFragment.ContactActions) variable);
        } else if (variableId == 22) {
            setFreeTrial((Boolean) variable);
        } else if (variableId == 28) {
            setMonthlyFirstPrice((String) variable);
        } else if (variableId == 33) {
            setPremiumUser((Boolean) variable);
        } else if (variableId == 34) {
            setMonthlyPrice((String) variable);
        } else if (variableId == 35) {
            setYearlyPrice((String) variable);
        } else if (variableId == 52) {
            setYearlyFirstPrice((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
