/*
 * Loads a brochure shelf for one sort option. getData builds the list URL in getBrochures, fetches
 * it into Brochures, and then sorts it by publisher name or, for the popular option, may regroup
 * it under an A/B test. FlaggedBrochuresLoader calls getData from its background load and then
 * applies highlight flags to the result. Remote variables decide whether the popular list comes
 * from the smart-shelf endpoint and whether crowded publishers move to the front. The last result
 * is cached and delivered again until BrochureHelper reports it as old.
 */
package de.zenrorix.android.loader;

import android.content.Context;

import com.apptimize.Apptimize;
import com.apptimize.ApptimizeVar;

import de.zenrorix.android.R;
import de.zenrorix.android.helper.BrochureHelper;
import de.zenrorix.android.models.Brochure;
import de.zenrorix.android.models.Brochures;
import de.zenrorix.android.utils.Settings;
import de.zenrorix.android.utils.UrlBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpException;
import org.json.JSONException;

public class BrochuresLoader extends FlaggedBrochuresLoader<Brochures> {

	private static final String TAG = BrochuresLoader.class.getSimpleName();
    /**
     * A remote string variable read with Boolean.parseBoolean, so only "true", in any letter case,
     * turns the smart shelf on; it defaults to "false".
     */
    private static ApptimizeVar<String> sSmartShelf = ApptimizeVar.createString("smartShelf", "false");

	/**
	 * Sort options passed to the constructor. Both -1 and any unknown value fetch the popular
	 * list, and only -1 is then sorted by publisher name.
	 */
	public static final int OPTION_NEW = 0;
	public static final int OPTION_POPULAR = 2;
	public static final int OPTION_NEAR = 1;
	public static final int OPTION_ALPHABETICALLY = -1;
	/**
	 * The smallest number of brochures from one publisher that moves its group to the front in the
	 * crowded-shelf test.
	 */
	public static final int CROWDED_THRESHOLD = 5;

	private Brochures mBrochures;
	private int mSortOption;
	private boolean mOnlyWithCoupons;
	private boolean mIgnoreSectorFilter;

	public BrochuresLoader(Context context, int sortOption) {
		super(context);
		mSortOption = sortOption;
	}

	public BrochuresLoader(Context context, int sortOption, boolean onlyWithCoupons) {
		super(context);
		mSortOption = sortOption;
		mOnlyWithCoupons = onlyWithCoupons;
	}

	@Override
	protected void onStartLoading() {
		if (mBrochures != null && !BrochureHelper.isOld(getContext(), mBrochures)) {
			deliverResult(mBrochures);
		} else {
			forceLoad();
		}
	}

