/*
 * Fills a RecyclerView with a debug screen: one row per DebugItems constant, followed by one row
 * for each Apptimize integer, string and boolean variable, in that order. Positions below the
 * enum's size map to view types equal to the constant's ordinal. Later positions all share
 * VIEW_TYPE_AB_VARIABLE and are turned back into a variable by subtracting the enum size and
 * walking the three maps. Creation and binding dispatch on the same view type to pick a layout and
 * holder, then fill it from SettingsStorage, InstallationManager, fixed literals or the variable's
 * value. As an rx.Observer of strings, the adapter shows the last value in the GCM token row once
 * the stream completes or fails, and both checkbox listeners come from setters and are attached at
 * bind time.
 */
package com.taltatia.zenrorix.debug;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.apptimize.ApptimizeVar;
import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.abtest.ApptimizeContract;
import com.taltatia.zenrorix.abtest.ApptimizeContract.Type;
import com.taltatia.zenrorix.abtest.ApptimizeContract.Variable;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.velmenix.android.R;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import rx.Observer;

/**
 * Adapter for showing debug info
 * It provides debug info and A/B testing variables
 *
 */
public class DebugInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Observer<String> {

    /**
     * Derived from the enum's size, so it is one past the largest DebugItems ordinal and never
     * collides with a debug row type; with the nine constants here it is 9.
     */
    private static final int VIEW_TYPE_AB_VARIABLE = DebugItems.values().length;

    /**
     * Declaration order sets both the row order at the top of the list and each row's view type,
     * since getItemViewType returns the ordinal. A new constant needs a branch in both
     * getViewHolderForOtherDebugOptions and onBindOtherDebugOptionsViewHolder, or those methods
     * throw IllegalArgumentException for it.
     */
    enum DebugItems {
        BUILD_NAME,
        VERSION_NAME,
        VERSION_CODE,
        BUILT_ON,
        INSTALLATION_ID,
        GCM_TOKEN,
        GEOFENCING_TIME,
        GEOFENCING_DISTANCE,
        APPTIMIZE_DEV_MODE
    }

    private Context mContext;
    private ZenrorixApptimizeProvider mZenrorixApptimizeProvider;
    private SettingsStorage mSettingsStorage;
    private InstallationManager mInstallationManager;

    /**
     * Text for the GCM token row: "Unset" until onNext stores a value, or an error message after
     * onError.
     */
    private String mGcmToken;


    /**
     * Fetched once in the constructor; their sizes fix how many A/B rows exist and where each
     * section starts, with integer variables first, then strings, then booleans.
     */
    private Map<Variable, ApptimizeVar<Integer>> mApptimizeIntegerVars;
    private Map<Variable, ApptimizeVar<String>> mApptimizeStringVars;
    private Map<Variable, ApptimizeVar<Boolean>> mApptimizeBooleanVars;

    /**
     * Attached to the Apptimize dev mode checkbox at bind time; null until
     * setDebugOptionCheckListener is called.
     */
    private CompoundButton.OnCheckedChangeListener mDebugOptionCheckboxListener;
    /**
     * Handed to each AbVariableCheckedHandler created while binding, so a row bound before
     * setAbVariableCheckListener keeps the value the field held at that time.
     */
    private AbVariableCheckedHandler.OnCheckedChangedListener mAbVariableCheckListener;


    /**
     * Reads the three variable maps from the provider immediately, so the provider must already
     * hold its variables when the adapter is built.
     */
    @Inject
    public DebugInfoAdapter(Context context,
                            ZenrorixApptimizeProvider zenrorixApptimizeProvider,
                            SettingsStorage settingsStorage,
                            InstallationManager installationManager) {
        mContext = context;
        mZenrorixApptimizeProvider = zenrorixApptimizeProvider;
        mSettingsStorage = settingsStorage;
        mInstallationManager = installationManager;

        mApptimizeIntegerVars = mZenrorixApptimizeProvider.getApptimizeIntegerVars();
        mApptimizeStringVars = mZenrorixApptimizeProvider.getApptimizeStringVars();
        mApptimizeBooleanVars = mZenrorixApptimizeProvider.getApptimizeBooleanVars();

        mGcmToken = "Unset";
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // VIEW_TYPE_AB_VARIABLE is tested first; any other value must be a DebugItems ordinal, or
        // the helper throws.
        return viewType == VIEW_TYPE_AB_VARIABLE? getViewHolderForAbVariable(parent) : getViewHolderForOtherDebugOptions(parent, viewType);
    }

    private AbVariableViewHolder getViewHolderForAbVariable(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View inflatedView = inflater.inflate(R.layout.list_item_ab_switch, parent, false);
        return new AbVariableViewHolder(inflatedView);
    }

