/*
 * A list of example product strings loaded from the products array of a remote JSON object.
 * Constructing it with a URL, or calling update, clears the list and refills it from that URL.
 */
package de.zenrorix.android.models;

import android.util.Log;

import de.zenrorix.android.helper.WebHelper;

import java.util.ArrayList;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductExamples extends ArrayList<String> {
	static final String TAG = "ProductExamples";

	private String sourceUrl = "";

	private static final long serialVersionUID = -4034331902036533303L;

	public ProductExamples() {
		super();
	}

	public ProductExamples(String sourceUrl) {
		getRemoteExamples(sourceUrl);
	}

	public void update(String sourceUrl) {
		getRemoteExamples(sourceUrl);
	}

	/**
	 * The list is cleared before the request. On a network or parse failure it is left empty, or
	 * holds the entries read before the error, and the exception is logged rather than thrown. A
	 * null response also leaves it empty.
	 */
	private void getRemoteExamples(String sourceUrl) {
		this.sourceUrl = sourceUrl;
		this.clear();

		try {
			JSONObject jsonResult = WebHelper.getHttpJson(this.sourceUrl);
			if (jsonResult != null) {
				JSONArray values = jsonResult.getJSONArray("products");
				for (int i = 0; i < values.length(); i++) {
					add(values.getString(i));
				}
			}
		} catch (JSONException e) {
			Log.e(TAG, Messages.JSON_PARSING_ERROR, e);
		} catch (HttpException e) {
			e.printStackTrace();
		}

	}
}
