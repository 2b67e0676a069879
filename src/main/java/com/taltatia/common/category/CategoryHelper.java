package com.taltatia.common.category;

import com.taltatia.common.network.model.Category;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

/**
 * Implementations fetch over the network, so callers must not invoke this on a thread that forbids
 * blocking I/O.
 */
public interface CategoryHelper {

    /**
     * Loads the categories JSON from the given url and parses it into a list of {@link Category}s.
     *
     * @param categoryListUrl - link to file with categories
     * @return {@code List<Category>} if categories were fetched from server, {@code null} if no JSON was received.
     * @throws JSONException when errors occurred during parsing of categories JSON
     * @throws IOException when loading the categories fails
     */
    public List<Category> getCategoryList(String categoryListUrl) throws IOException, JSONException;
}
