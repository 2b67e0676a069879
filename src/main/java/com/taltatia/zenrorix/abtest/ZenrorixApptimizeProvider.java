/*
 * Answers A/B-test questions for the UI by turning experiment variables into layout ids, drawable
 * ids, flags, a tab array and a banner URL. Each public method that reads a variable calls
 * createExperimentVars first, directly or through another query; that call lazily fills three
 * static maps with one ApptimizeVar per variable of the matching type. The private lookups then
 * prefer a SettingsStorage entry stored under the variable's name over the ApptimizeVar value.
 * Several public checks share one variable and split its values between them, so their results are
 * mutually exclusive. Resources, the density string and the device type are captured once in the
 * constructor.
 */
package com.taltatia.zenrorix.abtest;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.apptimize.ApptimizeVar;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.onboarding.TourActivity;
import com.taltatia.zenrorix.onboarding.ab.merge_slides.login.TourWithLoginActivity;
import com.taltatia.zenrorix.sio.sio_ab_test.SioFeature;
import com.velmenix.android.R;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Provide information from AB-Testing.
 * One variable value is taken from SettingsStorage, if  present, or from {@link ApptimizeVar}
 * {@link #apptimizeIntegerVars} {@link #apptimizeStringVars} {@link #apptimizeBooleanVars} hold one
 * {@link ApptimizeVar} per variable of the matching type.
 *
 * Note: This is logging some messages.
 *
 * @see SettingsStorage
 */
public class ZenrorixApptimizeProvider {

    /**
     * Banner path template; its three %s slots take, in order, the generalized density, the device
     * type and the variant letter A or B, and it ends in .png so landscape can swap that suffix.
     */
    private static final String OFFER_OF_THE_WEEK_BANNER_URL = "http://app-config.example/OfferBanner/android/%s/partner_banner_%s_android%s.png";
    
    /**
     * Static, so built once per class load by createExperimentVars and shared by every instance;
     * null until the first query, which is why the private lookups must run after that call.
     */
    private static Map<ApptimizeContract.Variable, ApptimizeVar<Integer>> apptimizeIntegerVars;
    private static Map<ApptimizeContract.Variable, ApptimizeVar<String>> apptimizeStringVars;
    private static Map<ApptimizeContract.Variable, ApptimizeVar<Boolean>> apptimizeBooleanVars;
    
    private final Resources resources;
    private final SettingsStorage settingsStorage;
    /**
     * Read once from a string resource; fills the first slot of the banner template.
     */
    private final String generalizedDensity;
    private final RemoteConfig remoteConfig;
    /**
     * "tablet" when the isTablet bool resource is true, else "mobile"; fills the second slot of
     * the banner template.
     */
    private final String deviceType;
    
    @Inject
    public ZenrorixApptimizeProvider(Context context, SettingsStorage settingsStorage, RemoteConfig remoteConfig) {
        this.resources = context.getResources();
        this.settingsStorage = settingsStorage;
        this.generalizedDensity = context.getString(R.string.generalized_density);
        this.remoteConfig = remoteConfig;
        this.deviceType = resources.getBoolean(R.bool.isTablet) ? "tablet" : "mobile";
    }
    
    /**
     * Maps AGGREGATED_ICON 1, 2 and 3 to drawables A, B and C; 0 and any other value, such as 5,
     * return 0 instead of a drawable id.
     */
    public int getAggregatedIconId() {
        int aggregatedIconId;
        
        // Must precede the lookup: the private getters read the static maps directly and would hit
        // a null map on the first call.
        createExperimentVars();
        
        // The Integer is unboxed for the switch; a stored settings value takes precedence over the
        // experiment value.
        switch (getVariableValueInteger(ApptimizeContract.Variable.AGGREGATED_ICON)) {
            case 1:
                Hipster.d("AggregatedIconId Variant A");
                aggregatedIconId = R.drawable.btn_linkout_agg;
                break;
            case 2:
                Hipster.d("AggregatedIconId Variant B");
                aggregatedIconId = R.drawable.btn_linkout_agg_b;
                break;
            case 3:
                Hipster.d("AggregatedIconId Variant C");
                aggregatedIconId = R.drawable.btn_linkout_agg_c;
                break;
            case 0:
            default:
                Hipster.d("AggregatedIconId Variant Default");
                aggregatedIconId = 0;
                break;
        }
        
        return aggregatedIconId;
    }
    
    public int getBrochureItemLayoutResourceId() {
        int layoutId;
    
        createExperimentVars();
        
        // Shares USER_FEED_LAYOUT_ITEM with showFramelessBrochures, so value 1 gives layout A and
        // frameless brochures together.
        switch (getVariableValueInteger(ApptimizeContract.Variable.USER_FEED_LAYOUT_ITEM)) {
            case 1:
                Hipster.d("UserFeedLayoutItem Variant A");
                layoutId = R.layout.grid_brochure_item_a;
                break;
            case 0:
            default:
                Hipster.d("UserFeedLayoutItem Variant Default");
                layoutId = R.layout.grid_brochure_item;
                break;
        }
        
        return layoutId;
    }
    
    /**
     * Returns TourActivity when any of the five onboarding experiments is on and
     * TourWithLoginActivity otherwise; the || chain stops at the first true check, so later checks
     * neither run nor log. Example: with
     * BROCHURE_VIEWER_NEXT_BUTTON_AND_AFTER_ONBOARDING_OPEN_BROCHURE at 0 and
     * BOTTOM_BAR_NEXT_BUTTON_AND_AFTER_ONBOARDING_OPEN_BROCHURE at 2, the first two checks return
     * false and the third true, giving TourActivity.
     */
    public Class getTourActivity() {
        //One of the brochure viewer experiments is running
        return isBrochureViewerNextButtonAndDirectToBrochureAfterOnboardingEnabled()
            || isBottomBarNextButtonAndDirectToBrochureAfterOnboardingEnabled()
            || isBottomBarNextButtonHiddenOnFirstPageAndDirectToBrochureAfterOnboardingEnabled()
            || isNewBrochureViewerNextButtonAndDirectToBrochureAfterOnboardingEnabled()
            || isNewBrochureViewerNextButtonHiddenOnFirstPageAndDirectToBrochureAfterOnboardingEnabled()
                ? TourActivity.class : TourWithLoginActivity.class;
    }
    
    /**
     * Home screen is being loaded with the search box in the Toolbar (Variant A)
     *
     * @return R.layout.activity_main - Default, R.layout.activity_main_search - Variant A
     */
    public int getHomeLayoutId() {
        int layoutId;
        
        createExperimentVars();
        
        // Reads HOME_VISIBLE_SEARCH, the same variable isNewSearchEnabled tests, so the search
        // layout and the new-search flag follow one value.
        switch (getVariableValueInteger(ApptimizeContract.Variable.HOME_VISIBLE_SEARCH)) {
            case 1:
                Hipster.d("visibleSearch Variant A");
                layoutId = R.layout.activity_main_search;
                break;
            case 0:
            default:
                Hipster.d("visibleSearch Variant Default");
                layoutId = R.layout.activity_main;
                break;
        }
        
        return layoutId;
    }
    
    public int getHomeTabs() {
        // Goes through isSeasonalShelfEnabled, which builds the maps, so no separate
        // createExperimentVars call is needed here.
        return isSeasonalShelfEnabled() ? R.array.home_tabs_seasonal : R.array.home_tabs;
    }
    
    /**
     * Variant of the navigation drawer whose coupons entry follows the offers entry; off by
     * default.
     */
    public boolean isCouponMenuItemAfterOffer() {
        createExperimentVars();

        // The Boolean from the lookup is unboxed to the primitive return; a stored settings value
        // overrides the experiment.
        return getVariableValueBoolean(ApptimizeContract.Variable.COUPON_MENU_ITEM_AFTER_OFFER);
    }

    public boolean isSeasonalShelfEnabled() {
        createExperimentVars();
        
        return getVariableValueBoolean(ApptimizeContract.Variable.SEASONAL_SHELF);
    }
    
    public boolean isBrochureViewerNextButtonAndDirectToBrochureAfterOnboardingEnabled() {
        createExperimentVars();
        
        boolean enabled;
        
        // Only value 1 enables; 0 and any other value disable.
        switch (getVariableValueInteger(ApptimizeContract.Variable.BROCHURE_VIEWER_NEXT_BUTTON_AND_AFTER_ONBOARDING_OPEN_BROCHURE)) {
            case 1:
                Hipster.d("Brochure viewer next button and direct to brochure enabled");
                enabled = true;
                break;
            case 0:
            default:
                Hipster.d("Brochure viewer next button and direct to brochure disabled");
                enabled = false;
                break;
        }
        
        return enabled;
    }
    
    public boolean isBottomBarNextButtonAndDirectToBrochureAfterOnboardingEnabled() {
        createExperimentVars();
        
        boolean enabled;
        
        // Value 1 of this variable belongs to this check and value 2 to the hidden-on-first-page
        // check below, so at most one of the two returns true.
        switch (getVariableValueInteger(ApptimizeContract.Variable.BOTTOM_BAR_NEXT_BUTTON_AND_AFTER_ONBOARDING_OPEN_BROCHURE)) {
            case 1:
                Hipster.d("Brochure viewer bottom navigation next button and direct to brochure enabled");
                enabled = true;
                break;
            // Placing default before case 0 changes nothing: both labels share the disabled block.
            default:
            case 0:
                Hipster.d("Brochure viewer next button bottom navigation and direct to brochure disabled");
                enabled = false;
                break;
        }
        
        return enabled;
    }
    
    public boolean isBottomBarNextButtonHiddenOnFirstPageAndDirectToBrochureAfterOnboardingEnabled() {
        createExperimentVars();
        
        boolean enabled;
        
        // Only value 2 enables; value 1 is left to the plain bottom-bar check.
        switch (getVariableValueInteger(ApptimizeContract.Variable.BOTTOM_BAR_NEXT_BUTTON_AND_AFTER_ONBOARDING_OPEN_BROCHURE)) {
            case 2:
                Hipster.d("Brochure viewer bottom navigation next button and direct to brochure enabled");
                enabled = true;
                break;
            default:
            case 0:
            case 1:
                Hipster.d("Brochure viewer next button bottom navigation and direct to brochure disabled");
                enabled = false;
                break;
        }
        
        return enabled;
    }
    
    public boolean isNewBrochureViewerNextButtonAndDirectToBrochureAfterOnboardingEnabled() {
        createExperimentVars();
        
        boolean enabled;
        
        // Value 1 here and value 2 in the hidden-on-first-page check split
        // NEW_BROCHURE_VIEWER_NEXT_BUTTON_AND_AFTER_ONBOARDING_OPEN_BROCHURE, so the two never
        // both return true.
        switch (getVariableValueInteger(ApptimizeContract.Variable.NEW_BROCHURE_VIEWER_NEXT_BUTTON_AND_AFTER_ONBOARDING_OPEN_BROCHURE)) {
            case 1:
                Hipster.d("New brochure viewer next button and direct to brochure enabled");
                enabled = true;
                break;
            case 0:
            default:
                Hipster.d("New brochure viewer next button and direct to brochure disabled");
                enabled = false;
                break;
        }
        
        return enabled;
    }
    
    public boolean isNewBrochureViewerNextButtonHiddenOnFirstPageAndDirectToBrochureAfterOnboardingEnabled() {
        createExperimentVars();
        
        boolean enabled;
        
        // Only value 2 enables; 0, 1 and unknown values fall into the disabled block.
        switch (getVariableValueInteger(ApptimizeContract.Variable.NEW_BROCHURE_VIEWER_NEXT_BUTTON_AND_AFTER_ONBOARDING_OPEN_BROCHURE)) {
            case 2:
                Hipster.d("Brochure viewer bottom navigation next button and direct to brochure enabled");
                enabled = true;
                break;
            default:
            case 0:
            case 1:
                Hipster.d("Brochure viewer next button bottom navigation and direct to brochure disabled");
                enabled = false;
                break;
        }
        
        return enabled;
    }
    
    /**
     * Fixed color resource; no experiment is consulted.
     */
    public int getSeasonalShelfPrimaryColor() {
        return R.color.seasonal_shelf_primary;
    }
    
    public String getShelfFirstPlacementId() {
        // The SIO placement wins when that feature is enabled; only otherwise is
        // isSuggestionTilesEnabled evaluated, and with both off the id is an empty string.
        return SioFeature.getSioFeature().isEnabled() ? resources.getString(R.string.shelf_sio_first_placement_id) : isSuggestionTilesEnabled() ? resources.getString(R.string.suggestion_tiles_first_placement_id) : "";
    }
    
    public String getShelfSecondPlacementId() {
        // Same precedence as the first placement id: SIO, then suggestion tiles, then empty
        // string.
        return SioFeature.getSioFeature().isEnabled() ? resources.getString(R.string.shelf_sio_second_placement_id) : isSuggestionTilesEnabled() ? resources.getString(R.string.suggestion_tiles_second_placement_id) : "";
    }
    
    public int getSimilarBrochuresNotificationCount() {
        createExperimentVars();
        
        // Returns the raw integer with no range check, so a settings override passes through
        // unchanged.
        return getVariableValueInteger(ApptimizeContract.Variable.NEXT_BROCHURE_BUTTON_NOTIFICATION_COUNT);
    }
    
    public boolean showFramelessBrochures() {
        createExperimentVars();
        
        boolean newLeaflet;
        
        // Value 1 of USER_FEED_LAYOUT_ITEM means frameless, matching layout A in
        // getBrochureItemLayoutResourceId.
        switch (getVariableValueInteger(ApptimizeContract.Variable.USER_FEED_LAYOUT_ITEM)) {
            case 1:
                Hipster.d("UserFeedLayoutItem Variant A");
                newLeaflet = true;
                break;
            case 0:
            default:
                Hipster.d("UserFeedLayoutItem Variant Default");
                newLeaflet = false;
                break;
        }
        
        return newLeaflet;
    }
    
    /**
     * @return the variable value for the sorting of the popular shelf.
     */
    public boolean isSortingInControl() {
        createExperimentVars();
        
        // Uses the boolean lookup, so POPULAR_SHELF_SORTING must be declared with Boolean type to
        // be in the boolean map.
        return getVariableValueBoolean(ApptimizeContract.Variable.POPULAR_SHELF_SORTING);
    }
    
    public boolean isNewSearchEnabled() {
        createExperimentVars();
        
        // Comparing with Integer.valueOf(1).equals gives true only for 1 and false for null
        // instead of failing on unboxing.
        return Integer.valueOf(1).equals(getVariableValueInteger(ApptimizeContract.Variable.HOME_VISIBLE_SEARCH));
    }
    
    public boolean isShelfQuickFavoritesEnabled() {
        
        createExperimentVars();
        
        boolean isQuickFavoritesEnabled;
        
        // Value 1 turns quick favorites on; 0 and any other value leave them off.
        switch (getVariableValueInteger(ApptimizeContract.Variable.QUICK_FAVORITES)) {
            case 1:
                Hipster.d("Quick favorites Variant A");
                isQuickFavoritesEnabled = true;
                break;
            case 0:
            default:
                Hipster.d("Quick favorites Variant Default");
                isQuickFavoritesEnabled = false;
                break;
        }
        
        return isQuickFavoritesEnabled;
    }
    
    public boolean isSuggestionTilesEnabled() {
        boolean isSuggestionTilesEnabled;
        
        createExperimentVars();
        
        // Value 1 enables suggestion tiles; any other value disables them, which makes the shelf
        // placement ids fall back to empty when SIO is off.
        switch (getVariableValueInteger(ApptimizeContract.Variable.SUGGESTION_TILES)) {
            case 1:
                Hipster.d("Suggestion tiles enabled");
                isSuggestionTilesEnabled = true;
                break;
            case 0:
            default:
                Hipster.d("Suggestion tiles disabled");
                isSuggestionTilesEnabled = false;
                break;
        }
        
        return isSuggestionTilesEnabled;
    }
    
    public boolean isNewBrochureViewerEnabled() {
        boolean isNewBrochureViewerEnabled;
        
        createExperimentVars();
        
        // Value 1 enables the new viewer; other values keep it off.
        switch (getVariableValueInteger(ApptimizeContract.Variable.NEW_BROCHURE_VIEWER)) {
            case 1:
                Hipster.d("New brochure viewer enabled");
                isNewBrochureViewerEnabled = true;
                break;
            case 0:
            default:
                Hipster.d("New brochure viewer disabled");
                isNewBrochureViewerEnabled = false;
                break;
        }
        
        return isNewBrochureViewerEnabled;
    }
    
    /**
     * @return
     * null for {@link ApptimizeVar#value()} == 0
     * banner image A for {@link ApptimizeVar#value()} == 1
     * banner image B for {@link ApptimizeVar#value()} == 2
     */
    public String getOfferOfTheWeekBannerUrl() {
        createExperimentVars();

        String offerOfTheWeekUrl;
        
        // Kept as Integer and compared with equals; the chain below covers 0, 1, 2 and everything
        // else.
        Integer variant = getVariableValueInteger(ApptimizeContract.Variable.OFFER_OF_THE_WEEK_V3);
        
        if (variant.equals(0)) {
            offerOfTheWeekUrl = null;
        } else if (variant.equals(1)) {
            // Example: density "xhdpi" and device type "mobile" give a path under an xhdpi folder
            // ending in partner_banner_mobile_androidA.png.
            offerOfTheWeekUrl = String.format(OFFER_OF_THE_WEEK_BANNER_URL, getGeneralizedDensity(), getDeviceType(), "A");
            if (isLandscape()) {
                // Landscape swaps the trailing .png for _landscape.png, giving for example
                // partner_banner_mobile_androidA_landscape.png.
                offerOfTheWeekUrl = offerOfTheWeekUrl.replace(".png", "_landscape.png");
            }
        } else if (variant.equals(2)) {
            // Same as variant A with the letter B.
            offerOfTheWeekUrl = String.format(OFFER_OF_THE_WEEK_BANNER_URL, getGeneralizedDensity(), getDeviceType(), "B");
            if (isLandscape()) {
                offerOfTheWeekUrl = offerOfTheWeekUrl.replace(".png", "_landscape.png");
            }
        } else {
            // Any value other than 0, 1 or 2, such as 3, is logged as an error and yields null
            // like variant 0.
            Hipster.e("Variant for Offer Of The Week not initialized!");
            offerOfTheWeekUrl = null;
        }

        return offerOfTheWeekUrl;
    }
    
    public Map<ApptimizeContract.Variable, ApptimizeVar<Integer>> getApptimizeIntegerVars() {
        // Returns the shared static map itself after ensuring it exists, so changes made by a
        // caller are seen by every instance.
        createExperimentVars();
        return apptimizeIntegerVars;
    }
    
    public Map<ApptimizeContract.Variable, ApptimizeVar<String>> getApptimizeStringVars() {
        createExperimentVars();
        return apptimizeStringVars;
    }
    
    public Map<ApptimizeContract.Variable, ApptimizeVar<Boolean>> getApptimizeBooleanVars() {
        createExperimentVars();
        return apptimizeBooleanVars;
    }
    
    private Integer getVariableValueInteger(ApptimizeContract.Variable variable) {
        // A SettingsStorage entry under the variable's name overrides the experiment; otherwise
        // the value comes from the ApptimizeVar in the integer map. The maps must already be built
        // and the variable must be of Integer type, since only those variables are in this map.
        return !settingsStorage.contains(variable.getName()) ? apptimizeIntegerVars.get(variable).value() : Integer.valueOf(settingsStorage.readIntValue(variable.getName()));
    }
    
    /**
     * The same lookup for the variable whose remote key is name.
     */
    public Integer getVariableValueInteger(String name) {
        // Public entry point, so it builds the maps itself before the private lookup.
        createExperimentVars();
        // Linear scan over all variables comparing names; the first match is looked up, and an
        // unknown name returns null, which callers must handle.
        for (ApptimizeContract.Variable variable : ApptimizeContract.Variable.values()) {
            if (variable.getName().equals(name)) {
                return getVariableValueInteger(variable);
            }
        }
        return null;
    }

    private String getVariableValueString(ApptimizeContract.Variable variable) {
        // Same override rule as the integer lookup, against the string map.
        return !settingsStorage.contains(variable.getName()) ? apptimizeStringVars.get(variable).value() : settingsStorage.readStringValue(variable.getName());
    }
    
    private Boolean getVariableValueBoolean(ApptimizeContract.Variable variable) {
        // Same override rule, against the boolean map; the stored boolean is boxed to match the
        // return type.
        return !settingsStorage.contains(variable.getName()) ? apptimizeBooleanVars.get(variable).value() : Boolean.valueOf(settingsStorage.readBooleanValue(variable.getName()));
    }
    
    /**
     * Fills each of the three maps only while it is null, so after the first call this is three
     * null checks; each pass walks every variable and keeps those whose declared type matches the
     * map.
     */
    private static void createExperimentVars() {
        if (apptimizeIntegerVars == null) {
            apptimizeIntegerVars = new HashMap<>();
            for (ApptimizeContract.Variable apptimizeVar : ApptimizeContract.Variable.values()) {
                // Class objects are compared by identity; a variable whose type is none of
                // Integer, String or Boolean lands in no map.
                if (apptimizeVar.getType() == Integer.class) {
                    // The default is cast to the declared type, so a variable's default must match
                    // its type or this throws ClassCastException on first use.
                    apptimizeIntegerVars.put(apptimizeVar, ApptimizeVar.createInteger(apptimizeVar.getName(), (Integer) apptimizeVar.getDefault()));
                }
            }
        }
        
        if (apptimizeStringVars == null) {
            apptimizeStringVars = new HashMap<>();
            for (ApptimizeContract.Variable apptimizeVar : ApptimizeContract.Variable.values()) {
                if (apptimizeVar.getType() == String.class) {
                    apptimizeStringVars.put(apptimizeVar, ApptimizeVar.createString(apptimizeVar.getName(), (String) apptimizeVar.getDefault()));
                }
            }
        }
        
        if (apptimizeBooleanVars == null) {
            apptimizeBooleanVars = new HashMap<>();
            for (ApptimizeContract.Variable apptimizeVar : ApptimizeContract.Variable.values()) {
                if (apptimizeVar.getType() == Boolean.class) {
                    apptimizeBooleanVars.put(apptimizeVar, ApptimizeVar.createBoolean(apptimizeVar.getName(), (Boolean) apptimizeVar.getDefault()));
                }
            }
        }
    }
    
    private String getGeneralizedDensity() {
        return generalizedDensity;
    }
    
    private String getDeviceType() {
        return deviceType;
    }
    
    private boolean isLandscape() {
        // Read on each call, so a rotation is reflected in the next banner URL.
        return resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