    /**
     * Each branch inflates the layout for one DebugItems row and wraps it in the holder type that
     * onBindOtherDebugOptionsViewHolder later casts to, so the two chains must agree; for example
     * GEOFENCING_TIME gets a DebugFieldViewHolder because its bind method needs an EditText.
     */
    private ViewHolder getViewHolderForOtherDebugOptions(ViewGroup parent, int viewType) {
        final ViewHolder viewHolder;

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == DebugItems.BUILD_NAME.ordinal()) {
            final View inflatedView = inflater.inflate(R.layout.debug_build_name, parent, false);
            viewHolder = new DebugInfoViewHolder(inflatedView);
        } else if (viewType == DebugItems.VERSION_NAME.ordinal()) {
            final View inflatedView = inflater.inflate(R.layout.debug_version_name, parent, false);
            viewHolder = new DebugInfoViewHolder(inflatedView);
        } else if (viewType == DebugItems.VERSION_CODE.ordinal()) {
            final View inflatedView = inflater.inflate(R.layout.debug_version_code, parent, false);
            viewHolder = new DebugInfoViewHolder(inflatedView);
        } else if (viewType == DebugItems.BUILT_ON.ordinal()) {
            final View inflatedView = inflater.inflate(R.layout.debug_build_time, parent, false);
            viewHolder = new DebugInfoViewHolder(inflatedView);
        } else if (viewType == DebugItems.INSTALLATION_ID.ordinal()) {
            final View inflatedView = inflater.inflate(R.layout.debug_installation_id, parent, false);
            viewHolder = new DebugInfoViewHolder(inflatedView);
        } else if (viewType == DebugItems.GCM_TOKEN.ordinal()) {
            final View inflatedView = inflater.inflate(R.layout.debug_gcm_token, parent, false);
            viewHolder = new DebugInfoViewHolder(inflatedView);
        }  else if (viewType == DebugItems.GEOFENCING_TIME.ordinal()) {
            final View inflatedView = inflater.inflate(R.layout.debug_geofence_time, parent, false);
            viewHolder = new DebugFieldViewHolder(inflatedView);
        } else if (viewType == DebugItems.GEOFENCING_DISTANCE.ordinal()) {
            final View inflatedView = inflater.inflate(R.layout.debug_geofence_distance, parent, false);
            viewHolder = new DebugFieldViewHolder(inflatedView);
        } else if (viewType == DebugItems.APPTIMIZE_DEV_MODE.ordinal()) {
            final View inflatedView = inflater.inflate(R.layout.debug_apptimize_dev_mode, parent, false);
            // DebugOptionViewHolder casts the inflated root itself, so this layout's root view
            // must be a CheckBox.
            viewHolder = new DebugOptionViewHolder(inflatedView);
        } else {
            throw new IllegalArgumentException("ViewType [" + viewType +  "] not suported");
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position, so the holder must have been created for that
        // same type; the casts in both bind paths rely on it.
        final int itemViewType = getItemViewType(position);
        if (itemViewType == VIEW_TYPE_AB_VARIABLE) {
            onBindAbVariableViewHolder((AbVariableViewHolder)holder, position);
        } else {
            onBindOtherDebugOptionsViewHolder(holder, itemViewType);
        }
    }

    private void onBindAbVariableViewHolder(AbVariableViewHolder abVariableViewHolder, int position) {
        // Example: with nine debug items, adapter position 12 becomes variable index 3.
        final int abVariablePosition = mapAdapterPositionToAbVariable(position);

        // The pair's second element is the Type tag that both the displayed value and the checkbox
        // handler depend on.
        final Pair<ApptimizeVar<?>, Type> current = getVarForPosition(abVariablePosition);

        final String name = getName(abVariablePosition);
        abVariableViewHolder.mName.setText(name);
        // Shows the stored override when one exists, otherwise the variable's own value; see
        // extractValue.
        abVariableViewHolder.mDefValue.setText(extractValue(current, name).toString());

        // Clears the listener before setChecked, so restoring the checked state on a recycled
        // holder does not fire the handler left from the row it showed before.
        abVariableViewHolder.mOverriden.setOnCheckedChangeListener(null);
        // A variable counts as overridden when SettingsStorage holds a key equal to its name.
        abVariableViewHolder.mOverriden.setChecked(mSettingsStorage.contains(name));
        // A fresh handler is built on every bind with this row's name and type, so the listener
        // always matches the variable now shown.
        abVariableViewHolder.mOverriden.setOnCheckedChangeListener(new AbVariableCheckedHandler(mAbVariableCheckListener, name, current.second));
    }

