/*
 * Keeps one lazily created shared instance holding the sectors parsed from a "sectorList" JSON
 * array, with each sector's checked state. setSectors replaces the list and marks the instance
 * initialized once at least one sector parses. setCheckboxes applies a comma-separated id filter.
 * The query methods turn the check states back into id strings or all/none answers.
 */
package de.zenrorix.android.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sectors {

    private final String TAG = this.getClass().getSimpleName();

    private static Sectors instance = null;
    /**
     * Static, so it belongs to the class. Once true it is not reset here, even if a later
     * setSectors call parses no sectors.
     */
    private static Boolean mInitialized = false;
    private ArrayList<Sector> mSectorList = null;

    private Sectors() {
        mSectorList = new ArrayList<Sector>();
    }

    public static Sectors getInstance() {
        if (instance == null) {
            instance = new Sectors();
        }

        return instance;
    }

    public ArrayList<Sector> getList() {
        return mSectorList;
    }

    public void setSectors(JSONObject tmpSectors) {

        mSectorList.clear();
        JSONArray sectors = null;
        try {
            // The value is turned into a string and parsed again as an array. A missing key is
            // printed and returns early, leaving the already cleared list empty.
            sectors = new JSONArray(tmpSectors.get("sectorList").toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        if (sectors == null) {
            return;
        }
        for (int i = 0; i < sectors.length(); i++) {
            try {
                JSONObject tmpSector = sectors.getJSONObject(i);
                // Every parsed sector starts checked. An entry missing id, iconUrl or name is
                // skipped on its own without stopping the loop.
                Sector sector = new Sector(tmpSector.getString("id"), tmpSector.getString("iconUrl"), tmpSector.getString("name"), true);
                mSectorList.add(sector);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (mSectorList.size() > 0) mInitialized = true;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    /**
     * Set checkbox
     *
     * @param selectedSectors comma separated sector ids; empty checks all
     */
    public void setCheckboxes(String selectedSectors) {
        // Ids match ignoring case. With filter "a,B" and sectors a, b and c, a and b end checked
        // and c unchecked. An empty string checks every sector.
        String[] filter = selectedSectors.split(",");

        for (Sector sec : mSectorList) {
            if (selectedSectors.length() == 0) {
                sec.checkbox = true;
                continue;
            }

            for (String filterId : filter) {
                if (sec.id.equalsIgnoreCase(filterId)) {
                    sec.checkbox = true;
                    break;
                } else {
                    // Set for each non-matching id until a match breaks, so the final state only
                    // depends on whether any id matched.
                    sec.checkbox = false;
                }
            }
        }
    }

    public boolean areAllFilterChecked() {
        int count = 0;
        int checkCount = 0;

        for (Sector sec : mSectorList) {
            ++count;
            if (sec.checkbox) {
                ++checkCount;
            }
        }

        // An empty list makes both this and areAllFilterUnChecked return true.
        if (count == checkCount) {
            return true;
        }

        return false;
    }

    public boolean areAllFilterUnChecked() {
        int count = 0;
        int unCheckCount = 0;

        for (Sector sec : mSectorList) {
            ++count;
            if (!sec.checkbox) {
                ++unCheckCount;
            }
        }

        if (count == unCheckCount) {
            return true;
        }

        return false;
    }

    public String getSelectedFilterIDs() {
        int count = 0;
        int checkCount = 0;
        String result = "";

        for (Sector sec : mSectorList) {
            ++count;
            if (sec.checkbox) {
                ++checkCount;
                // Each id carries a trailing comma, e.g. "a,b,".
                result += sec.id + ",";
            }
        }

        // all sectors selected means no filter
        if (count == checkCount) {
            // This also leaves an empty string when nothing is checked, so "all" and "none" give
            // the same result.
            result = "";
        }

        return result;
    }


    public Sector findSector(String id) {
        Sector result = null;
        for (Sector sec : mSectorList) {
            // The match is exact and case-sensitive, unlike setCheckboxes. The result is null when
            // no sector has this id.
            if (sec.id.equals(id)) {
                result = sec;
                break;
            }
        }
        return result;
    }

    public String getSelectedFilterCopy() {
        String result = "";

        for (Sector sec : mSectorList) {
            // Unlike getSelectedFilterIDs, this lists every checked id even when all are checked.
            if (sec.checkbox) {
                result += sec.id + ",";
            }
        }

        return result;
    }
}
