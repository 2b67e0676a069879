/*
 * Holds one publisher as parsed by PublisherResultConverter: numeric id, display name and
 * publisher type string, set by the package-private constructor and exposed through getters only.
 */
package com.taltatia.common.restapi;

/**
 * DTO class that holds response data
 */
public class PublisherRestResult {

	private long mId;

	private String mName;

	private String mPublisherType;

	PublisherRestResult(long id, String name, String publisherType) {
		mId = id;
		mName = name;
		mPublisherType = publisherType;
	}

	public long getId() {
		return mId;
	}

	public String getName() {
		return mName;
	}

	public String getPublisherType() {
		return mPublisherType;
	}

}