    /**
     * Inverse of the offset used in getItemViewType: A/B rows start right after the debug items.
     */
    private int mapAdapterPositionToAbVariable(int adapterPosition) {
        return adapterPosition - getDebugItemsCount();
    }

    private void onBindOtherDebugOptionsViewHolder(ViewHolder holder, int viewType) {
        if (viewType == DebugItems.BUILD_NAME.ordinal()) {
            bindBuildName((DebugInfoViewHolder)holder);
        } else if (viewType == DebugItems.VERSION_NAME.ordinal()) {
            bindVersionName((DebugInfoViewHolder)holder);
        } else if (viewType == DebugItems.VERSION_CODE.ordinal()) {
            bindVersionCode((DebugInfoViewHolder)holder);
        } else if (viewType == DebugItems.BUILT_ON.ordinal()) {
            bindBuildTime((DebugInfoViewHolder)holder);
        } else if (viewType == DebugItems.INSTALLATION_ID.ordinal()) {
            bindInstallationId((DebugInfoViewHolder)holder);
        } else if (viewType == DebugItems.GCM_TOKEN.ordinal()) {
            bindGcmToken((DebugInfoViewHolder)holder);
        } else if (viewType == DebugItems.GEOFENCING_TIME.ordinal()) {
            bindGeofencingTime((DebugFieldViewHolder)holder);
        } else if (viewType == DebugItems.GEOFENCING_DISTANCE.ordinal()) {
            bindGeofencingDistance((DebugFieldViewHolder)holder);
        } else if (viewType == DebugItems.APPTIMIZE_DEV_MODE.ordinal()) {
            bindApptimizeDevMode((DebugOptionViewHolder)holder);
        } else {
            throw new IllegalArgumentException("ViewType [" + viewType +  "] not suported");
        }
    }

    /**
     * The build name, version name, version code and build time rows show literals fixed in these
     * methods rather than values read at runtime.
     */
    private void bindBuildName(DebugInfoViewHolder debugInfoViewHolder) {
        debugInfoViewHolder.mValue.setText("velmenix-11.12.3_834-595-gd84b988");
    }

    private void bindVersionName(DebugInfoViewHolder debugInfoViewHolder) {
        debugInfoViewHolder.mValue.setText("11.13.1_852");
    }

    private void bindVersionCode(DebugInfoViewHolder debugInfoViewHolder) {
        debugInfoViewHolder.mValue.setText(String.format("%d", 852));
    }

    private void bindBuildTime(DebugInfoViewHolder debugInfoViewHolder) {
        final String builtOn = "05-12-2017 15:30";
        debugInfoViewHolder.mValue.setText(builtOn);
    }

    private void bindInstallationId(DebugInfoViewHolder debugInfoViewHolder) {
        // Shows whichever id InstallationManager returns, with an opt-out notice appended when the
        // setting is on.
        final String installationOrSessionId = mInstallationManager.getInstallationOrSessionId();
        String optOutMessage = getOptOutMessageIfOptedOut();

        // When opted out, the id is followed by a newline and the warning text; otherwise the id
        // is shown alone.
        debugInfoViewHolder.mValue.setText(optOutMessage.isEmpty() ? installationOrSessionId : installationOrSessionId + optOutMessage);
    }

    private String getOptOutMessageIfOptedOut() {
        String optOutMessage = "";
        // A missing "isOptedOut" key reads as false, so no warning is added.
        if (mSettingsStorage.readBooleanValue("isOptedOut", false)) {
            optOutMessage += "\n" + mContext.getString(R.string.debug_info_optOutWarning);
        }
        return optOutMessage;
    }

    private void bindGcmToken(DebugInfoViewHolder debugInfoViewHolder) {
        debugInfoViewHolder.mValue.setText(mGcmToken);
    }

