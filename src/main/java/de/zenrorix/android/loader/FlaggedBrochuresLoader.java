package de.zenrorix.android.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.text.TextUtils;

import de.zenrorix.android.R;
import de.zenrorix.android.adapter.BrochureCardsGridAdapter;
import de.zenrorix.android.models.Brochure;
import de.zenrorix.android.network.BrochureIdsService;
import de.zenrorix.android.utils.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A base class which allows to load {@link BrochureCardsGridAdapter.BrochureCardData} data, while
 * setting {@link Brochure.HighlightStyle} flags based on brochure id lists
 * loaded from the configured flag URLs.
 */
public abstract class FlaggedBrochuresLoader<D extends BrochureCardsGridAdapter.BrochureCardData> extends AsyncTaskLoader<D> {

	private static final String TAG = FlaggedBrochuresLoader.class.getSimpleName();

	/**
	 * Highlights add up over repeated loads of the same loader; ids are never removed.
	 */
	private Map<Integer, Set<Brochure.HighlightStyle>> mBrochureHighlights = new HashMap<>();

	public FlaggedBrochuresLoader(Context context) {
		super(context);
	}

	@Override
	public D loadInBackground() {
		Logger.d(TAG, "loadInBackground");

		// Ids must be loaded before getData so applyFlags can use them on the result.
		loadHighlightIds();

		D data = getData();

		applyFlags(data);

		return data;
	}

	/**
	 * This function fetches the highlighted brochure ids from the server via {@link BrochureIdsService}.
	 *
	 */
	private void loadHighlightIds() {
		Logger.d(TAG, "loadHighlightIds");

		// An empty URL resource turns that flag off; no request is made.
		if (!TextUtils.isEmpty(getContext().getResources().getString(R.string.spanish_flag_url))) {
			BrochureIdsService service = new BrochureIdsService(getContext(), getContext().getResources().getString(R.string.spanish_flag_url));
			List<Integer> highlightedIds = service.getBrochureIds();
			addHighlights(highlightedIds, Brochure.HighlightStyle.SPANISH_FLAG);
		}

        if (!TextUtils.isEmpty(getContext().getResources().getString(R.string.christmas_flag_url))) {
			BrochureIdsService service = new BrochureIdsService(getContext(), getContext().getResources().getString(R.string.christmas_flag_url));
			List<Integer> highlightedIds = service.getBrochureIds();
			addHighlights(highlightedIds, Brochure.HighlightStyle.CHRISTMAS);
        }
	}

	private void addHighlights(List<Integer> highlightedIds, Brochure.HighlightStyle flagStyle) {
		if (highlightedIds != null) {
			for (int id : highlightedIds) {
				// One brochure may carry several styles, e.g. both SPANISH_FLAG and CHRISTMAS.
				if (!mBrochureHighlights.containsKey(id)) {
					mBrochureHighlights.put(id, new HashSet<Brochure.HighlightStyle>());
				}
				mBrochureHighlights.get(id).add(flagStyle);
			}
		}
	}

	/**
	 * Applies the fetched highlight information to the {@link Brochure} objects.
	 *
	 * @param data
	 */
	private void applyFlags(D data) {
		// Inform brochures about their flags.
		if (mBrochureHighlights != null && data != null) {
			for (int i=0; i < data.size();i++) {
				Brochure brochure = data.getBrochure(i);
				int brochureId = brochure.getId();
				// Only brochures with at least one style are touched; others keep their existing
				// styles.
				if (mBrochureHighlights.get(brochureId) != null) {
					brochure.setHighlightStyles(mBrochureHighlights.get(brochureId));
				}
			}
		}
	}

	/**
	 * Must be implemented by children.
	 *
	 * @return
	 */
	protected abstract D getData();

}
