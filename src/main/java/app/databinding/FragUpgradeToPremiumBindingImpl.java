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
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);
    public final FrameLayout container;

    /**
     * Dirty bits: 1 and 2 included bindings, 4 title, 8 ip, 16 presenter, 32 subtitle, 64 premium,
     * 128 smartLocation, 256 connected, 512 logo, 1024 full invalidate. Each mask below is one
     * field bit plus 1024; for example 1152 = 128 + 1024.
     */
    public long mDirtyFlags = -1;

    static {
        // Includes layout_upgrade_to_premium in slot 1 and layout_premium_member in slot 2.
        INCLUDES.setIncludes(0, new String[]{"layout_upgrade_to_premium", "layout_premium_member"}, new int[]{1, 2}, new int[]{R.layout.layout_upgrade_to_premium, R.layout.layout_premium_member});
    }

    public FragUpgradeToPremiumBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, null));
    }

    // Receives the views mapped once by the public constructor
    private FragUpgradeToPremiumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LayoutPremiumMemberBinding) bindings[2], (LayoutUpgradeToPremiumBinding) bindings[1]);
        this.mDirtyFlags = -1L;
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setContainedBinding(this.memberCard);
        setContainedBinding(this.plansCard);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        int plansVisibility;
        int memberVisibility;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String title = this.title;
        String ip = this.ip;
        SubscribeFragment.ContactActions presenter = this.presenter;
        String subtitle = this.subtitle;
        Boolean premium = this.premium;
        Boolean smartLocation = this.smartLocation;
        Boolean connected = this.connected;
        String logo = this.logo;
        // A null smartLocation unboxes to false. When true, plansCard is set to GONE (8) and
        // memberCard to VISIBLE (0); when false, the other way round.
        long smartLocationFlags = 1152 & dirtyFlags;
        if (smartLocationFlags != 0) {
            boolean isSmartLocation = ViewDataBinding.safeUnbox(smartLocation);
            if (smartLocationFlags != 0) {
                if (isSmartLocation) {
                    dirtyFlags |= 4096;
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 2048;
                    dirtyFlags |= 8192;
                }
            }
            plansVisibility = isSmartLocation ? 8 : 0;
            memberVisibility = isSmartLocation ? 0 : 8;
        } else {
            // These zeros never reach a view. The visibility block below runs only under the same
            // 1152 mask.
            plansVisibility = 0;
            memberVisibility = 0;
        }
        long connectedFlags = 1280 & dirtyFlags;
        long logoFlags = 1536 & dirtyFlags;
        if ((1152 & dirtyFlags) != 0) {
            this.memberCard.getRoot().setVisibility(memberVisibility);
            this.memberCard.setThirdEnabled(smartLocation);
            this.plansCard.getRoot().setVisibility(plansVisibility);
            this.plansCard.setYearSelected(smartLocation);
        }
        if (connectedFlags != 0) {
            this.memberCard.setFirstEnabled(connected);
            this.plansCard.setMonthSelected(connected);
        }
        if ((1040 & dirtyFlags) != 0) {
            this.memberCard.setViewModel(presenter);
            this.plansCard.setHandler(presenter);
        }
        if ((1088 & dirtyFlags) != 0) {
            this.memberCard.setSecondEnabled(premium);
            this.plansCard.setTrialEnabled(premium);
        }
        if ((1032 & dirtyFlags) != 0) {
            this.memberCard.setFirstTitle(ip);
            this.plansCard.setMonthlyPrice(ip);
        }
        if ((1028 & dirtyFlags) != 0) {
            this.memberCard.setSecondTitle(title);
            this.plansCard.setYearlyPrice(title);
        }
        if ((dirtyFlags & 1056) != 0) {
            this.memberCard.setThirdTitle(subtitle);
            this.plansCard.setMonthlyDiscount(subtitle);
        }
        if (logoFlags != 0) {
            this.memberCard.setFourthTitle(logo);
            this.plansCard.setYearlyDiscount(logo);
        }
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
    public void setConnected(Boolean bool) {
        this.connected = bool;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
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
    public void setPremium(Boolean bool) {
        this.premium = bool;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setIp(String str) {
        this.ip = str;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setSmartLocation(Boolean bool) {
        this.smartLocation = bool;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setLogo(String str) {
        // Stored in title, which executeBindings passes to setSecondTitle.
        this.title = str;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setName(String str) {
        // Stored in subtitle, which reaches setThirdTitle.
        this.subtitle = str;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setTitle(String str) {
        // Stored in logo, which reaches setFourthTitle.
        this.logo = str;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 10) {
            setConnected((Boolean) variable);
        } else if (variableId == 13) {
            setPresenter((SubscribeFragment.ContactActions) variable);
        } else if (variableId == 22) {
            setPremium((Boolean) variable);
        } else if (variableId == 28) {
            setIp((String) variable);
        } else if (variableId == 33) {
            setSmartLocation((Boolean) variable);
        } else if (variableId == 34) {
            setLogo((String) variable);
        } else if (variableId == 35) {
            setName((String) variable);
        } else if (variableId == 52) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
