/*
 * Builds a filter panel: a list of sectors, with optional header rows above it for sort order,
 * only-open stores, only-with-offers and an all-on/all-off toggle pair, and passes each user
 * choice to a FilterActionListener. Which headers appear comes from a Bundle of four booleans.
 * newInstance sets that Bundle as fragment arguments, and updateFragment can replace it at
 * runtime. populateFilterFragment rebuilds the ListView from it each time the view is created or
 * the options change. Sector check states live in the shared Sectors singleton:
 * restoreFiltersFromDevice loads them from Settings and saveFiltersOnDevice writes them back after
 * each change. If Sectors is not yet initialized, a background task downloads the sector JSON
 * before the adapter is attached.
 */
package de.zenrorix.android.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import de.zenrorix.android.R;
import de.zenrorix.android.adapter.FilterAdapter;
import de.zenrorix.android.exceptions.NoSuchKeyException;
import de.zenrorix.android.helper.WebHelper;
import de.zenrorix.android.models.Sector;
import de.zenrorix.android.models.Sectors;
import de.zenrorix.android.utils.AnalyticsManager;
import de.zenrorix.android.utils.BasicConfig;
import de.zenrorix.android.utils.Settings;

import java.util.EnumSet;

import org.apache.http.HttpException;
import org.json.JSONObject;

/**
 * Handles four kinds of events: header checkbox changes, header label and toggle clicks, sector
 * row clicks and sort radio changes. The two onCheckedChanged overloads are told apart only by
 * their parameter types.
 */
public class FilterFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {

    private static final String TAG = "FilterFragment";

    /**
     * Keys of the option Bundle. Each holds whether the matching FilterSections value was
     * requested, and populateFilterFragment reads a missing key as false.
     */
    public static final String KEY_SHOW_ONLY_WITH_OFFERS_HEADER = "showOnlyWithOffersHeader";
    public static final String KEY_SHOW_SORTING_OPTIONS = "showSortingOptions";
    public static final String KEY_SHOW_SECTOR_LIST = "showSectorList";
    public static final String KEY_SHOW_ONLY_OPEN = "showOnlyOpenStores";

    /**
     * populateFilterFragment replaces this with a fresh ListView on every call, so the code reads
     * it through getListView each time instead of keeping other references.
     */
    private ListView mListView;

    /**
     * Header options currently in effect. The instance is retained, so this survives view
     * recreation, and onViewCreated merges any new arguments into it.
     */
    private Bundle mOptionsArgs;

    private ViewGroup mRootView;

    /**
     * Each value maps one-to-one to a boolean key of the option Bundle.
     */
    public enum FilterSections {SORTING, ONLY_WITH_OFFERS, ONLY_OPEN, SECTOR_LIST};


    private FilterActionListener mListener;

    /**
     * Each stays null unless populateFilterFragment added its header, which is why they are
     * checked for null before most uses.
     */
    private CompoundButton mAllOnStateButton;
    private CompoundButton mAllOffStateButton;
    private CompoundButton mOnlyOffersStateButton;
    private CompoundButton mOnlyOpenStoresStateButton;

    private FilterAdapter mListAdapter;

    /**
     * Selection of sector IDs as last loaded, saved or copied from Sectors. resetFilterSettings
     * writes it back into the singleton.
     */
    private String mSelectedFilters = "";

    public FilterFragment() {

    }

    /**
     * onOrderSelected receives the sort code 0, 1 or 2. onFilterSelected receives the new checked
     * state, whether the change came from the all-on/all-off pair, and the label text.
     */
    public interface FilterActionListener {
        void onOrderSelected(int order);
        void onFilterSelected(boolean checked, boolean isAll, String text);

        EnumSet<FilterSections> initFilter();
    }

