package com.taltatia.zenrorix.sector;

import com.taltatia.common.network.model.Sector;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages all sectors.
 */
public class Sectors {

    private final String TAG = getClass().getSimpleName();
    private static Sectors instance = null;
    private ArrayList<Sector> mSectorList = new ArrayList<>();
    private static Boolean mInitialized = false;

    private Sectors() {
    }

    /**
     * Created lazily on first use. The sector list is then shared by everyone who uses the
     * instance.
     */
    public static Sectors getInstance() {
        if (instance == null) {
            instance = new Sectors();
        }
        return instance;
    }

    /**
     * Returns the live list, so changes by callers change this object's state.
     */
    public ArrayList<Sector> getList() {
        return mSectorList;
    }

    /**
     * Replaces the whole list. An entry missing id, iconUrl or name is skipped on its own, and
     * every parsed sector starts checked.
     */
    public void setSectors(JSONObject sec) {
        JSONArray array = null;
        Sector tmpSector = null;

        try {
           array =  new JSONArray(sec.get("sectorList").toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
            return;
        }
        mSectorList.clear();

        for (int i = 0; i < array.length(); i++) {
            JSONObject object = null;
            try {
                object = array.getJSONObject(i);
                tmpSector = new Sector(object.getString("id"), object.getString("iconUrl"), object.getString("name"), true);
                mSectorList.add(tmpSector);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The flag is static and only ever goes from false to true. A later empty load does not
        // reset it.
        if (mSectorList.size() > 0) {
            mInitialized = true;
        }
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    /**
     * Checks the sectors whose ids are in the given list and unchecks the others;
     * checks all sectors if the list is empty
     * @param selectedFilters comma separated sector ids
     */
    public void setCheckboxes(String selectedFilters) {
        // An empty string splits into one empty id that matches nothing, so the length check below
        // is what makes "" mean "all checked". A trailing comma adds no empty id.
        String[] filter = selectedFilters.split(",");
        for (Sector sec : mSectorList) {
            if (selectedFilters.length() == 0) {
                sec.checkbox = true;
                continue;
            }
            for (String selectedId : filter) {
                // Matching ignores case, so "ab" checks a sector with id "AB". Ids are not
                // trimmed: " ab" does not match.
                if (sec.id.equalsIgnoreCase(selectedId)) {
                    sec.checkbox = true;
                    break;
                } else {
                    sec.checkbox = false;
                }
            }

        }
    }

    /**
     * a utility function to check if all filter are checked
     * @return true if all checkboxes are checked
     */
    public boolean areAllFilterChecked() {

        int count = 0;
        int checkCount = 0;

        for (Sector sec : mSectorList) {
            count++;
            if (sec.checkbox)
                checkCount++;
        }

        // An empty list counts as all checked.
        if (count == checkCount)
            return true;

        return false;
    }

    /**
     * A utility function to check if all checkboxes are unchecked
     * @return true if all checkboxes are unchecked
     */
    public boolean areAllFilterUnChecked() {

        int count = 0;
        int uncheckCount = 0;

        for (Sector sec : mSectorList) {
            count++;
            if (!sec.checkbox)
                uncheckCount++;
        }

        // An empty list also counts as all unchecked, so both checks can be true together.
        if (count == uncheckCount) {
            return true;
        }
        return false;
    }

    /**
     * returns a string with the selected checkbox id's separated with comma
     * @return the selected ids, each followed by a comma; empty if all are selected
     */
    public String getSelectedFilterIDs() {

        String result = "";
        int count = 0;
        int checkCount = 0;

        for (Sector sec : mSectorList) {
            count++;
            if (sec.checkbox) {
                checkCount++;
                result +=  sec.id + ",";
            }
        }
        // With ids 1, 2, 3 and 1 and 3 checked, the result is "1,3,". If all are checked, or none
        // are, the result is "", which setCheckboxes reads as all checked.
        if (count == checkCount) {
            result= "";
        }
        return result;
    }

    /**
     * finds a sector with a given id
     * @param id checkbox id
     * @return the sector object if found, null otherwise
     */
    public Sector findSector(String id) {

        for(Sector sector : mSectorList) {
            // Unlike setCheckboxes, this comparison is case-sensitive.
            if(sector.id.equals(id)) {
                return sector;
            }
        }

        return null;
    }

    /**
     * @return the checked ids, each followed by a comma, even if all are checked
     */
    public String getSelectedFilterCopy() {
        // Unlike getSelectedFilterIDs, this keeps the full list when every sector is checked.
        String result = "";
        for (Sector sec : mSectorList) {
            if(sec.checkbox)
                result += sec.id + ",";
        }
        return result;
    }

}
