/*
 * Parses one brochure highlight from a JSON object and formats it as display text. The constructor
 * reads productName, description, price and page. getText and getCompactText both join the name
 * and the price, and getText also adds the description in small HTML markup.
 */
package de.zenrorix.android.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Highlight implements Serializable {
	public static final String HIGHLIGHT_PAGE = "page";
	public static final String HIGHLIGHT_PRICE = "price";
	public static final String HIGHLIGHT_DESCRIPTION = "description";
	public static final String HIGHLIGHT_PRODUCT_NAME = "productName";

	/**
	 * Fields are filled in key order. A missing key raises JSONException, which is printed and
	 * swallowed, leaving that field and every later one at its default (null strings, page 0). A
	 * page value that is not an integer string throws NumberFormatException, which is not caught
	 * here.
	 */
	public Highlight(JSONObject obj) {
		try {
			mProductName = obj.getString(HIGHLIGHT_PRODUCT_NAME);
			mDescription = obj.getString(HIGHLIGHT_DESCRIPTION);
			mPrice = obj.getString(HIGHLIGHT_PRICE);
			mPage = Integer.parseInt(obj.getString(HIGHLIGHT_PAGE));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private String mDescription;
	private String mProductName;
	private String mPrice;
	private int mPage;

	public String getProductName() {
		return mProductName;
	}

	public String getDescription() {
		return mDescription;
	}

	public String getPrice() {
		return mPrice;
	}

	public int getPageNr() {
		return mPage;
	}

	/**
	 * Full highlight text
	 * @return string with name, price and description
	 */
	public String getText() {
		// Every hyphen is removed from the price, so "-2.99" becomes "2.99". A null price, left by
		// a failed parse, throws NullPointerException here and in getCompactText.
		return mProductName + " " + mPrice.replace("-", "") + "<br> <small>" + mDescription + "</small>";
	}

	/**
	 * Compact highlight label in the format "name price."
	 * @return string composed of name and price
	 */
	public String getCompactText() {
		return mProductName + " " + mPrice.replace("-", "");
	}

	private static final long serialVersionUID = 1L;
}
