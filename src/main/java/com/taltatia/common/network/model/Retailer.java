/*
 * Holds a retailer's numeric id and name, read from a JSON object or passed in directly, plus a
 * checked flag that no constructor sets and so starts false. Equality and hashing use only the id,
 * so two instances with the same id but different names or flags are equal. toString yields the
 * name.
 */
package com.taltatia.common.network.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Retailer {

	public static final String RETAILER_ID = "retailerId";
	public static final String RETAILER_NAME = "retailerName";

	private int mId;
	private String mName;

	//runtime received variable
	private boolean mChecked;

	/**
	 * Throws JSONException when either key is missing or its value cannot be read as the requested
	 * type.
	 */
	public Retailer(JSONObject data) throws JSONException {
		mId = data.getInt(RETAILER_ID);
		mName = data.getString(RETAILER_NAME);
	}

	public Retailer(int id, String name) {
		mId = id;
		mName = name;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Retailer retailer = (Retailer) o;

		if (mId != retailer.mId) return false;

		return true;
	}

	@Override
	public int hashCode() {
		return mId;
	}

	public int getId() {
		return mId;
	}

	public String getName() {
		return mName;
	}

	public boolean isChecked() {
		return mChecked;
	}

	public void setChecked(boolean checked) {
		mChecked = checked;
	}

	@Override
	public String toString() {
		return mName;
	}

}