    /**
     * The listener is kept only in a field, not in the arguments, so an instance built through the
     * no-argument constructor has no listener until updateFragment sets one.
     */
    public static FilterFragment newInstance(FilterActionListener listener, EnumSet<FilterSections> sections) {

        FilterFragment filterFragment = new FilterFragment();
        filterFragment.mListener = listener;

        Bundle args = new Bundle();
        args.putBoolean(KEY_SHOW_ONLY_WITH_OFFERS_HEADER, sections.contains(FilterSections.ONLY_WITH_OFFERS));
        args.putBoolean(KEY_SHOW_SORTING_OPTIONS, sections.contains(FilterSections.SORTING));
        args.putBoolean(KEY_SHOW_SECTOR_LIST, sections.contains(FilterSections.SECTOR_LIST));
        args.putBoolean(KEY_SHOW_ONLY_OPEN, sections.contains(FilterSections.ONLY_OPEN));
        filterFragment.setArguments(args);

        return filterFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_filter, container, false);
        // The list view is replaced with a new instance in populateFilterFragment()
        mListView = (ListView) mRootView.findViewById(android.R.id.list);
        return mRootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retaining the instance keeps mOptionsArgs, mListener and mListAdapter across
        // configuration changes, and onViewCreated relies on that cached state.
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // On the first view creation, or while the cache is empty, the arguments are copied and
        // then cleared, so a later creation finds nothing left to reapply. Example: newInstance
        // with {SORTING} caches showSortingOptions=true, and a recreated view still shows the
        // sorting header from mOptionsArgs. A later creation merges any arguments over the cache.
        // If the arguments are null at that point, the cache becomes an empty Bundle and every
        // header is off.
        if (mOptionsArgs == null || mOptionsArgs.size() == 0) {
            // Recover the options configured in the arguments, if any
            if (getArguments() != null) {
                mOptionsArgs = new Bundle(getArguments());
                // Clear arguments to further prevent unnecessary processing
                getArguments().clear();
            } else {
                mOptionsArgs = new Bundle();
            }
        } else {
            // Combine new parameters with cached ones
            if (getArguments() != null) {
                mOptionsArgs.putAll(getArguments());
            } else {
                mOptionsArgs = new Bundle();
            }

        }
        // Needs mOptionsArgs to be non-null, which every branch above guarantees.
        populateFilterFragment();
    }

    @Override
    public void onClick(View v) {
        // Tapping a header's label flips its checkbox. setChecked then fires onCheckedChanged,
        // which saves and notifies, provided restoreFiltersFromDevice already registered the
        // listener.
        if (v.getId() == R.id.filterOnlyOpenStoresText) {
            if(mOnlyOpenStoresStateButton != null) {
                mOnlyOpenStoresStateButton.setChecked(mOnlyOpenStoresStateButton.isChecked() ? false : true);
            }
        } else if (v.getId() == R.id.filterOnlyOpenStoresCheckbox) {
            if(mOnlyOpenStoresStateButton != null) {
                mOnlyOpenStoresStateButton.setChecked(mOnlyOpenStoresStateButton.isChecked() ? false : true);
            }
        } else if (v.getId() == R.id.filterItemWithOffersText) {
            if(mOnlyOffersStateButton != null) {
                mOnlyOffersStateButton.setChecked(mOnlyOffersStateButton.isChecked() ? false : true);
            }
        } else if (v.getId() == R.id.filterItemWithOffersCheckbox) {
            if(mOnlyOffersStateButton != null) {
                mOnlyOffersStateButton.setChecked(mOnlyOffersStateButton.isChecked() ? false : true);
            }
        } else if (v.getId() == R.id.filterItemAllOffToggle) {
            // The two toggles act as a pair: the tapped one is forced checked and the other
            // unchecked, then the sectors follow that state.
            mAllOnStateButton.setChecked(false);
            mAllOffStateButton.setChecked(true);

            toggleAllFilterCheckBoxesOnOff();
        } else if (v.getId() == R.id.filterItemAllOnToggle) {
            mAllOnStateButton.setChecked(true);
            mAllOffStateButton.setChecked(false);

            toggleAllFilterCheckBoxesOnOff();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // Only header checkboxes are handled here; sector rows go through onItemClick. Saving
        // comes first, so the stored settings already hold the new state when the listener runs.
        switch (compoundButton.getId()) {

            case R.id.filterItemWithOffersCheckbox:
            case R.id.filterOnlyOpenStoresCheckbox:
            case R.id.filterItemOnlyCouponsCheckBox:
                saveFiltersOnDevice();
                if (mListener != null) {
                    mListener.onFilterSelected(compoundButton.isChecked(), false, compoundButton.getText().toString());
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Toggle selection and store in the device settings
        int index = position - getListView().getHeaderViewsCount();
        if (index < 0) {
            return;
        }
        Sector clickedItem = Sectors.getInstance().getList().get(index);
        // Changes the shared model object directly. The adapter is refreshed afterwards by
        // toggleAllOnOfButtons.
        clickedItem.checkbox = !clickedItem.checkbox;
        saveFiltersOnDevice();
        // Resyncs the toggle pair from the sectors; for example, unchecking the last checked
        // sector leaves all-off checked.
        toggleAllOnOfButtons();

        if (mListener != null) {
            mListener.onFilterSelected(clickedItem.checkbox, false, clickedItem.text);
        }

        AnalyticsManager.trackEvent(getActivity(), "Filter", "SelectedSector", clickedItem.text, null);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked radio to a stored sort code: near is 1, popular is 2 and new is 0, and
        // an unknown id falls back to 1. Only near and new also mark the smart shelf as shown.
        int order = 1;
        switch (checkedId) {
            case R.id.filterSortNearRadio:
                order = 1;
                Settings.getInstance(getActivity()).setShowedSmartShelf(getActivity());
                break;
            case R.id.filterSortPopularRadio:
                order = 2;
                break;
            case R.id.filterSortNewRadio:
                order = 0;
                Settings.getInstance(getActivity()).setShowedSmartShelf(getActivity());
                break;
            default:
                order = 1;
                break;

        }

        // Stored under brochure_sort, the same key addRadioGroupHeader reads to preselect a radio.
        Settings.getInstance(getActivity()).setSortOption(getActivity(), "brochure_sort", order);

        if (mListener != null) {
            mListener.onOrderSelected(order);
        }
    }

    /**
     * Get the associated {@link android.widget.ListView}.
     *
     * @return The ListView for this fragment.
     */
    private ListView getListView() {
        return mListView;
    }

    /**
     * Requires mRootView and mOptionsArgs to be set. Headers are added in a fixed order (sorting,
     * only open, only with offers, all on/off), which is the order they appear in above the
     * sectors.
     */
    private void populateFilterFragment() {
        // Important: ListViews cannot have their headers or footers modified after
        // calling setAdapter, so we remove the original view and recreate it.

        // Set a new ListView
        LinearLayout.LayoutParams listLayoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        // The new list is inserted at the old one's index, so its place among mRootView's children
        // stays the same.
        int listViewIndex = mRootView.indexOfChild(getListView());
        mRootView.removeViewAt(listViewIndex);
        mListView = new ListView(getActivity());
        mListView.setLayoutParams(listLayoutParams);
        mListView.setId(android.R.id.list);
        mRootView.addView(mListView, listViewIndex);
        if (mListAdapter != null) {
            getListView().setAdapter(null);
        }

        if (mOptionsArgs.getBoolean(KEY_SHOW_SORTING_OPTIONS)) {
            addRadioGroupHeader();
        }

        if (mOptionsArgs.getBoolean(KEY_SHOW_ONLY_OPEN)) {
            addOnlyOpenStoresHeaderToList();
        }

        if (mOptionsArgs.getBoolean(KEY_SHOW_ONLY_WITH_OFFERS_HEADER)) {
            addOnlyWithOffersFilter();
        }

        if (mOptionsArgs.getBoolean(KEY_SHOW_SECTOR_LIST)) {
            addAllOnOffHeaderToList();
        }

        // Restoring runs after the headers are added, so the header buttons found just now get
        // their saved states and listeners.
        restoreFiltersFromDevice();
        if (mOptionsArgs.getBoolean(KEY_SHOW_SECTOR_LIST)) {
            initListView();
        } else {
            // A ListView shows header views through its adapter, so an empty ArrayAdapter is set
            // to display the headers alone.
            getListView().setAdapter(new ArrayAdapter<String>(getActivity(), 0));
        }
    }

    /**
     * Puts the saved or copied selection back into Sectors. The list is not refreshed here.
     */
    public void resetFilterSettings() {
        Sectors.getInstance().setCheckboxes(mSelectedFilters);
    }

    /**
     * Update the filter fragment options in runtime
     */
    public void updateFragment(EnumSet<FilterSections> filterSections, FilterActionListener filterActionListener) {

        // Replaces the options outright instead of merging them. The list is rebuilt at once only
        // when a view exists; otherwise the next onViewCreated merges its arguments into these
        // options.
        mListener = filterActionListener;

        Bundle args = new Bundle();
        args.putBoolean(KEY_SHOW_ONLY_WITH_OFFERS_HEADER, filterSections.contains(FilterSections.ONLY_WITH_OFFERS));
        args.putBoolean(KEY_SHOW_SORTING_OPTIONS, filterSections.contains(FilterSections.SORTING));
        args.putBoolean(KEY_SHOW_SECTOR_LIST, filterSections.contains(FilterSections.SECTOR_LIST));
        args.putBoolean(KEY_SHOW_ONLY_OPEN, filterSections.contains(FilterSections.ONLY_OPEN));
        mOptionsArgs = args;

        if (getView() != null) {
            populateFilterFragment();
        }
    }

    private void addRadioGroupHeader() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        ViewGroup sortingHeader = (ViewGroup) inflater.inflate(R.layout.list_filter_header_order, getListView(), false);
        getListView().addHeaderView(sortingHeader);

        RadioGroup sortRadioGroup = (RadioGroup) sortingHeader.findViewById(R.id.filterSortRadioGroup);
        // The stored code is applied before the change listener is attached, so preselecting
        // neither saves nor notifies. Any value other than 0, 1 or 2 leaves no radio checked.
        int pref = Settings.getInstance(getActivity()).getSortOption(getActivity(), "brochure_sort");
        if (pref == 1) {
            sortRadioGroup.check(R.id.filterSortNearRadio);
        } else if (pref == 2) {
            sortRadioGroup.check(R.id.filterSortPopularRadio);
        } else if (pref == 0) {
            sortRadioGroup.check(R.id.filterSortNewRadio);
        }

        sortRadioGroup.setOnCheckedChangeListener(this);
    }

    private void addAllOnOffHeaderToList() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        ViewGroup filterAllHeader = (ViewGroup) inflater.inflate(R.layout.list_filter_header_all_off_on, getListView(), false);
        getListView().addHeaderView(filterAllHeader);

        // Kept so that onClick, toggleAllFilterCheckBoxesOnOff and toggleAllOnOfButtons can keep
        // the pair in step; their click listeners are attached in restoreFiltersFromDevice.
        mAllOnStateButton = ((CompoundButton) filterAllHeader.findViewById(R.id.filterItemAllOnToggle));
        mAllOffStateButton = ((CompoundButton) filterAllHeader.findViewById(R.id.filterItemAllOffToggle));
    }

    private void addOnlyOpenStoresHeaderToList() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        ViewGroup onlyOpenStoresFilter = (ViewGroup) inflater.inflate(R.layout.list_filter_header_open_container, getListView(), false);
        getListView().addHeaderView(onlyOpenStoresFilter);

        // Only the label gets a click listener here. The checkbox gets its change listener in
        // restoreFiltersFromDevice, after its saved state is set.
        onlyOpenStoresFilter.findViewById(R.id.filterOnlyOpenStoresText).setOnClickListener(this);
        mOnlyOpenStoresStateButton = (CompoundButton) onlyOpenStoresFilter.findViewById(R.id.filterOnlyOpenStoresCheckbox);
    }

    private void addOnlyWithOffersFilter() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        ViewGroup onlyWithOffersFilter = (ViewGroup) inflater.inflate(R.layout.list_filter_header_with_offers, getListView(), false);
        getListView().addHeaderView(onlyWithOffersFilter);

        mOnlyOffersStateButton = (CompoundButton) onlyWithOffersFilter.findViewById(R.id.filterItemWithOffersCheckbox);
        onlyWithOffersFilter.findViewById(R.id.filterItemWithOffersText).setOnClickListener(this);
    }

    /**
     * Applies all-on or all-off to every sector, depending on which toggle onClick left checked;
     * all-on wins if both are checked. If neither is checked, no sector changes, but the state is
     * still saved. The listener gets isAll=true and the matching label.
     */
    private void toggleAllFilterCheckBoxesOnOff() {
        boolean isChecked_on = false;
        boolean isChecked_off = false;

        if (mAllOnStateButton != null) {
            isChecked_on = mAllOnStateButton.isChecked();
        }

        if (mAllOffStateButton != null) {
            isChecked_off = mAllOffStateButton.isChecked();
        }

        if (isChecked_on) {
            for (int i=0; i<Sectors.getInstance().getList().size(); i++) {
                Sectors.getInstance().getList().get(i).checkbox = true;
            }

            AnalyticsManager.trackEvent(getActivity(), "Filter", "SelectedSector", getString(R.string.filter_all_on), null);

        } else if (isChecked_off) {
            for (int i=0; i<Sectors.getInstance().getList().size(); i++) {
                Sectors.getInstance().getList().get(i).checkbox = false;
            }

            AnalyticsManager.trackEvent(getActivity(), "Filter", "SelectedSector", getString(R.string.filter_all_off), null);

        }

        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
        }

        saveFiltersOnDevice();

        if (mListener != null) {
            if (isChecked_on) {
                mListener.onFilterSelected(isChecked_on, true, getString(R.string.filter_all_on));
            } else if (isChecked_off) {
                // isChecked_on is false on this branch, so the listener receives false for
                // all-off.
                mListener.onFilterSelected(isChecked_on, true, getString(R.string.filter_all_off));
            }
        }
    }

    /**
     * Derives each toggle from the sector states, so a mixed selection leaves both unchecked.
     */
    private void toggleAllOnOfButtons() {
        if (mAllOnStateButton != null) {
            mAllOnStateButton.setChecked(Sectors.getInstance().areAllFilterChecked());
        }
        if (mAllOffStateButton != null) {
            mAllOffStateButton.setChecked(Sectors.getInstance().areAllFilterUnChecked());
        }

        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the main thread from the download task. Restoring comes after setSectors so that the
     * newly built sectors get their saved check states. A copy of the result is then kept as the
     * reset point.
     */
    private void initSectors(JSONObject json) {
        // Create Sectors from JSON:
        Sectors.getInstance().setSectors(json);

        // Fill list view with sectors:
        mListAdapter = new FilterAdapter(getActivity());
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);

        // Set saved sector - filter settings:
        restoreFiltersFromDevice();

        // Set a copy of the restored filters as default filters:
        mSelectedFilters = Sectors.getInstance().getSelectedFilterCopy();
    }

    private void initListView() {

        // Downloads only while Sectors is uninitialized; otherwise the adapter is attached right
        // away. The toggle refresh after this block runs before any download finishes, and
        // initSectors does not repeat it.
        if(!Sectors.getInstance().isInitialized()) {
            SectorDownloadTask sectorDownloadTask = new SectorDownloadTask();
            sectorDownloadTask.execute();

        } else {
            mListAdapter = new FilterAdapter(getActivity());
            mListView.setAdapter(mListAdapter);
            mListView.setOnItemClickListener(this);
            mSelectedFilters = Sectors.getInstance().getSelectedFilterCopy();
        }

        // Refresh list:
        toggleAllOnOfButtons();
    }

    /**
     * Loads the saved selection into Sectors and sets the header buttons. Each checkbox's
     * setChecked comes before setOnCheckedChangeListener, so restoring does not trigger saving or
     * notifying. Does nothing while the fragment has no activity.
     */
    public void restoreFiltersFromDevice() {
        if (getActivity() != null) {
            mSelectedFilters = Settings.getInstance(getActivity()).getUserFilterSettings(getActivity());
            Sectors.getInstance().setCheckboxes(mSelectedFilters);
            if (mOnlyOffersStateButton != null) {
                mOnlyOffersStateButton.setChecked(Settings.getUserFilterHasOffer(getActivity()));
                mOnlyOffersStateButton.setOnCheckedChangeListener(this);
            }
            if (mOnlyOpenStoresStateButton != null) {
                mOnlyOpenStoresStateButton.setChecked(Settings.getUserFilterOpen(getActivity()));
                mOnlyOpenStoresStateButton.setOnCheckedChangeListener(this);
            }

            if (mAllOffStateButton != null) {
                mAllOffStateButton.setChecked(Sectors.getInstance().areAllFilterUnChecked());
                mAllOffStateButton.setOnClickListener(this);
            }

            if (mAllOnStateButton != null) {
                mAllOnStateButton.setChecked(Sectors.getInstance().areAllFilterChecked());
                mAllOnStateButton.setOnClickListener(this);
            }
        }
    }

    /**
     * Writes the sector selection, and each header checkbox that exists, to Settings; values for
     * absent headers keep what is stored. Also updates mSelectedFilters, so resetFilterSettings
     * returns to the last saved state.
     */
    public void saveFiltersOnDevice() {
        mSelectedFilters = Sectors.getInstance().getSelectedFilterIDs();
        Settings.getInstance(getActivity()).setUserFilterSettings(getActivity(), mSelectedFilters);
        if (mOnlyOffersStateButton != null) {
            Settings.getInstance(getActivity()).setUserFilterHasOffer(getActivity(), mOnlyOffersStateButton.isChecked());
        }
        if (mOnlyOpenStoresStateButton != null) {
            Settings.setUserFilterOpen(getActivity(), mOnlyOpenStoresStateButton.isChecked());
        }

    }

    /**
     * Shows the empty view while loading, fetches the sector JSON off the main thread, and fills
     * the list on success. When the fetch fails it returns null and the empty view stays visible.
     */
    private class SectorDownloadTask extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (mRootView != null) {
                mRootView.findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            try {
                // The URL is the configured sectorList endpoint, with the device type appended as
                // the query string.
                return WebHelper.getHttpJson(BasicConfig.getInstance(getActivity()).getRealUrlForKey("sectorList") + "?" + Settings.getDeviceType(false));
            } catch (HttpException e) {
                e.printStackTrace();
            } catch (NoSuchKeyException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            // initSectors needs a parsed response, so a null result skips it and leaves the list
            // without an adapter.
            if (jsonObject != null) {
                initSectors(jsonObject);
                if (mRootView != null) {
                    mRootView.findViewById(android.R.id.empty).setVisibility(View.GONE);
                }
            }
        }
    }
}
