/*
 * Contract for JSON-based HTTP access. Reads return a JSONObject or JSONArray, while post, put and
 * delete take only a path-and-query string and return a JSONArray.
 */
package com.taltatia.common.network;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public interface NetworkConnector {

    public JSONObject getHttpJson(final String path) throws IOException;

    public JSONArray getHttpJsonArray(final String path) throws IOException;

    public JSONArray postHttp(final String pathAndQuery) throws IOException;

    public JSONArray putHttp(final String pathAndQuery) throws IOException;

    public JSONArray deleteHttp(final String pathAndQuery) throws IOException;

    public boolean sendRequest(final String url) throws IOException;
}
