/*
 * Fetches a category listing and turns each element of its "sectors" array into a Category. Each
 * Category holds a Brochures set built from the sector's "brochures" array and a Sector made from
 * its id, name and small icon URL. A null fetch result and any missing required key both surface
 * as HttpException.
 */
package de.zenrorix.android.helper;

import android.content.Context;

import de.zenrorix.android.models.Brochures;
import de.zenrorix.android.models.Category;
import de.zenrorix.android.models.Sector;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryHelper {
    private static final String KEY_BROCHURES = "brochures";
    private static final String KEY_SECTORS = "sectors";
    private static final String KEY_SECTOR_NAME = "name";
    private static final String KEY_SECTOR_ICON_URL = "smallIconUrl";
    private static final String KEY_SECTOR_ID = "id";

    public static List<Category> getCategoryList(Context context, String url) throws HttpException {
        JSONObject categoryListJson = WebHelper.getHttpJson(url);
        if (categoryListJson == null) {
            throw new HttpException("Empty JSON file");
        }
        return parseCategoryListJson(context, categoryListJson);
    }

    /**
     * The keys sectors, brochures, id, name and smallIconUrl are all read with get*. A single
     * sector without one of them makes the whole list fail, and no partial list is returned.
     */
    private static List<Category> parseCategoryListJson(Context context, JSONObject categoryJson) throws HttpException {

        try {
            List<Category> categoryList = new ArrayList<Category>();
            JSONObject currentSector;
            JSONArray sectors = categoryJson.getJSONArray(KEY_SECTORS);

            for (int i = 0; i < sectors.length(); i++) {
                currentSector = sectors.getJSONObject(i);
                Category category = new Category();

                // The sector's raw brochure array is passed straight to the Brochures constructor,
                // which does the per-brochure parsing.
                Brochures brochures = new Brochures(context, currentSector.getJSONArray(KEY_BROCHURES));
                category.setBrochures(brochures);

                String sectorId = currentSector.getString(KEY_SECTOR_ID);
                String sectorName = currentSector.getString(KEY_SECTOR_NAME);
                String sectorIconUrl = currentSector.getString(KEY_SECTOR_ICON_URL);
                // The arguments are passed in the order id, icon URL, name, with null as the
                // fourth argument.
                Sector sector = new Sector(sectorId, sectorIconUrl, sectorName, null);
                category.setSector(sector);

                categoryList.add(category);
            }

            return categoryList;
        } catch (JSONException e) {
            throw new HttpException("There was a JSON parsing error", e);
        }
    }
}
