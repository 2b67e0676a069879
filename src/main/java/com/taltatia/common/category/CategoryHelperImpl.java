package com.taltatia.common.category;

import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.model.Brochures;
import com.taltatia.common.network.model.Category;
import com.taltatia.common.network.model.Sector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds one Category per entry of the "sectors" array, pairing its brochures with a Sector.
 */
public class CategoryHelperImpl implements CategoryHelper {

    private static final String KEY_BROCHURES = "brochures";
    private static final String KEY_SECTORS = "sectors";
    private static final String KEY_SECTOR_ID = "id";
    private static final String KEY_SECTOR_NAME = "name";
    private static final String KEY_SECTOR_ICON_URL = "smallIconUrl";

    private final BrochuresManager mBrochuresManager;
    private NetworkConnector mWebConnector;

    CategoryHelperImpl(BrochuresManager brochuresManager, NetworkConnector webConnector) {
        mBrochuresManager = brochuresManager;
        mWebConnector = webConnector;
    }

    @Override
    public List<Category> getCategoryList(String categoryListUrl) throws IOException, JSONException {
        JSONObject categoryListJson = mWebConnector.getHttpJson(categoryListUrl);
        // A null JSON response yields null, not an empty list, so callers must tell "nothing
        // received" apart from "no sectors".
        return categoryListJson != null ? parseCategoryListJson(categoryListJson) : null;
    }

    /**
     * Every key is read with the throwing getters, so one sector missing "brochures", "id", "name"
     * or "smallIconUrl" fails the whole list with JSONException. An empty "sectors" array gives an
     * empty list.
     */
    private List<Category> parseCategoryListJson(JSONObject categoryJson) throws JSONException {
        List<Category> categoryList = new ArrayList<>();

        JSONArray sectors = categoryJson.getJSONArray(KEY_SECTORS);
        for (int i = 0; i < sectors.length(); i++) {
            JSONObject currentSector = sectors.getJSONObject(i);

            com.taltatia.common.network.model.Category category = new Category();
            // Brochures are parsed before the sector fields, so a malformed brochures array aborts
            // before the sector strings are read.
            Brochures brochures = mBrochuresManager.createFromJson(currentSector.getJSONArray(KEY_BROCHURES));
            category.setBrochures(brochures);

            String sectorId = currentSector.getString(KEY_SECTOR_ID);
            String sectorName = currentSector.getString(KEY_SECTOR_NAME);
            String sectorIconUrl = currentSector.getString(KEY_SECTOR_ICON_URL);
            // The argument order is id, icon url, name; the fourth argument is always null here.
            Sector sector = new Sector(sectorId, sectorIconUrl, sectorName, null);

            category.setSector(sector);

            categoryList.add(category);
        }
        return categoryList;
    }
}
