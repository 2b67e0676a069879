/*
 * Shows a titleless dialog with the "more" menu. The list is backed by an in-memory MatrixCursor
 * whose rows pair an item id with a title string. Some rows are added only when a settings version
 * check, a feature flag, a boolean resource or a configured privacy URL allows them. A click reads
 * the id back from the clicked row and then starts the matching activity or share intent. On
 * dismissal the host activity is told, if it implements OnMoreDialogResultListener.
 */
package de.zenrorix.android.fragment;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SimpleCursorAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import de.zenrorix.android.DebugInfoActivity;
import de.zenrorix.android.HomeActivity;
import de.zenrorix.android.R;
import de.zenrorix.android.ReportNewStoreActivity;
import de.zenrorix.android.SettingsActivity;
import de.zenrorix.android.TourActivity;
import de.zenrorix.android.WebActivity;
import de.zenrorix.android.exceptions.NoSuchKeyException;
import de.zenrorix.android.utils.BasicConfig;
import de.zenrorix.android.utils.Settings;

public class MoreDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {

    /**
     * CursorAdapter needs a column named "_id", which is why the item id is stored under that
     * name.
     */
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_TITLE = "title";
    private static final String COLUMN_ICON = "image";

    /**
     * These ids are stored in the cursor, not used as list positions, because rows are added
     * conditionally. For example, if the rate row is skipped, position 1 holds ITEM_RECOMMEND (2),
     * and onItemClick still reads 2.
     */
    private static final int ITEM_LOCATION = 0;
    private static final int ITEM_RATE = 1;
    private static final int ITEM_RECOMMEND = 2;
    private static final int ITEM_YOUR_OPINION = 3;
    private static final int ITEM_NEW_STORE = 4;
    private static final int ITEM_ABOUT_US = 5;
    private static final int ITEM_TERMS = 6;
    private static final int ITEM_PRIVACY = 7;
    private static final int ITEM_TOUR = 8;
    private static final int ITEM_SETTINGS = 9;
    private static final int ITEM_DEBUG_INFO = 10;

    private ListView mListView;
    private SimpleCursorAdapter mListAdapter;

    public static MoreDialogFragment newInstance() {
        MoreDialogFragment fragment = new MoreDialogFragment();
        return fragment;
    }

    public MoreDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // STYLE_NO_TITLE removes the dialog's title area, and the theme argument 0 keeps the
        // default theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_more, container, false);

        // Only the id and the title are stored; the adapter binds only the title, to
        // R.id.more_text.
        String[] columns = {COLUMN_ID, COLUMN_TITLE};
        MatrixCursor cursor = new MatrixCursor(columns);
        cursor.addRow(new Object[]{
                ITEM_LOCATION,
                getResources().getString(R.string.location_change)
        });

        // The rate row appears only when one of the three Settings.isVersion checks passes.
        if (Settings.getInstance(getActivity()).isVersion(500) || Settings.getInstance(getActivity()).isVersion(100) || Settings.getInstance(getActivity()).isVersion(0)) {
            cursor.addRow(new Object[]{
                    ITEM_RATE,
                    getResources().getString(R.string.rate_menu_text)
            });
        }
        cursor.addRow(new Object[]{
                ITEM_RECOMMEND,
                getResources().getString(R.string.more_recommend)
        });
        cursor.addRow(new Object[]{
                ITEM_YOUR_OPINION,
                getResources().getString(R.string.more_your_opinion)
        });

        cursor.addRow(new Object[]{
                ITEM_NEW_STORE,
                getResources().getString(R.string.new_store_header)
        });

        cursor.addRow(new Object[]{
                ITEM_ABOUT_US,
                getResources().getString(R.string.more_about_us)
        });

        // The legal info row depends on the feature_more_terms flag checked through Settings.
        if(Settings.isFeatureEnabled(getActivity(), R.bool.feature_more_terms)) {
            cursor.addRow(new Object[]{
                    ITEM_TERMS,
                    getResources().getString(R.string.more_legal_info)
            });
        }

        // The privacy row is added only when a config exists and returns a non-empty URL for the
        // privacy key. A missing key throws NoSuchKeyException, which is printed, and the row is
        // left out.
        try {
            BasicConfig basicConfig = BasicConfig.getInstance();
            if (basicConfig != null) {
                String url = basicConfig.getRealUrlForKey(WebActivity.Type.PRIVACY.API_KEY);
                if (url != null && url.length() > 0) {
                    cursor.addRow(new Object[]{
                        ITEM_PRIVACY,
                        getResources().getString(R.string.more_privacy)
                    });
                }
            }
        } catch (NoSuchKeyException e) {
            e.printStackTrace();
        }

