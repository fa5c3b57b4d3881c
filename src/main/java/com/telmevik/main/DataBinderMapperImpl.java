/*
 * Connects this module's thirty data-binding layouts to their binding classes, in both directions.
 * getDataBinder turns a layout resource id into a small case number through layoutIds, checks that
 * the inflated root view carries the matching tag string, and builds the binding for that layout.
 * getLayoutId goes the other way, from a tag string to a layout resource id, through
 * InnerLayoutIdLookup. collectDependencies names four mappers from other packages for layouts this
 * one does not know. The two static tables and the switch must agree: the case numbers link
 * layoutIds to the switch, and the tag strings link the switch to sKeys.
 */
package com.telmevik.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvinia.vpn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ActivityAboutBindingImpl;
import app.databinding.ActivityAccountBindingImpl;
import app.databinding.ActivityChangePasswordBindingImpl;
import app.databinding.ActivityCreateAccountBindingImpl;
import app.databinding.ActivityForgotActivityBindingImpl;
import app.databinding.ActivityMainBindingImpl;
import app.databinding.ActivitySettingBindingImpl;
import app.databinding.ActivitySignInBindingImpl;
import app.databinding.ActivitySplashBindingImpl;
import app.databinding.ActivitySplitTunnelBindingImpl;
import app.databinding.DialogCheckEmailBindingImpl;
import app.databinding.DialogConnectSuccessBindingImpl;
import app.databinding.DialogConnectionReportBindingImpl;
import app.databinding.DialogPremiumGuideBindingImpl;
import app.databinding.DialogPrivacyPolicyBindingImpl;
import app.databinding.DialogRateingBindingImpl;
import app.databinding.DialogRewardedInterstitialAdTipsBindingImpl;
import app.databinding.DialogVpnLocationsBindingImpl;
import app.databinding.FragAccountAndSettingBindingImpl;
import app.databinding.FragHomeBindingImpl;
import app.databinding.FragInviteBindingImpl;
import app.databinding.FragUpgradeToPremiumBindingImpl;
import app.databinding.ItemAppInfoBindingImpl;
import app.databinding.ItemVpnCityBindingImpl;
import app.databinding.ItemVpnCountryBindingImpl;
import app.databinding.LayoutChangePasswordBindingImpl;
import app.databinding.LayoutChangePasswordSuccessBindingImpl;
import app.databinding.LayoutPremiumMemberBindingImpl;
import app.databinding.LayoutUpgradeToPremiumBindingImpl;
import app.databinding.LayoutVpnLocationHeaderBindingImpl;

