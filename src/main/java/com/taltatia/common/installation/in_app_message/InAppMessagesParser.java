/*
 * Turns the in-app messages JSON into an InAppMessages, with a news flash list from the NEWS_FLASH
 * array and a blocking list from the BLOCKING array. parseMessages wraps the object in a parser
 * and fills both lists through parseMessage. A missing array, a null object or an array entry that
 * is not an object yields no message. A message object without content, maxViewCount, priority or
 * id throws JSONException and stops the whole parse.
 */
package com.taltatia.common.installation.in_app_message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InAppMessagesParser {

    private final String NEWS_FLASH = "NEWS_FLASH";
    private final String KEY_CONTENT = "content";
    private final String KEY_PRIORITY = "priority";
    private final String KEY_MAXVIEWCOUNT = "maxViewCount";
    private final String KEY_ID = "id";
    private final String BLOCKING = "BLOCKING";

    JSONObject mJSONObject;

    private InAppMessagesParser(JSONObject jObj) {
        mJSONObject = jObj;
    }

    public static InAppMessages parseMessages(JSONObject jObj) throws JSONException {
        InAppMessages messages = new InAppMessages();

        final InAppMessagesParser messagesParser = new InAppMessagesParser(jObj);
        messages.setNewsFlashMessages(messagesParser.parseNewsMessages());
        messages.setBlockingFlashMessages(messagesParser.parseBlockingMessages());

        return messages;
    }

    private List<InAppSingleMessage> parseBlockingMessages() throws JSONException {
        List<InAppSingleMessage> blockingFlashMessages = new ArrayList<InAppSingleMessage>();

        if (mJSONObject != null) {
            JSONArray jsonArray = mJSONObject.optJSONArray(BLOCKING);
            if (jsonArray != null) {
                final int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    // optJSONObject returns null for entries that are not objects, and those
                    // entries are skipped; for example, an array of one message object followed by
                    // the string "x" gives one message.
                    JSONObject msg = jsonArray.optJSONObject(i);
                    if (msg != null) {
                        blockingFlashMessages.add(parseMessage(msg));
                    }
                }
            }
        }

        return blockingFlashMessages;
    }

    private List<InAppSingleMessage> parseNewsMessages() throws JSONException {
        List<InAppSingleMessage> newsFlashMessages = new ArrayList<InAppSingleMessage>();

        if (mJSONObject != null) {
            JSONArray jsonArray = mJSONObject.optJSONArray(NEWS_FLASH);
            if (jsonArray != null) {
                final int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject msg = jsonArray.optJSONObject(i);
                    if (msg != null) {
                        newsFlashMessages.add(parseMessage(msg));
                    }
                }
            }
        }

        return newsFlashMessages;
    }

    /**
     * getString and getInt throw JSONException when a key is absent or its value cannot be
     * converted, and that exception reaches the caller of parseMessages.
     */
    private InAppSingleMessage parseMessage(JSONObject unparsedMessage) throws JSONException {
        InAppSingleMessage message = new InAppSingleMessage();
        message.setContentUrl(unparsedMessage.getString(KEY_CONTENT));
        message.setMaxViewCount(unparsedMessage.getInt(KEY_MAXVIEWCOUNT));
        message.setPriority(unparsedMessage.getInt(KEY_PRIORITY));
        message.setId(unparsedMessage.getInt(KEY_ID));
        return message;
    }
}