        // The tour row is controlled by a boolean resource rather than a Settings call.
        if (getResources().getBoolean(R.bool.feature_show_tour)) {
            cursor.addRow(
                    new Object[]{ITEM_TOUR, getResources().getString(R.string.more_tour)}
            );
        }

        // Settings is added unconditionally, so it is always the last row.
        cursor.addRow(
                new Object[]{ITEM_SETTINGS, getResources().getString(R.string.header_settings)}
        );

        Settings.getInstance(getActivity());

        mListView = (ListView) v.findViewById(android.R.id.list);
        mListView.setOnItemClickListener(this);

        // Flags 0 means the adapter neither requeries nor observes the cursor; the rows stay fixed
        // for the life of this view.
        mListAdapter = new SimpleCursorAdapter(
                getActivity(),
                R.layout.list_item_more,
                cursor,
                new String[]{COLUMN_TITLE},
                new int[]{R.id.more_text},
                0
        );
        mListView.setAdapter(mListAdapter);

        TextView versionTextView = (TextView) v.findViewById(R.id.moreFragmentVersionNumber);
        // This label uses the same hard-coded version string as the opinion e-mail subject, so
        // both must be changed together.
        versionTextView.setText("(v. " +  "2.4.2" + ")");

        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The host is notified only if it implements the listener; any other activity is skipped
        // without an error.
        if(getActivity() instanceof OnMoreDialogResultListener) {
            ((OnMoreDialogResultListener) getActivity()).onMoreDialogDismissed();
        };
        super.onDismiss(dialog);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // CursorAdapter.getItem returns the shared cursor moved to that position, so the id read
        // next belongs to the clicked row.
        MatrixCursor c = (MatrixCursor) mListAdapter.getItem(position);
        int columnID = c.getInt(c.getColumnIndex(COLUMN_ID));

        switch (columnID) {
            case ITEM_LOCATION:
                // Change current location
                dismiss();
                ((HomeActivity) getActivity()).showLocationSetting(false);
                break;
            case ITEM_RATE: {
                // Rate
                Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("market://details?id=" + getActivity().getPackageName()));
                try {
                    getActivity().startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Log.e("DeepLink", "No market installed ... " + e.getLocalizedMessage());
                }
            } break;
            case ITEM_RECOMMEND:
                // Recommendation
                startEmailRecommendIntent();
                break;
            case ITEM_YOUR_OPINION:
                // Your opinion
                startEmailOpinionIntent();
                break;
            case ITEM_NEW_STORE: {
                Intent i = new Intent(getActivity(), ReportNewStoreActivity.class);
                startActivity(i);
                break;
            }
            case ITEM_ABOUT_US: {
                // About us
                Intent i = new Intent(getActivity(), WebActivity.class);
                // The extraType extra selects what WebActivity shows: 0 here, 2 for terms and 1
                // for privacy.
                i.putExtra("extraType", 0);
                startActivity(i);
            }
            break;
            case ITEM_TERMS: {
                Intent i = new Intent(getActivity(), WebActivity.class);
                i.putExtra("extraType", 2);
                startActivity(i);
            }
            break;
            case ITEM_PRIVACY: {
                Intent i = new Intent(getActivity(), WebActivity.class);
                i.putExtra("extraType", 1);
                startActivity(i);
            }
            break;
            case ITEM_TOUR: {
                Intent i = new Intent(getActivity(), TourActivity.class);
                i.putExtra("source", 2);
                startActivity(i);
            }
            break;
            case ITEM_SETTINGS: {
                Intent i = new Intent(getActivity(), SettingsActivity.class);
                startActivity(i);
                break;
            }
            case ITEM_DEBUG_INFO: {
                Intent i = new Intent(getActivity(), DebugInfoActivity.class);
                startActivity(i);
                break;
            }
        }
    }

    /**
     * Builds a send intent whose text is the recommend body, a store link for this package and a
     * closing line, and shows it through a chooser titled from resources.
     */
    private void startEmailRecommendIntent() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.recommend_subject));
        emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.recommend_body) + " " + Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName()) + " " + getString(R.string.recommend_end));
        startActivity(Intent.createChooser(emailIntent, getString(R.string.recommend_title)));
    }

    /**
     * Sends to the address in the opinion_to resource, with a subject that ends in the app's
     * version, through a chooser.
     */
    private void startEmailOpinionIntent() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.opinion_to) });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.opinion_subject) + " (v. " + "2.4.2" + ")");
        startActivity(Intent.createChooser(emailIntent, getString(R.string.opinion_title)));
    }

    /**
     * Implemented by a host activity that wants to know when the dialog closes; onDismiss calls it
     * before the superclass handles the dismissal.
     */
    public interface OnMoreDialogResultListener {
        public void onMoreDialogDismissed();
    }
}
