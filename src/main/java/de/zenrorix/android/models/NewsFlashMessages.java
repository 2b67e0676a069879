/*
 * Splits a JSON object of flash messages into two lists, one for the entries under NEWS_FLASH and
 * one for the entries under BLOCKING. Each array element that is an object becomes a
 * NewsFlashMessage, and elements that are not objects are skipped. Both lists are created in every
 * constructor, so the getters never return null. The getters hand out the internal lists
 * themselves, so callers can modify them.
 */
package de.zenrorix.android.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsFlashMessages {
	public static final int MSG_SHOW_DIALOG = 1;
	private final String NEWS_FLASH = "NEWS_FLASH";
	private final String BLOCKING = "BLOCKING";
	
	private List<NewsFlashMessage> mNewsFlashMessages;
	private List<NewsFlashMessage> mBlockingFlashMessages;
	
	public NewsFlashMessages()
	{
		mNewsFlashMessages = new ArrayList<NewsFlashMessage>();
		mBlockingFlashMessages = new ArrayList<NewsFlashMessage>();
	}
	
	/**
	 * Both keys are read with optJSONArray, so a missing or non-array value leaves that list empty
	 * instead of throwing. Within each list, entries keep the order of the JSON array.
	 */
	public NewsFlashMessages(JSONObject newsFlashMessages)
	{
		mNewsFlashMessages = new ArrayList<NewsFlashMessage>();
		mBlockingFlashMessages = new ArrayList<NewsFlashMessage>();
		
		JSONArray flashMessages = newsFlashMessages.optJSONArray(NEWS_FLASH);
		if (flashMessages != null)
		{
			int amountMessages = flashMessages.length();
			for(int i = 0; i < amountMessages; i++)
			{
				JSONObject message = flashMessages.optJSONObject(i);
				if (message != null)
					mNewsFlashMessages.add(new NewsFlashMessage(message));
			}
		}
		
		flashMessages = newsFlashMessages.optJSONArray(BLOCKING);
		if (flashMessages != null)
		{
			int amountMessages = flashMessages.length();
			for(int i = 0; i < amountMessages; i++)
			{
				JSONObject message = flashMessages.optJSONObject(i);
				if (message != null)
				{
					mBlockingFlashMessages.add(new NewsFlashMessage(message));
				}
			}
		}
	}
	
	/**
	 * A non-static inner class, so each message holds a reference to its enclosing
	 * NewsFlashMessages and can only be created through an instance of it.
	 */
	public class NewsFlashMessage {
		final private String KEY_CONTENT = "content";
		final private String KEY_PRIORITY = "priority";
		final private String KEY_MAXVIEWCOUNT = "maxViewCount";
		final private String KEY_ID = "id";
		private String mContentUrl;
		private int mMaxViewCount;
		private int mPriority;
		private int mId;
		
		/**
		 * Reads content, maxViewCount, priority and id in that order. If one of them is missing or
		 * not numeric, the exception is swallowed and that field and the ones after it keep their
		 * defaults (null URL, zeros).
		 */
		public NewsFlashMessage(JSONObject newsFlashMessage)
		{
			try {
				mContentUrl = newsFlashMessage.getString(KEY_CONTENT);
				mMaxViewCount = newsFlashMessage.getInt(KEY_MAXVIEWCOUNT);
				mPriority = newsFlashMessage.getInt(KEY_PRIORITY);
				mId = newsFlashMessage.getInt(KEY_ID);
			} catch (JSONException e) {

			}
		}

		public void setId(int id) {
			mId = id;
		}
		
		public int getId() {
			return mId;
		}

		public String getContentUrl() {
			return mContentUrl;
		}

		public void setContentUrl(String url) {
			mContentUrl = url;
		}

		public int getMaxViewCount() {
			return mMaxViewCount;
		}

		public void setMaxViewCount(int maxViewCont) {
			mMaxViewCount = maxViewCont;
		}

		public int getPriority()
		{
			return mPriority;
		}

		public void setPrority(int priority)
		{
			mPriority = priority;
		}
		
	}
	
	public List<NewsFlashMessage> getNewsFlashMessages()
	{
		return mNewsFlashMessages;
	}

	public List<NewsFlashMessage> getBlockingFlashMessages()
	{
		return mBlockingFlashMessages;
	}
}