	@Override
	public Brochures getData() {
		try {
			// If the fetch throws, mBrochures keeps its previous value, so the last good list, or
			// null, is returned.
			mBrochures = getBrochures(mSortOption);
			
			switch (mSortOption) {
			case OPTION_ALPHABETICALLY:
				sortBrochuresAlphabetically();
				break;
			case OPTION_POPULAR:
				applyABTest();
				break;
			}
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return mBrochures;
	}

	@Override
	protected void onStopLoading() {
		cancelLoad();
	}
	
	/**
	 * Can be used to ignore the user sector filter, 
	 * defaults to use the sector filter.
	 * 
	 * @param ignore (true: filter will not be used in server request)
	 */
	public void setIgnoreSectorFilter(boolean ignore) {
		mIgnoreSectorFilter = ignore;
	}

	private Brochures getBrochures(int brochureOption) throws HttpException, JSONException {
        boolean isSmartShelf = Boolean.parseBoolean(sSmartShelf.value());
        boolean showedSmartShelf = Settings.getInstance(getContext()).getShowedSmartShelf(getContext());
        // The smart shelf is requested only while the remote flag is on and the user has not been
        // shown it yet.
        boolean getSmartShelf = !showedSmartShelf && isSmartShelf;

        String key;

		switch (brochureOption) {
			case OPTION_NEW:
				key ="brochuresListNew";
				break;
			case OPTION_NEAR:
				key = "brochuresListNear";
				break;
			case OPTION_POPULAR:
                if(getSmartShelf){
                    key = "smartShelfBrochuresListPopular";
                } else {
                    key = "brochuresListPopular";
                }
				break;
			// Alphabetical and unknown options fetch the popular list, and getData sorts it
			// afterwards.
			default:
				key = "brochuresListPopular";
		}

		UrlBuilder mUrlBuilder = new UrlBuilder(key);
		// Location and distance are always sent. The sector filter is sent unless
		// setIgnoreSectorFilter turned it off.
		mUrlBuilder.location().distance(getContext());

		if (!mIgnoreSectorFilter) {
			mUrlBuilder.sectorFilter();
		}

		if (mOnlyWithCoupons) {
			mUrlBuilder.couponFilter();
		}

		// The coupon filter is also added when the coupon feature is enabled and the user chose to
		// filter for coupons, even if this loader was not created for coupons only.
		if (Settings.isFeatureEnabled(getContext(), R.bool.feature_coupon) 
				&& Settings.getInstance(getContext()).getUserFilterForCoupons(getContext())) {
			mUrlBuilder.couponFilter();
		}

        // The installation id is sent only with smart-shelf requests.
        if(getSmartShelf){
            mUrlBuilder.deviceId(Settings.getInstance(getContext()).getInstallationId(getContext()));
        }

        // The API mode tells Brochures how to read the response, and API_V2 is not chosen here.
        ApiMode apiMode = getSmartShelf ? ApiMode.API_SMART_SHELF : ApiMode.API_V1;

        return new Brochures(getContext(), mUrlBuilder.buildUrl(getContext()), apiMode);
	}
	
	private void sortBrochuresAlphabetically() {
		// Sorts the list in place by publisher name, ignoring case.
		Collections.sort(mBrochures, new Comparator<Brochure>() {
			@Override
			public int compare(Brochure brochure1, Brochure brochure2) {
				return brochure1.getPublisherName().compareToIgnoreCase(brochure2.getPublisherName());
			}
		});
	}
	
	private void applyABTest() {
		boolean createCrowdedShelf = 
				Boolean.parseBoolean(Apptimize.stringForTest("CrowdedShelf", "false"));
		if (createCrowdedShelf) {
			shuffleBrochures();
		}
	}
	
	/**
	 * Nothing is randomized here. Every publisher group of CROWDED_THRESHOLD or more brochures
	 * goes first, then the remaining brochures follow in their original order. For example,
	 * publisher A with 5 brochures and publisher B with 2, mixed together, give A's 5 in their
	 * original order followed by B's 2.
	 */
	private void shuffleBrochures() {
		Map<Integer, List<Brochure>> brochureGroups = createBrochureGroups();
		Brochures brochures = new Brochures(getContext());
		addLargeGroups(brochures, brochureGroups);
		addOtherBrochures(brochures, mBrochures);
		setBrochures(brochures);
	}

	private Map<Integer, List<Brochure>> createBrochureGroups() {
		Map<Integer, List<Brochure>> brochureGroups = new HashMap<>();
		for (Brochure brochure : mBrochures) {
			final int publisherId = brochure.getPublisherId();
			if (!brochureGroups.containsKey(publisherId)) {
				brochureGroups.put(publisherId, new ArrayList<Brochure>());
			}
			brochureGroups.get(publisherId).add(brochure);
		}
		return brochureGroups;
	}
	
	private void addLargeGroups(Brochures brochures, Map<Integer, List<Brochure>> brochureGroups) {
		// The groups come from a HashMap, so several large groups follow its key order, not the
		// original list. Each large group also records in Settings that a crowded shelf happened.
		for (int publisherId : brochureGroups.keySet()) {
			List<Brochure> brochureGroup = brochureGroups.get(publisherId);
			if (brochureGroup.size() >= CROWDED_THRESHOLD) {
				Settings.getInstance(getContext()).setCrowdedShelfHappened(getContext());
				brochures.addAll(brochureGroup);
			}
		}
	}

	// Add others, without already included
	private void addOtherBrochures(Brochures newBrochures, Brochures brochures) {
		// The publishers already present are the large groups, so their brochures are skipped here
		// to keep them from being added twice.
		Set<Integer> skipIds = createSkipIds(newBrochures);
		for (Brochure brochure : brochures) {
			if (!skipIds.contains(brochure.getPublisherId())) {
				newBrochures.add(brochure);
			}
		}
	}

	private Set<Integer> createSkipIds(Brochures newBrochures) {
		Set<Integer> skipIds = new HashSet<>();
		for (Brochure brochure : newBrochures) {
			skipIds.add(brochure.getPublisherId());
		}
		return skipIds;
	}
	
	private void setBrochures(Brochures brochures) {
		mBrochures = brochures;
	}

	public enum ApiMode {
        API_V1,
        API_V2,
        API_SMART_SHELF
    }
}