    private void bindGeofencingTime(final DebugFieldViewHolder debugFieldViewHolder) {
        final EditText timeEdit = debugFieldViewHolder.mValue;
        // Each bind replaces the previous listener on this EditText. The field is not filled from
        // storage here; only a committed number is written to "update_time". Example: typing 120
        // and pressing Done saves 120L, while "12a" raises NumberFormatException and the action is
        // left unhandled.
        timeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Both Done and Next commit the typed value if it is a number. Returning true marks
                // the action as consumed.
                if ((actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_NEXT)) {
                    // the user has finished typing
                    try {
                        // Long.valueOf accepts an optional sign, so a negative number is saved as
                        // well.
                        final Long time = Long.valueOf(v.getText().toString());
                        Hipster.d("Saving time value: %s", time);
                        mSettingsStorage.saveLongValue("update_time", time);
                        handled = true;
                    } catch (NumberFormatException e) {
                        // Empty or non-numeric text keeps the stored value.
                    }
                }
                return handled;
            }
        });
    }

    private void bindGeofencingDistance(final DebugFieldViewHolder debugFieldViewHolder) {
        final EditText distanceEdit = debugFieldViewHolder.mValue;
        // Same flow as the time field, writing to "update_distance"; only Done and Next commit,
        // and any other action, such as Go or Send, returns false.
        distanceEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if ((actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_NEXT)) {
                    // the user has finished typing
                    try {
                        final Long distance = Long.valueOf(v.getText().toString());
                        Hipster.d("Saving distance value: %s", distance);
                        mSettingsStorage.saveLongValue("update_distance", distance);
                        handled = true;
                    } catch (NumberFormatException e) {
                        // Empty or non-numeric text keeps the stored value.
                    }
                }
                return handled;
            }
        });
    }

    private void bindApptimizeDevMode(DebugOptionViewHolder debugOptionViewHolder) {
        // Sets the checked state before attaching the listener, so on a fresh holder restoring the
        // saved state does not call mDebugOptionCheckboxListener.
        debugOptionViewHolder.mOptionCheckbox.setChecked(mSettingsStorage.readBooleanValue("dev_mode_enabled"));
        debugOptionViewHolder.mOptionCheckbox.setOnCheckedChangeListener(mDebugOptionCheckboxListener);
    }


    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they identify slots in the list rather than particular debug
        // items or variables.
        return position;
    }

    @Override
    public int getItemCount() {
        // Example: 2 integer, 3 string and 1 boolean variable give 6 + 9 = 15 rows.
        return getAbVariablesCount() + getDebugItemsCount();
    }

    public void setAbVariableCheckListener(AbVariableCheckedHandler.OnCheckedChangedListener abVariableCheckListener) {
        mAbVariableCheckListener = abVariableCheckListener;
    }

    public void setDebugOptionCheckListener(CompoundButton.OnCheckedChangeListener debugOptionCheckListener) {
        this.mDebugOptionCheckboxListener = debugOptionCheckListener;
    }

    private int getAbVariablesCount() {
        return mApptimizeIntegerVars.size() + mApptimizeStringVars.size() + mApptimizeBooleanVars.size();
    }

    private int getDebugItemsCount() {
        return DebugItems.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // Because values()[position].ordinal() equals position, debug rows get view types 0 to 8
        // and every later position gets VIEW_TYPE_AB_VARIABLE.
        return position < getDebugItemsCount() ? DebugItems.values()[position].ordinal() : VIEW_TYPE_AB_VARIABLE;
    }

    @Override
    public void onCompleted() {
        // onNext only stores the token, so the list is refreshed here, once the stream ends.
        notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        // Replaces any token received earlier with the error's localized message, then refreshes
        // so the row shows it.
        mGcmToken = String.format("Error: %s", e.getLocalizedMessage());
        notifyDataSetChanged();
    }

    @Override
    public void onNext(String s) {
        // No refresh here; the value appears after onCompleted or onError, or whenever the row is
        // rebound for another reason.
        mGcmToken = s;
    }

    // PRIVATE FUNCTIONS

    private int convertIndex(int i) {
        // Turns a flat A/B index into an index within the section it falls in. Example: with 2
        // integer and 3 string variables, index 3 lies in the string section and becomes 1, and
        // index 5 is the first boolean and becomes 0.
        int res;
        if (i < mApptimizeIntegerVars.size()) {
            res = i;
        } else if (i < mApptimizeIntegerVars.size() + mApptimizeStringVars.size()) {
            res = (i - mApptimizeIntegerVars.size());
        } else {
            res = (i - mApptimizeIntegerVars.size() - mApptimizeStringVars.size());
        }
        return res;
    }

    private String getName(int i) {
        // Picks the map with the same section test as convertIndex, then takes the key at the
        // local index k.
        final int k = convertIndex(i);
        final String res;
        if (i < mApptimizeIntegerVars.size()) {
            res = (getKey(mApptimizeIntegerVars.keySet(), k).getName());
        } else if (i < mApptimizeIntegerVars.size() + mApptimizeStringVars.size()) {
            res = (getKey(mApptimizeStringVars.keySet(), k).getName());
        } else {
            res = (getKey(mApptimizeBooleanVars.keySet(), k).getName());
        }
        return res;
    }

    /**
     * The type tag chooses the typed SettingsStorage read, so a stored override is read back as
     * that variable's type; with no stored key, the Apptimize variable's value() is returned. Any
     * type other than INTEGER or STRING takes the boolean branch.
     */
    private Object extractValue(Pair<ApptimizeVar<?>, Type> current, String name) {
        final Object value;
        if (current.second.equals(ApptimizeContract.Type.INTEGER)) {
            value = mSettingsStorage.contains(name) ? mSettingsStorage.readIntValue(name) : current.first.value();
        }
        else if (current.second.equals(ApptimizeContract.Type.STRING)) {
            value = mSettingsStorage.contains(name) ? mSettingsStorage.readStringValue(name) : current.first.value();
        }
        else {
            value = mSettingsStorage.contains(name) ? mSettingsStorage.readBooleanValue(name) : current.first.value();
        }
        return value;
    }

    /**
     * Same section logic as getName; the pair carries the variable together with the type tag that
     * extractValue and AbVariableCheckedHandler use to choose typed handling.
     */
    private Pair<ApptimizeVar<?>, Type> getVarForPosition(int i) {
        final int k = convertIndex(i);
        final Pair<ApptimizeVar<?>, Type> res;
        if (i < mApptimizeIntegerVars.size()) {
            final Variable key = getKey(mApptimizeIntegerVars.keySet(), k);
            res = new Pair<ApptimizeVar<?>, Type>(mApptimizeIntegerVars.get(key), Type.INTEGER);
        } else if (i < mApptimizeIntegerVars.size() + mApptimizeStringVars.size()){
            final Variable key = getKey(mApptimizeStringVars.keySet(), k);
            res = new Pair<ApptimizeVar<?>, Type>(mApptimizeStringVars.get(key), Type.STRING);
        } else {
            final Variable key = getKey(mApptimizeBooleanVars.keySet(), k);
            res = new Pair<ApptimizeVar<?>, Type>(mApptimizeBooleanVars.get(key), Type.BOOLEAN);
        }
        return res;
    }

    /**
     * Returns the element reached after pos steps of the set's iterator, so an index maps to the
     * same variable only while the set keeps its iteration order between calls. When pos is
     * greater than the set's size the loop stops early and null is returned; when pos equals the
     * size, the final next() throws NoSuchElementException.
     */
    private Variable getKey(Set<Variable> keys, int pos) {
        Variable res = null;
        final Iterator<Variable> stringIterator = keys.iterator();
        int currentIdx = 0;
        final int requestedIdx = pos;

        while ((currentIdx < requestedIdx) && stringIterator.hasNext()) {
            currentIdx += 1;
            stringIterator.next();
        }

        if (currentIdx == requestedIdx) {
            res = stringIterator.next();
        }

        return res;
    }

    /**
     * Holder for read-only rows; the bind methods set only mValue.
     */
    static class DebugInfoViewHolder extends RecyclerView.ViewHolder {
        private final TextView mValue;
        private final TextView mLabel;

        public DebugInfoViewHolder(View inflatedView) {
            super(inflatedView);

            mLabel = (TextView)inflatedView.findViewById(R.id.debugInfoLabel);
            mValue = (TextView)inflatedView.findViewById(R.id.debugInfoValue);
        }
    }

    /**
     * Holder for the geofencing rows, whose value view is an EditText that the bind methods attach
     * an editor-action listener to.
     */
    static class DebugFieldViewHolder extends RecyclerView.ViewHolder {
        private final EditText mValue;
        private final TextView mLabel;

        public DebugFieldViewHolder(View inflatedView) {
            super(inflatedView);

            mLabel = (TextView)inflatedView.findViewById(R.id.debugFieldLabel);
            mValue = (EditText)inflatedView.findViewById(R.id.debugFieldValue);
        }
    }

    /**
     * The row view itself is the checkbox; no child lookup is done.
     */
    static class DebugOptionViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox mOptionCheckbox;

        public DebugOptionViewHolder(View inflatedView) {
            super(inflatedView);

            mOptionCheckbox = (CheckBox)inflatedView;
        }

    }

    /**
     * mName shows the variable name, mDefValue the override or Apptimize value, and mOverriden
     * whether SettingsStorage holds an override.
     */
    static class AbVariableViewHolder extends RecyclerView.ViewHolder {
        private final TextView mName;
        private final TextView mDefValue;
        private final CheckBox mOverriden;

        public AbVariableViewHolder(View inflatedView) {
            super(inflatedView);

            mName = (TextView)inflatedView.findViewById(R.id.abSwitchExperiment);
            mDefValue = (TextView)inflatedView.findViewById(R.id.abSwitchValue);
            mOverriden = (CheckBox)inflatedView.findViewById(R.id.abSwitchOverride);
        }

    }
}