/**
 * The methods answer null or 0 for an unknown layout or tag rather than throwing. They throw only
 * when a known layout arrives with a missing or wrong tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder reads any value above 0 as "known layout", so a constant of 0 would make its
   * layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNT = 2;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 3;

  private static final int LAYOUT_ACTIVITYCREATEACCOUNT = 4;

  private static final int LAYOUT_ACTIVITYFORGOTACTIVITY = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYSETTING = 7;

  private static final int LAYOUT_ACTIVITYSIGNIN = 8;

  private static final int LAYOUT_ACTIVITYSPLASH = 9;

  private static final int LAYOUT_ACTIVITYSPLITTUNNEL = 10;

  private static final int LAYOUT_DIALOGCHECKEMAIL = 11;

  private static final int LAYOUT_DIALOGCONNECTSUCCESS = 12;

  private static final int LAYOUT_DIALOGCONNECTIONREPORT = 13;

  private static final int LAYOUT_DIALOGPREMIUMGUIDE = 14;

  private static final int LAYOUT_DIALOGPRIVACYPOLICY = 15;

  private static final int LAYOUT_DIALOGRATEING = 16;

  private static final int LAYOUT_DIALOGREWARDEDINTERSTITIALADTIPS = 17;

  private static final int LAYOUT_DIALOGVPNLOCATIONS = 18;

  private static final int LAYOUT_FRAGACCOUNTANDSETTING = 19;

  private static final int LAYOUT_FRAGHOME = 20;

  private static final int LAYOUT_FRAGINVITE = 21;

  private static final int LAYOUT_FRAGUPGRADETOPREMIUM = 22;

  private static final int LAYOUT_ITEMAPPINFO = 23;

  private static final int LAYOUT_ITEMVPNCITY = 24;

  private static final int LAYOUT_ITEMVPNCOUNTRY = 25;

  private static final int LAYOUT_LAYOUTCHANGEPASSWORD = 26;

  private static final int LAYOUT_LAYOUTCHANGEPASSWORDSUCCESS = 27;

  private static final int LAYOUT_LAYOUTPREMIUMMEMBER = 28;

  private static final int LAYOUT_LAYOUTUPGRADETOPREMIUM = 29;

  /**
   * The last constant, 30, equals the number of entries, which is also the initial capacity given
   * to layoutIds and sKeys. Adding a layout takes a new unique positive constant, a layoutIds
   * entry, a switch case and an sKeys entry; missing any one makes the two directions disagree.
   */
  private static final int LAYOUT_LAYOUTVPNLOCATIONHEADER = 30;

  // Maps layout resource ids to the case numbers used by getDataBinder.
  public static final SparseIntArray layoutIds = new SparseIntArray(30);

  static {
    // The static initializer runs once, when the class is loaded, so the table is full before any
    // getDataBinder call reads it. Each key is an R.layout id and each value is a case number from
    // above, one entry per layout.
    layoutIds.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    layoutIds.put(R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
    layoutIds.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    layoutIds.put(R.layout.activity_create_account, LAYOUT_ACTIVITYCREATEACCOUNT);
    layoutIds.put(R.layout.activity_forgot_activity, LAYOUT_ACTIVITYFORGOTACTIVITY);
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    layoutIds.put(R.layout.activity_sign_in, LAYOUT_ACTIVITYSIGNIN);
    layoutIds.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIds.put(R.layout.activity_split_tunnel, LAYOUT_ACTIVITYSPLITTUNNEL);
    layoutIds.put(R.layout.dialog_check_email, LAYOUT_DIALOGCHECKEMAIL);
    layoutIds.put(R.layout.dialog_connect_success, LAYOUT_DIALOGCONNECTSUCCESS);
    layoutIds.put(R.layout.dialog_connection_report, LAYOUT_DIALOGCONNECTIONREPORT);
    layoutIds.put(R.layout.dialog_premium_guide, LAYOUT_DIALOGPREMIUMGUIDE);
    layoutIds.put(R.layout.dialog_privacy_policy, LAYOUT_DIALOGPRIVACYPOLICY);
    layoutIds.put(R.layout.dialog_rateing, LAYOUT_DIALOGRATEING);
    layoutIds.put(R.layout.dialog_rewarded_interstitial_ad_tips, LAYOUT_DIALOGREWARDEDINTERSTITIALADTIPS);
    layoutIds.put(R.layout.dialog_vpn_locations, LAYOUT_DIALOGVPNLOCATIONS);
    layoutIds.put(R.layout.frag_account_and_setting, LAYOUT_FRAGACCOUNTANDSETTING);
    layoutIds.put(R.layout.frag_home, LAYOUT_FRAGHOME);
    layoutIds.put(R.layout.frag_invite, LAYOUT_FRAGINVITE);
    layoutIds.put(R.layout.frag_upgrade_to_premium, LAYOUT_FRAGUPGRADETOPREMIUM);
    layoutIds.put(R.layout.item_app_info, LAYOUT_ITEMAPPINFO);
    layoutIds.put(R.layout.item_vpn_city, LAYOUT_ITEMVPNCITY);
    layoutIds.put(R.layout.item_vpn_country, LAYOUT_ITEMVPNCOUNTRY);
    layoutIds.put(R.layout.layout_change_password, LAYOUT_LAYOUTCHANGEPASSWORD);
    layoutIds.put(R.layout.layout_change_password_success, LAYOUT_LAYOUTCHANGEPASSWORDSUCCESS);
    layoutIds.put(R.layout.layout_premium_member, LAYOUT_LAYOUTPREMIUMMEMBER);
    layoutIds.put(R.layout.layout_upgrade_to_premium, LAYOUT_LAYOUTUPGRADETOPREMIUM);
    layoutIds.put(R.layout.layout_vpn_location_header, LAYOUT_LAYOUTVPNLOCATIONHEADER);
  }

  /**
   * Builds a new four-element list on each call, matching the capacity passed to ArrayList. The
   * data binding framework can use these mappers to resolve layouts this class answers with null
   * or 0.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.telmevik.middleware.DataBinderMapperImpl());
    result.add(new com.ixvinia.vpn.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves in three steps. Example: for R.layout.frag_home, layoutIds gives 20, the root tag
   * must equal "layout/frag_home_0", and a FragHomeBindingImpl is returned. An unknown id gives 0,
   * skips every check and returns null. A known id with no tag throws RuntimeException, and one
   * with any other tag throws IllegalArgumentException.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Gives 0 for any id not put in layoutIds above, which is the not-found signal tested next.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and checked for null before the switch, so no case has to handle a
      // missing tag itself.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is one case per constant. Since every value in layoutIds comes from these constants,
      // a found id always matches a case and returns or throws inside the switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // equals is called on the literal, not on the tag, so a tag that is not a String simply
          // fails the match and reaches the throw below, with no cast needed.
          if("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(bindingComponent, view);
          }
          // Throwing here, instead of returning null, keeps a known layout with a mismatched tag
          // from being passed on as if it were unknown. The message includes the tag received, to
          // show what the view actually carried.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNT: {
          if("layout/activity_account_0".equals(tag)) {
            return new ActivityAccountBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEACCOUNT: {
          if("layout/activity_create_account_0".equals(tag)) {
            return new ActivityCreateAccountBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGOTACTIVITY: {
          if("layout/activity_forgot_activity_0".equals(tag)) {
            return new ActivityForgotActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNIN: {
          if("layout/activity_sign_in_0".equals(tag)) {
            return new ActivitySignInBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLITTUNNEL: {
          if("layout/activity_split_tunnel_0".equals(tag)) {
            return new ActivitySplitTunnelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_split_tunnel is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHECKEMAIL: {
          if("layout/dialog_check_email_0".equals(tag)) {
            return new DialogCheckEmailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_check_email is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONNECTSUCCESS: {
          if("layout/dialog_connect_success_0".equals(tag)) {
            return new DialogConnectSuccessBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_connect_success is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONNECTIONREPORT: {
          if("layout/dialog_connection_report_0".equals(tag)) {
            return new DialogConnectionReportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_connection_report is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPREMIUMGUIDE: {
          if("layout/dialog_premium_guide_0".equals(tag)) {
            return new DialogPremiumGuideBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_premium_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACYPOLICY: {
          if("layout/dialog_privacy_policy_0".equals(tag)) {
            return new DialogPrivacyPolicyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRATEING: {
          if("layout/dialog_rateing_0".equals(tag)) {
            return new DialogRateingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rateing is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREWARDEDINTERSTITIALADTIPS: {
          if("layout/dialog_rewarded_interstitial_ad_tips_0".equals(tag)) {
            return new DialogRewardedInterstitialAdTipsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rewarded_interstitial_ad_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVPNLOCATIONS: {
          if("layout/dialog_vpn_locations_0".equals(tag)) {
            return new DialogVpnLocationsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vpn_locations is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGACCOUNTANDSETTING: {
          if("layout/frag_account_and_setting_0".equals(tag)) {
            return new FragAccountAndSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_account_and_setting is invalid. Received: " + tag);
        }
        // Same pattern as every case: only the exact tag string for this layout builds
        // FragHomeBindingImpl; anything else throws.
        case  LAYOUT_FRAGHOME: {
          if("layout/frag_home_0".equals(tag)) {
            return new FragHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGINVITE: {
          if("layout/frag_invite_0".equals(tag)) {
            return new FragInviteBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGUPGRADETOPREMIUM: {
          if("layout/frag_upgrade_to_premium_0".equals(tag)) {
            return new FragUpgradeToPremiumBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_upgrade_to_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPINFO: {
          if("layout/item_app_info_0".equals(tag)) {
            return new ItemAppInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_app_info is invalid. Received: " + tag);
        }
        // Same pattern as every case: the tag must be "layout/item_vpn_city_0" for an
        // ItemVpnCityBindingImpl.
        case  LAYOUT_ITEMVPNCITY: {
          if("layout/item_vpn_city_0".equals(tag)) {
            return new ItemVpnCityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_vpn_city is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVPNCOUNTRY: {
          if("layout/item_vpn_country_0".equals(tag)) {
            return new ItemVpnCountryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_vpn_country is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHANGEPASSWORD: {
          if("layout/layout_change_password_0".equals(tag)) {
            return new LayoutChangePasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHANGEPASSWORDSUCCESS: {
          if("layout/layout_change_password_success_0".equals(tag)) {
            return new LayoutChangePasswordSuccessBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_change_password_success is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPREMIUMMEMBER: {
          if("layout/layout_premium_member_0".equals(tag)) {
            return new LayoutPremiumMemberBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_premium_member is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUPGRADETOPREMIUM: {
          if("layout/layout_upgrade_to_premium_0".equals(tag)) {
            return new LayoutUpgradeToPremiumBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_upgrade_to_premium is invalid. Received: " + tag);
        }
        // The last case, number 30; a new layout's case goes after it with the next constant.
        case  LAYOUT_LAYOUTVPNLOCATIONHEADER: {
          if("layout/layout_vpn_location_header_0".equals(tag)) {
            return new LayoutVpnLocationHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_vpn_location_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIds had no entry for the id, so the caller can try another mapper.
    return null;
  }

  /**
   * Works on an array of root views. It reads only the first view's tag, and every path ends in
   * null or an exception; no binding is built here for any layout.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Returning before views[0] is read keeps an empty array from throwing
    // ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for null; its value is not compared with
      // any layout string.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Gives null for every id, including ids that some other mapper might name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Reverse lookup from a root view tag to a layout resource id. Example: "layout/item_vpn_city_0"
   * gives R.layout.item_vpn_city. A null tag or a string not in sKeys gives 0, the same not-found
   * value layoutIds uses.
   */
  @Override
  public final int getLayoutId(String tag) {
    Integer tmpVal;
    // A null check is needed before the lookup: HashMap.get accepts a null key, but the result
    // would be unboxed at the return.
    if(tag == null) {
      return 0;
    }
    tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The explicit null test is needed because unboxing a null Integer straight to int would throw
    // NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Keeping the tag table in a nested class means Java initializes it on first use of
   * InnerLayoutIdLookup, such as the first getLayoutId call, not when DataBinderMapperImpl itself
   * loads.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * Keys must match the strings tested in getDataBinder character for character. Otherwise
     * getLayoutId returns 0 for a tag that getDataBinder accepts, or the reverse. Each value is an
     * R.layout id, the same key type layoutIds uses.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // One entry per layout, in the same order as layoutIds, so the two tables are easy to
      // compare line by line when a layout is added or renamed.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_account_0", R.layout.activity_account);
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_create_account_0", R.layout.activity_create_account);
      sKeys.put("layout/activity_forgot_activity_0", R.layout.activity_forgot_activity);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_sign_in_0", R.layout.activity_sign_in);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_split_tunnel_0", R.layout.activity_split_tunnel);
      sKeys.put("layout/dialog_check_email_0", R.layout.dialog_check_email);
      sKeys.put("layout/dialog_connect_success_0", R.layout.dialog_connect_success);
      sKeys.put("layout/dialog_connection_report_0", R.layout.dialog_connection_report);
      sKeys.put("layout/dialog_premium_guide_0", R.layout.dialog_premium_guide);
      sKeys.put("layout/dialog_privacy_policy_0", R.layout.dialog_privacy_policy);
      sKeys.put("layout/dialog_rateing_0", R.layout.dialog_rateing);
      sKeys.put("layout/dialog_rewarded_interstitial_ad_tips_0", R.layout.dialog_rewarded_interstitial_ad_tips);
      sKeys.put("layout/dialog_vpn_locations_0", R.layout.dialog_vpn_locations);
      sKeys.put("layout/frag_account_and_setting_0", R.layout.frag_account_and_setting);
      sKeys.put("layout/frag_home_0", R.layout.frag_home);
      sKeys.put("layout/frag_invite_0", R.layout.frag_invite);
      sKeys.put("layout/frag_upgrade_to_premium_0", R.layout.frag_upgrade_to_premium);
      sKeys.put("layout/item_app_info_0", R.layout.item_app_info);
      sKeys.put("layout/item_vpn_city_0", R.layout.item_vpn_city);
      sKeys.put("layout/item_vpn_country_0", R.layout.item_vpn_country);
      sKeys.put("layout/layout_change_password_0", R.layout.layout_change_password);
      sKeys.put("layout/layout_change_password_success_0", R.layout.layout_change_password_success);
      sKeys.put("layout/layout_premium_member_0", R.layout.layout_premium_member);
      sKeys.put("layout/layout_upgrade_to_premium_0", R.layout.layout_upgrade_to_premium);
      sKeys.put("layout/layout_vpn_location_header_0", R.layout.layout_vpn_location_header);
    }
  }
}
