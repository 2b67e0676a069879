/*
 * Shows a filter screen whose optional header rows (sort order, only open stores, only with
 * offers, all on/all off) sit above a list of sectors held by the shared Sectors object. Four
 * booleans, copied from the arguments into mOptionsArgs, decide which sections appear.
 * populateFilterFragment rebuilds the ListView and its headers from those flags, restores saved
 * choices into the new buttons, and then attaches the sector adapter or starts a download of
 * sectors. Each user change is written through FilterAndSortingSettings and SettingsStorage,
 * reported to TrackingEventNotifier, and passed to the FilterActionListener if one is set.
 */
package com.taltatia.zenrorix.sector;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.common.network.model.Sector;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.settings.FilterAndSortingSettings;
import com.taltatia.zenrorix.tracking.events.FilterSettingsChanged;
import com.taltatia.zenrorix.tracking.events.FilterSortingSettingsChanged;
import com.taltatia.zenrorix.tracking.events.FilterViewCreated;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.velmenix.android.R;

import java.util.EnumSet;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class FilterFragment extends Fragment implements
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        CompoundButton.OnCheckedChangeListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * Argument keys for the four sections. A key missing from the Bundle reads as false, so its
     * section is not shown.
     */
    public static final String KEY_SHOW_ONLY_WITH_OFFERS_HEADER = "showOnlyWithOffersHeader";
    public static final String KEY_SHOW_SORTING_OPTIONS = "showSortingOptions";
    public static final String KEY_SHOW_SECTOR_LIST = "showSectorList";
    public static final String KEY_SHOW_ONLY_OPEN = "showOnlyOpenStores";
    private ViewGroup mRootView;

    @Inject
    SettingsStorage mSettingsStorage;
    @Inject
    UrlBuilderFactory mUrlBuilderFactory;
    @Inject
    TrackingEventNotifier mTrackingEventNotifier;
    @Inject
    FilterAndSortingSettings mFilterAndSortingSettings;
    @Inject
    GoogleAnalyticsManager mGoogleAnalyticsManager;

    /**
     * The filter id string last read from or written to the settings. It is empty when none is
     * stored.
     */
    private String mSelectedFilters = "";
    /**
     * Each of these is set when its header row is inflated and stays null until then, which is why
     * most uses check for null first.
     */
    private CompoundButton mOnlyOffersStateButton;
    private CompoundButton mAllOnStateButton;
    private CompoundButton mAllOffStateButton;
    private CompoundButton mOnlyOpenStoresStateButton;

    private FilterActionListener mListener;

    /**
     * The section flags in use. They survive view recreation because the instance is retained, and
     * updateFragment replaces them wholesale.
     */
    private Bundle mOptionsArgs;
    private FilterAdapter mListAdapter;

    private ListView mListView;
    private View mEmptyView;

    /**
     * The listener is kept in a field, while the four section flags go into the argument Bundle
     * that onViewCreated later copies into mOptionsArgs.
     */
    public static FilterFragment newInstance(FilterActionListener listener, EnumSet<FilterSections> sections) {
        FilterFragment fragment = new FilterFragment();
        fragment.mListener = listener;
        Bundle args = new Bundle();
        args.putBoolean(KEY_SHOW_ONLY_WITH_OFFERS_HEADER, sections.contains(FilterSections.ONLY_WITH_OFFERS));
        args.putBoolean(KEY_SHOW_SORTING_OPTIONS, sections.contains(FilterSections.SORTING));
        args.putBoolean(KEY_SHOW_SECTOR_LIST, sections.contains(FilterSections.SECTOR_LIST));
        args.putBoolean(KEY_SHOW_ONLY_OPEN, sections.contains(FilterSections.ONLY_OPEN));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppDependencyInjection.getComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_filter, container, false);
        mListView = (ListView) mRootView.findViewById(android.R.id.list);
        mEmptyView = mRootView.findViewById(android.R.id.empty);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // On the first view creation the arguments are copied and then cleared. On a later
        // recreation of the retained fragment, the now empty arguments add nothing, so flags set
        // by updateFragment are kept.
        if (mOptionsArgs == null || mOptionsArgs.size() == 0) {
            if(getArguments() != null) {
                mOptionsArgs = new Bundle(getArguments());
                getArguments().clear();
            } else {
                mOptionsArgs = new Bundle();
            }
        } else {
            // If the arguments are null at this point, the stored flags are dropped and every
            // section reads false, leaving an empty list.
            if(getArguments() != null) {
                mOptionsArgs.putAll(getArguments());
            } else {
                mOptionsArgs = new Bundle();
            }
        }
        populateFilterFragment();
        // The view-created event carries the sorting id currently stored in the settings.
        mTrackingEventNotifier.notifyEvent(new FilterViewCreated(getSortingOption()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retaining the instance keeps mOptionsArgs, mListener and the adapter across activity
        // recreation, and onViewCreated relies on that.
        setRetainInstance(true);
    }

    @Override
    public void onClick(View v) {
        // Clicking a label flips its checkbox. The checkbox change then reaches onCheckedChanged,
        // which saves and reports it.
        if (v.getId() == R.id.filterOnlyOpenStoresText) {
            if (mOnlyOpenStoresStateButton != null) {
                mOnlyOpenStoresStateButton.setChecked(!mOnlyOpenStoresStateButton.isChecked());
            }
        } else if (v.getId() == R.id.filterOnlyOpenStoresCheckbox) {
            if (mOnlyOpenStoresStateButton != null) {
                mOnlyOpenStoresStateButton.setChecked(!mOnlyOpenStoresStateButton.isChecked());
            }
        } else if (v.getId() == R.id.filterItemWithOffersText) {
            if (mOnlyOffersStateButton != null) {
                mOnlyOffersStateButton.setChecked(!mOnlyOffersStateButton.isChecked());
            }
        } else if (v.getId() == R.id.filterItemWithOffersCheckbox) {
            if (mOnlyOffersStateButton != null) {
                mOnlyOffersStateButton.setChecked(!mOnlyOffersStateButton.isChecked());
            }
        } else if (v.getId() == R.id.filterItemAllOffToggle) {
            // Each toggle makes the pair mutually exclusive before the sectors are updated. These
            // toggles exist only when the sector list section was added.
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
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only the only-offers, only-open and coupons checkboxes react here. The listener gets
        // allClicked false and the button's own label as the type.
        int buttonId = compoundButton.getId();
        if (buttonId == R.id.filterItemWithOffersCheckbox ||
                buttonId == R.id.filterOnlyOpenStoresCheckbox ||
                buttonId == R.id.filterItemOnlyCouponsCheckBox) {
            saveFiltersOnDevice();
            mTrackingEventNotifier.notifyEvent(new FilterSettingsChanged());
            if (mListener != null) {
                mListener.onFilterSelected(compoundButton.isChecked(), false, compoundButton.getText().toString());
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // List positions count the header rows first. With three headers, position 3 is sector 0,
        // and positions 0 to 2 are headers, which are ignored.
        int index = position - getListView().getHeaderViewsCount();
        if (index < 0) {
            return;
        }
        Sector sector = Sectors.getInstance().getList().get(index);
        // Flips the sector in the shared list, saves the result, and resyncs the all-on/all-off
        // toggles, which also redraws the rows.
        sector.checkbox = !sector.checkbox;
        saveFiltersOnDevice();
        toggleAllOnOfButtons();
        mTrackingEventNotifier.notifyEvent(new FilterSettingsChanged());
        if (mListener != null) {
            mListener.onFilterSelected(sector.checkbox, false, sector.text);
        }
        mGoogleAnalyticsManager.trackEvent("Filter", "SelectedSector", sector.text, null);
    }

    /**
     * called for changes in the Radio Group
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps radio ids to sorting ids: 0 for new, 1 for near, 2 for popular, with any unknown id
        // falling back to 1. That id is stored, sent in two tracking events and passed to the
        // listener.
        final int orderSelected;
        switch (checkedId) {
            case R.id.filterSortNewRadio:
                orderSelected = 0;
                break;
            case R.id.filterSortNearRadio:
                orderSelected = 1;
                break;
            case R.id.filterSortPopularRadio:
                orderSelected = 2;
                break;
            default:
                orderSelected = 1;
        }
        mFilterAndSortingSettings.updateSorting(FilterAndSortingSettings.Sorting.fromId(orderSelected));
        mTrackingEventNotifier.notifyEvent(new FilterSettingsChanged());
        mTrackingEventNotifier.notifyEvent(new FilterSortingSettingsChanged(orderSelected));
        if (mListener != null) {
            mListener.onOrderSelected(orderSelected);
        }
    }

    /**
     * Replaces the listener and the section flags. The list is rebuilt at once only when a view
     * exists; otherwise onViewCreated starts from these flags and merges any remaining arguments
     * over them.
     */
    public void updateFragment(EnumSet<FilterSections> filterSections, FilterActionListener listener) {
        mListener = listener;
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

    public void restoreFiltersFromDevice() {
        // Does nothing while detached. Each button's saved state is applied before its listener is
        // attached, so restoring does not fire onCheckedChanged and save again.
        if (getActivity() != null) {
            mSelectedFilters = mFilterAndSortingSettings.getFilterIds();
            // A null stored value becomes an empty string and leaves the sectors' checked states
            // unchanged.
            if (mSelectedFilters == null) {
                mSelectedFilters = "";
            } else {
                Sectors.getInstance().setCheckboxes(mSelectedFilters);
            }
            if (mOnlyOffersStateButton != null) {
                // The stored flags are read from the same keys that saveFiltersOnDevice writes to.
                mOnlyOffersStateButton.setChecked(mSettingsStorage.readBooleanValue("has_offers_filter"));
                mOnlyOffersStateButton.setOnCheckedChangeListener(this);
            }
            if (mOnlyOpenStoresStateButton != null) {
                mOnlyOpenStoresStateButton.setChecked(mSettingsStorage.readBooleanValue("open_filter"));
                mOnlyOpenStoresStateButton.setOnCheckedChangeListener(this);
            }
            if (mAllOffStateButton != null) {
                // All-off is checked when every sector is unchecked, and all-on when every sector
                // is checked.
                mAllOffStateButton.setChecked(Sectors.getInstance().areAllFilterUnChecked());
                mAllOffStateButton.setOnClickListener(this);
            }
            if (mAllOnStateButton != null) {
                mAllOnStateButton.setChecked(Sectors.getInstance().areAllFilterChecked());
                mAllOnStateButton.setOnClickListener(this);
            }
        }
    }

    public void saveFiltersOnDevice() {
        // Stores the ids of the checked sectors. For each header checkbox that exists, it also
        // stores that checkbox's state.
        mSelectedFilters = Sectors.getInstance().getSelectedFilterIDs();
        mFilterAndSortingSettings.updateFilterIds(mSelectedFilters);
        if (mOnlyOffersStateButton != null) {
            mSettingsStorage.saveBooleanValue("has_offers_filter", mOnlyOffersStateButton.isChecked());
        }
        if (mOnlyOpenStoresStateButton != null) {
            mSettingsStorage.saveBooleanValue("open_filter", mOnlyOpenStoresStateButton.isChecked());
        }
    }

    private ListView getListView() {
        return mListView;
    }

    private void populateFilterFragment() {
        // Weight 1 with zero height lets the new list take the space left over in the LinearLayout
        // root.
        LinearLayout.LayoutParams listLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                1);

        // A fresh ListView replaces the old one at the same index and with the same id, so headers
        // added by an earlier run are discarded instead of piling up.
        int listViewIndex = mRootView.indexOfChild(getListView());
        mRootView.removeViewAt(listViewIndex);
        mListView = new ListView(getActivity());
        mListView.setLayoutParams(listLayoutParams);
        mListView.setId(android.R.id.list);
        mRootView.addView(mListView, listViewIndex);

        if (mListAdapter != null) {
            mListView.setAdapter(null);
        }

        // Headers are added in this order: sorting, only open, only with offers, then all on/all
        // off.
        if (mOptionsArgs.getBoolean(KEY_SHOW_SORTING_OPTIONS)) {
            addRadioGroupHeader();
        }
        if (mOptionsArgs.getBoolean(KEY_SHOW_ONLY_OPEN)) {
            addOnlyOpenStoresHeaderToList();
        }
        if (mOptionsArgs.getBoolean(FilterFragment.KEY_SHOW_ONLY_WITH_OFFERS_HEADER)) {
            addOnlyWithOffersFilter();
        }

        if (mOptionsArgs.getBoolean(KEY_SHOW_SECTOR_LIST)) {
            addAllOnOffHeaderToList();
        }
        // The restore must come after the headers are inflated, since it sets the states of the
        // buttons those headers create.
        restoreFiltersFromDevice();
        if (mOptionsArgs.getBoolean(KEY_SHOW_SECTOR_LIST)) {
            initListView();
        } else {
            // Without the sector list, an adapter with no rows is set so the list holds only the
            // header rows.
            mListView.setAdapter(new ArrayAdapter<String>(getActivity(), 0));
        }
    }

    private void addRadioGroupHeader() {
        LayoutInflater inf = getActivity().getLayoutInflater();
        ViewGroup radioSortingHeader = (ViewGroup) inf.inflate(R.layout.list_filter_header_order, getListView(), false);

        getListView().addHeaderView(radioSortingHeader);
        RadioGroup sortRadioGroup = (RadioGroup) radioSortingHeader.findViewById(R.id.filterSortRadioGroup);
        // A stored id outside 0 to 2 leaves no radio checked. The listener is attached after the
        // check, so the initial selection is not reported as a change.
        int sortPref = getSortingOption();

        if (sortPref == 1) {
            sortRadioGroup.check(R.id.filterSortNearRadio);
        } else if (sortPref == 2) {
            sortRadioGroup.check(R.id.filterSortPopularRadio);
        } else if (sortPref == 0) {
            sortRadioGroup.check(R.id.filterSortNewRadio);
        }
        sortRadioGroup.setOnCheckedChangeListener(this);
    }

    private int getSortingOption() {
        return mFilterAndSortingSettings.getSorting().id;
    }

    private void addAllOnOffHeaderToList() {
        LayoutInflater inf = getActivity().getLayoutInflater();
        ViewGroup allOnOffHeader = (ViewGroup) inf.inflate(R.layout.list_filter_header_all_off_on, getListView(), false);
        getListView().addHeaderView(allOnOffHeader);
        // These two toggles are what toggleAllFilterCheckBoxesOnOff and toggleAllOnOfButtons read
        // and update.
        mAllOnStateButton = (CompoundButton) allOnOffHeader.findViewById(R.id.filterItemAllOnToggle);
        mAllOffStateButton = (CompoundButton) allOnOffHeader.findViewById(R.id.filterItemAllOffToggle);
    }

    private void addOnlyOpenStoresHeaderToList() {
        LayoutInflater inf = getActivity().getLayoutInflater();
        ViewGroup openStoresHeader = (ViewGroup) inf.inflate(R.layout.list_filter_header_open_container, getListView(), false);
        getListView().addHeaderView(openStoresHeader);
        // Only the label gets a click listener here; the checkbox itself gets its change listener
        // in restoreFiltersFromDevice.
        openStoresHeader.findViewById(R.id.filterOnlyOpenStoresText).setOnClickListener(this);
        mOnlyOpenStoresStateButton = (CompoundButton) openStoresHeader.findViewById(R.id.filterOnlyOpenStoresCheckbox);
    }

    private void addOnlyWithOffersFilter() {
        LayoutInflater inf = getActivity().getLayoutInflater();
        ViewGroup onlyWithOffersHeader = (ViewGroup) inf.inflate(R.layout.list_filter_header_with_offers, getListView(), false);
        getListView().addHeaderView(onlyWithOffersHeader);
        mOnlyOffersStateButton = (CompoundButton) onlyWithOffersHeader.findViewById(R.id.filterItemWithOffersCheckbox);
        onlyWithOffersHeader.findViewById(R.id.filterItemWithOffersText).setOnClickListener(this);
    }

    private void toggleAllFilterCheckBoxesOnOff() {
        // If both toggles are checked, all-on wins. If neither is, no sector changes and the
        // listener is not called, but the state is still saved and a tracking event is sent.
        boolean toggleOn = false;
        boolean toggleOff = false;
        if (mAllOnStateButton != null && mAllOnStateButton.isChecked()) {
            toggleOn = true;
        }
        if (mAllOffStateButton != null && mAllOffStateButton.isChecked()) {
            toggleOff = true;
        }
        if (toggleOn) {
            for (int i = 0; i < Sectors.getInstance().getList().size(); i++) {
                Sectors.getInstance().getList().get(i).checkbox = true;
            }
            mGoogleAnalyticsManager.trackEvent("Filter", "SelectedSector", getString(R.string.filter_all_on), null);
        } else if (toggleOff) {
            for (int i = 0; i < Sectors.getInstance().getList().size(); i++) {
                Sectors.getInstance().getList().get(i).checkbox = false;
            }
            mGoogleAnalyticsManager.trackEvent("Filter", "SelectedSector", getString(R.string.filter_all_off), null);
        }
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
        }
        saveFiltersOnDevice();
        mTrackingEventNotifier.notifyEvent(new FilterSettingsChanged());
        if (mListener != null) {
            if (toggleOn) {
                mListener.onFilterSelected(true, true, getString(R.string.filter_all_on));
            } else if (toggleOff) {
                mListener.onFilterSelected(false, true, getString(R.string.filter_all_off));
            }
        }
    }

    private void toggleAllOnOfButtons() {
        // Recomputes both toggles from the sectors. For example, with three sectors of which two
        // are checked, both toggles become unchecked.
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
     * Fills the shared sectors from the downloaded JSON and reapplies the saved filter ids. The
     * adapter is attached only if the fragment is still attached when the result arrives.
     */
    private void initSectors(JSONObject sectorListObject) {
        Sectors.getInstance().setSectors(sectorListObject);
        restoreFiltersFromDevice();
        mSelectedFilters = Sectors.getInstance().getSelectedFilterCopy();
        if (getActivity() != null) {
            mListAdapter = new FilterAdapter(getActivity());
            mListView.setAdapter(mListAdapter);
            mListView.setOnItemClickListener(this);
        }
    }

    private void initListView() {
        // If sectors are not loaded yet, the empty view is shown and the download runs on an io
        // thread, with its result delivered on the main thread to mSectorDownloadObservable.
        // Otherwise the adapter is attached at once.
        if (!Sectors.getInstance().isInitialized()) {
            mEmptyView.setVisibility(View.VISIBLE);
            new SectorDownloadObservableGenerator(getActivity().getApplicationContext())
                    .getObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mSectorDownloadObservable);
        } else {
            mListAdapter = new FilterAdapter(getActivity());
            mListView.setAdapter(mListAdapter);
            mListView.setOnItemClickListener(this);
            mSelectedFilters = Sectors.getInstance().getSelectedFilterCopy();
        }
        // Runs in both branches, so during a download the toggles reflect whatever Sectors reports
        // before loading finishes.
        toggleAllOnOfButtons();
    }

    /**
     * Receives the downloaded sectors. A failure is only logged, which leaves the empty view
     * visible.
     */
    private Observer<JSONObject> mSectorDownloadObservable = new Observer<JSONObject>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e, "failed to download sectors for filter fragment. ");
        }

        @Override
        public void onNext(JSONObject jsonObject) {
            mEmptyView.setVisibility(View.GONE);
            initSectors(jsonObject);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Receives filter and sorting changes. onFilterSelected gets allClicked true only from the
     * all-on/all-off toggles, and onOrderSelected gets a sorting id from 0 to 2.
     */
    public interface FilterActionListener {
        EnumSet<FilterSections> initFilter();

        @Deprecated
        void onFilterSelected(boolean isChecked, boolean allClicked, String onOffType);

        @Deprecated
        void onOrderSelected(int sortingId);
    }


    /**
     * The sections that can be shown. newInstance and updateFragment turn each one into one of the
     * argument keys above.
     */
    public enum FilterSections {
        SORTING,
        ONLY_WITH_OFFERS,
        ONLY_OPEN,
        SECTOR_LIST
    }
}
