/*
 * Builds the More tab's menu as an in-memory cursor of id and title rows, shows them through a
 * SimpleCursorAdapter, and sends each tapped row to an activity, a share chooser or the store
 * rating intent, chosen by the row's stored id. onCreate must run before onCreateView, because it
 * fills the injected fields that onCreateView reads at once for the version label and the tracking
 * event. The version label joins a fixed version string with a short tag taken from a JSON value
 * in SettingsStorage. The adapter field is the state the methods share: onCreateView creates it
 * and onItemClick reads the tapped row back through it.
 */
package com.taltatia.zenrorix.navigation.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.utils.DeviceUtils;
import com.taltatia.zenrorix.api.sio.SioFeatureResponse;
import com.taltatia.zenrorix.debug.DebugInfoActivity;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.map.ReportNewStoreActivity;
import com.taltatia.zenrorix.navigation.NotificationSettingsActivity;
import com.taltatia.zenrorix.navigation.WebActivity;
import com.taltatia.zenrorix.tracking.events.SettingsViewCreated;
import com.google.gson.Gson;
import com.velmenix.android.R;

import javax.inject.Inject;

/**
 * The class that lists all activities in the 'More' Tab
 */
public class SettingsFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Supplies the rate intent used by the rating row; this field and the two below stay null
     * until onCreate runs the injection.
     */
    @Inject
    DeviceUtils deviceUtils;
    @Inject
    TrackingEventNotifier mTrackingEventNotifier;
    @Inject
    SettingsStorage settingsStorage;

    /**
     * SimpleCursorAdapter, like any CursorAdapter, needs a column named exactly _id, so this name
     * must not change; it also carries the ITEM_ code that onItemClick switches on.
     */
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_TITLE = "title";

    /**
     * Row codes stored in the _id column; onItemClick matches on these and not on list position,
     * so rows can be reordered or left out without changing what a tap opens, as long as each code
     * stays distinct.
     */
    private static final int ITEM_RATE = 1;
    private static final int ITEM_RECOMMEND = 2;
    private static final int ITEM_YOUR_OPINION = 3;
    private static final int ITEM_NEW_STORE = 4;
    private static final int ITEM_ABOUT_US = 5;
    private static final int ITEM_TERMS = 6;
    private static final int ITEM_PRIVACY = 7;
    private static final int ITEM_SETTINGS = 8;
    private static final int ITEM_DEBUG_INFO = 9;

    /**
     * Created in onCreateView and read in onItemClick to get the cursor row for a tapped position;
     * it is null until the view has been built.
     */
    private SimpleCursorAdapter mListAdapter;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, ahead of onCreateView, because that method uses settingsStorage
        // and mTrackingEventNotifier straight away.
        AppDependencyInjection.getComponent(getContext()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View fragmentView = inflater.inflate(R.layout.fragment_more, container, false);

        final String[] columnNames = { COLUMN_ID, COLUMN_TITLE };
        // The cursor lives only in memory, and rows appear in the list in the order they are added
        // below.
        final MatrixCursor matrixCursor = new MatrixCursor(columnNames);
        if (!"velmenix".equals("zenrorix")) {
        };
        matrixCursor.addRow(new Object[] { ITEM_RATE, getResources().getString(R.string.rate_menu_text)});
        matrixCursor.addRow(new Object[] { ITEM_RECOMMEND, getResources().getString(R.string.more_recommend) });
        matrixCursor.addRow(new Object[] { ITEM_YOUR_OPINION, getResources().getString(R.string.more_your_opinion) });
        matrixCursor.addRow(new Object[] { ITEM_NEW_STORE, getResources().getString(R.string.new_store_header) });
        matrixCursor.addRow(new Object[] { ITEM_ABOUT_US, getResources().getString(R.string.more_about_us) });
        matrixCursor.addRow(new Object[] { ITEM_TERMS, getResources().getString(R.string.more_legal_info) });
        matrixCursor.addRow(new Object[] { ITEM_PRIVACY, getResources().getString(R.string.more_privacy) });
        matrixCursor.addRow(new Object[] { ITEM_SETTINGS, getResources().getString(R.string.header_settings) });

        // The layout must hold a ListView with the platform id list, or this lookup returns null
        // and the next line throws.
        ListView listView = (ListView) fragmentView.findViewById(android.R.id.list);
        listView.setOnItemClickListener(this);

        // Only the title column is bound, onto the more_text view of each row layout; flag 0
        // registers no content observer on the cursor.
        mListAdapter = new SimpleCursorAdapter(
                getActivity(),
                R.layout.list_item_more,
                matrixCursor,
                new String[]{COLUMN_TITLE},
                new int[]{R.id.more_text},
                0
        );
        listView.setAdapter(mListAdapter);
        listView.setDivider(null);

        ((TextView) fragmentView.findViewById(R.id.moreFragmentVersionNumber)).setText("(v. 11.13.1_852) " + getSioParticipantString());

        // Fires each time the view is created, including after a configuration change, and passes
        // the saved state on, which is null on a first creation.
        mTrackingEventNotifier.notifyEvent(new SettingsViewCreated(savedInstanceState));

        return fragmentView;
    }

    /**
     * Reduces the stored response's two flags to a tag: eligible and not control gives SIO, not
     * eligible and control gives CTRL, and both true or both false give NO; a null parse result
     * gives an empty string.
     */
    private String getSioParticipantString() {
        String sioResponse = settingsStorage.readStringValue("eligible_sio_response");
        // Gson returns null for a null input string, which the first branch handles; text that is
        // not valid JSON makes Gson throw JsonSyntaxException from here.
        SioFeatureResponse sioFeatureResponse = new Gson().fromJson(sioResponse, SioFeatureResponse.class);

        if (sioFeatureResponse == null) {
            return "";
        } else if (sioFeatureResponse.getEligible() && !sioFeatureResponse.getControlGroup()) {
            return "SIO";
        } else if (!sioFeatureResponse.getEligible() && sioFeatureResponse.getControlGroup()) {
            return "CTRL";
        } else {
            return "NO";
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // CursorAdapter.getItem moves the adapter's cursor to this position and returns that same
        // cursor, so the cast holds and the read below sees the tapped row.
        final MatrixCursor matrixCursor = (MatrixCursor) mListAdapter.getItem(position);
        final int columnID = matrixCursor.getInt(matrixCursor.getColumnIndex(COLUMN_ID));
        // A code with no matching case does nothing.
        switch (columnID) {
            case ITEM_RATE:
                Intent goToMarket = deviceUtils.getRateIntent();
                // Without a handler for the rate intent, startActivity throws
                // ActivityNotFoundException; catching it here turns the tap into a logged no-op.
                try {
                    getActivity().startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Hipster.e(e, "Deeplink - No market installed ... ");
                }
                break;
            case ITEM_RECOMMEND:
                startEmailRecommendIntent();
                break;
            case ITEM_YOUR_OPINION:
                startEmailOpinionIntent();
                break;
            case ITEM_NEW_STORE:
                final Intent intent = new Intent(getActivity(), ReportNewStoreActivity.class);
                startActivity(intent);
                break;
            case ITEM_ABOUT_US:
                // The three web rows share WebActivity and differ only in the extraType extra:
                // about us sends 0, privacy 1 and terms 2, so the value does not follow the row
                // order.
                Intent webViewIntent = new Intent(getActivity(), WebActivity.class);
                webViewIntent.putExtra("extraType", 0);
                startActivity(webViewIntent);
                break;
            case ITEM_TERMS:
                Intent termsIntent = new Intent(getActivity(), WebActivity.class);
                termsIntent.putExtra("extraType", 2);
                startActivity(termsIntent);
                break;
            case ITEM_PRIVACY:
                Intent privacyIntent = new Intent(getActivity(), WebActivity.class);
                privacyIntent.putExtra("extraType", 1);
                startActivity(privacyIntent);
                break;
            case ITEM_SETTINGS:
                 Intent settingstIntent = new Intent(getActivity(), NotificationSettingsActivity.class );
                 startActivity(settingstIntent);
                break;
            case ITEM_DEBUG_INFO:
                Intent debuginfoIntent = new Intent(getActivity(), DebugInfoActivity.class );
                startActivity(debuginfoIntent);
                break;
        }
    }

    /**
     * The body joins the recommend text, a store listing address built from this app's package
     * name and a closing line, with single spaces; the chooser lists every app that accepts
     * ACTION_SEND.
     */
    private void startEmailRecommendIntent() {
        //send email to family and friends with recommendation
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.recommend_subject));
        emailIntent.putExtra(Intent.EXTRA_TEXT,
                getString(R.string.recommend_body) + " "
                        + Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName()) + " "
                        + getString(R.string.recommend_end));
        startActivity(Intent.createChooser(emailIntent, getString(R.string.recommend_title)));
    }

    /**
     * EXTRA_EMAIL must be a String array even for one recipient; the subject ends with the fixed
     * version string and no body text is set.
     */
    private void startEmailOpinionIntent() {
        //email your opinion
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.opinion_to)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.opinion_subject) + " (v. 11.13.1_852)");
        startActivity(Intent.createChooser(emailIntent, getString(R.string.opinion_title)));
    }
}
