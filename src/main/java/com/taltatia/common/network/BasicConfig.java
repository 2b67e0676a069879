/*
 * Loads the app's basic configuration and answers URL lookups from it. The configuration is a JSON
 * object, either fetched from the portal API or read back from a cache file. Construction injects
 * dependencies and builds the request URL. It then either downloads the config, writes it to the
 * cache file and parses it, or parses the cached copy. BasicConfigParser keeps the URL maps that
 * the getRealUrlForKey overloads query at one to four levels of nesting. Two static fields hold
 * the network-loaded instance and a cache-loaded one, and getCachedInstance prefers the network
 * one whenever it exists.
 */
package com.taltatia.common.network;

import android.content.Context;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.helper.BasicConfigParser;
import com.taltatia.common.network.model.BasicDistance;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicConfig {

    private static final String CACHE_FILE = "basic_config.json";
    private static final String BASIC_CONFIG_RELATIVE_PATH = "/iphone/api/v1/basicConfiguration";
    private static final String PARAM_DEVICE_TYPE = "device";

    @Inject
    BaseUrlProvider baseUrlProvider;

    @Inject
    InstallationManager installationManager;

    @Inject
    NetworkConnector webConnector;

    @Inject
    BasicConfigParser basicConfigParser;

    /**
     * Holds the portal URL plus the basicConfiguration path and device parameter; initializeUrls
     * sets it before any fetch.
     */
    private String basicConfigUrl;
    /**
     * Both load paths set these two parsed fields; if parsing throws, they stay null, but the
     * constructor then fails as well.
     */
    private BasicDistance basicDistance;
    private UserLocation fallbackLocation;
    /**
     * Set only after a network load succeeds; a failed constructor leaves it null, so the next
     * getInstance(Context) retries the download.
     */
    private static BasicConfig instance = null;
    /**
     * Holds the cache-loaded instance, or the network one once getInstance(Context) has built it.
     */
    private static BasicConfig cachedInstance = null;

    private BasicConfig(Context context) throws IOException {
        this(context, false);
    }

    private BasicConfig(Context context, boolean loadCachedVersion) throws IOException {
        // Injection
        AppDependencyInjection.getComponent(context).inject(this);

        // Must run after injection, since it reads baseUrlProvider and installationManager; the
        // fetch below depends on the URL it sets.
        initializeUrls();

        // Both branches use the same cache file path; only the network branch rewrites the file.
        if(!loadCachedVersion) {
            getBaseConfiguration(getCacheFileName(context));
        }
        else {
            getBaseConfigurationCached(getCacheFileName(context));
        }
    }

    /**
     * Synchronized so concurrent callers share one download; the first successful call also fills
     * cachedInstance, so later cache lookups get the live config.
     */
    public static synchronized BasicConfig getInstance(Context context) throws IllegalArgumentException, IOException {
        if (instance == null) {
            if (context == null) {
                throw new IllegalArgumentException("Can't load BasicConfig without context");
            }
            instance = new BasicConfig(context);
            cachedInstance = instance;
        }
        return instance;
    }

    static BasicConfig getCachedInstance(Context context) throws IllegalArgumentException, IOException {
        if(instance != null) {
            return instance;
        }

         // Without a cache file there is nothing to parse, so callers get null rather than a
         // network load.
         if(!hasCachedVersion(context)){
             return null;
         }

        if(cachedInstance == null) {
            if (context == null) {
                throw new IllegalArgumentException("Can't load BasicConfig without context");
            }
            // Parsed from the file only while cachedInstance is null; after that, the same object
            // is returned until getInstance(Context) replaces it.
            cachedInstance = new BasicConfig(context, true);
        }
        return cachedInstance;
    }

    /**
     * Returns null until getInstance(Context) has completed a network load; it never starts
     * loading.
     */
    public static BasicConfig getInstance() {
        return instance;
    }

    private static String getCacheFileName(Context context) {
        // The file lives in the app cache directory under a fixed, suffixed name, so
        // hasCachedVersion and both load paths agree on one location.
        return new File(context.getCacheDir(), CACHE_FILE + ".11.13.1_852").getAbsolutePath();
    }

    public static boolean hasCachedVersion(Context context) {
        return new File(getCacheFileName(context)).exists();
    }

    /**
     * This method avoids a null pointer exception using the instance to determine the flag.
     *
     * @return true if metric or there is no info about the configuration
     */
    public static boolean isMetricSystemWithNullCheck() {
        if (instance == null) {
            return true;
        } else {
            return instance.isMetricSystem();
        }
    }

    public String getUrlForKey(String key) throws InvalidKeyException {
        final String urlTemplate = getRealUrlForKey(key);
        // Keys are compared ignoring case, so "STOREDETAILS" takes this branch too.
        if (key.equalsIgnoreCase("storeDetails") || key.equalsIgnoreCase("brochureDetails")) {
            // detail urls are returned without the device parameter and with "123" removed
            return urlTemplate.replace("123", "");
        }

        // For template T and device type D, the result is "T?device=D".
        final String fullUrl = String.format(
                "%s?%s=%s",
                urlTemplate,
                PARAM_DEVICE_TYPE,
                installationManager.getDeviceType());

        return fullUrl;
    }

    public String getRealUrlForKey(String key) throws InvalidKeyException {
        // Reads the flat key-to-URL map that parseUrlMaps fills during construction.
        final String urlValue = basicConfigParser.getFirstLevelUrlMap().get(key);
        if (urlValue == null) {
            throw new InvalidKeyException("No mapping for key: " + key + "\nDid you call BasicConfigParser.parseUrlMaps()? " +
                    "If yes, verify the BasicConfigParser routine if you are sure that the key is in" +
                    " the basicConfig response");
        } else {
            return urlValue;
        }
    }

    public String getRealUrlForKey(String urlKey, String urlOptionKey, String locale, String device) throws InvalidKeyException {
        // Lookup order is urlKey (business domain), option (key), locale (version), device
        // (criteria), as the parser nests them. A missing map at any level raises
        // NullPointerException, which is rethrown as InvalidKeyException.
        try {
            final Map<String, Map<String, Map<String, Map<String, String>>>> urlMap = basicConfigParser.getFourthLevelUrlMap();
            final Map<String, Map<String, Map<String, String>>> baseGroup = urlMap.get(urlKey);
            final Map<String, Map<String, String>> group = baseGroup.get(urlOptionKey);
            final Map<String, String> keyGroup = group.get(locale);
            final String urlValue = keyGroup.get(device);

            if (urlValue == null) {
                // A missing leaf is turned into a NullPointerException on purpose, so the catch
                // below reports it the same way as a missing map level.
                throw new NullPointerException("Url not found, did you call BasicConfigParser.parseUrlMaps()? " +
                        "If yes, verify the BasicConfigParser routine if you are sure that the key is in" +
                        " the basicConfig response");
            } else {
                return urlValue;
            }

        } catch (NullPointerException e) {
            throw new InvalidKeyException(
                    String.format("No mapping for businessDomain: %s, key: %s, version %s, and criteria %s.\n Did you call BasicConfigParser.parseUrlMaps()?",
                            urlKey,
                            urlOptionKey,
                            locale,
                            device),
                    e);
        }
    }

    public String getRealUrlForKey(String urlKey, String urlOptionKey, String locale) throws InvalidKeyException {
        try {
            // Three-level variant of the lookup above, going by urlKey, then option key, then
            // locale; a missing level or value ends in InvalidKeyException.
            final Map<String, Map<String, Map<String, String>>> urlMap = basicConfigParser.getThirdLevelUrlMap();
            final Map<String, Map<String, String>> baseGroup = urlMap.get(urlKey);
            final Map<String, String> group = baseGroup.get(urlOptionKey);
            final String urlValue = group.get(locale);

            if (urlValue == null) {
                throw new NullPointerException("Url not found, did you call BasicConfigParser.parseUrlMaps()? " +
                        "If yes, verify the BasicConfigParser routine if you are sure that the key is in" +
                        " the basicConfig response");
            } else {
                return urlValue;
            }

        } catch (NullPointerException e) {
            throw new InvalidKeyException("No mapping for businessDomain: " + urlKey + ", key: " + urlOptionKey +
                    " and version " + locale + "\n" +
                    " Did you call BasicConfigParser.parseUrlMaps()?", e);
        }
    }

    public String getRealUrlForKey(String key, String urlKey) throws InvalidKeyException {
        try {
            // Two-level lookup: the group by key, then the URL by urlKey; a missing group throws
            // NullPointerException on group.get, which the catch converts.
            final Map<String, Map<String, String>> urlMap = basicConfigParser.getSecondLevelUrlMap();
            final Map<String, String> group = urlMap.get(key);
            final String urlValue = group.get(urlKey);

            if (urlValue == null) {
                throw new NullPointerException("Url not found, did you call BasicConfigParser.parseUrlMaps()? " +
                        "If yes,verify the BasicConfigParser routine if you are sure that the key is in" +
                        " the basicConfig response");
            } else {
                return urlValue;
            }

        } catch (NullPointerException e) {
            throw new InvalidKeyException("No mapping for: " + key + " and " + urlKey + "\nDid you call BasicConfigParser.parseUrlMaps()?", e);
        }
    }

    public String getRealUrlForKeyAndVersion(String key, String urlKey) throws InvalidKeyException {
        return getRealUrlForKey(key, urlKey);
    }

    public UserLocation getFallbackLocation() {
        return fallbackLocation;
    }

    public String getTemplateUrlForKey(String key,
                                        HashMap<String, String> replacements) throws JSONException, InvalidKeyException {
        Hipster.d("__getTemplateUrlForKey__");
        // The template already carries the device parameter, or the stripped form for detail keys,
        // before any placeholder is replaced.
        String urlTemplate = getUrlForKey(key);

        Hipster.d("templateUrl: %s", urlTemplate);

        // Each entry replaces only the first occurrence of its placeholder in each form. The key
        // is placed inside a regex and the value is used as a replacement string, so a '$' or '\'
        // in a value is read as a group reference or escape. Example: {id=42} turns
        // "list/${id}?device=D" into "list/42?device=D".
        for (Map.Entry<String, String> entry : replacements.entrySet()) {
            final String keyWrapped = entry.getKey();
            final String valueWrapped = entry.getValue();
            // the placeholder may also appear url encoded, so the encoded form is replaced as well.
            urlTemplate = urlTemplate
                    .replaceFirst("\\$\\{" + keyWrapped + "\\}", valueWrapped)
                    .replaceFirst("%24%7B" + keyWrapped + "%7D", valueWrapped);
        }
        return urlTemplate;
    }

    public double getMaxDistance() {
        // Valid only after a successful load; basicDistance comes from parseBasicDistance in
        // either constructor path.
        return basicDistance.getMaxDistance();
    }

    private boolean isMetricSystem() {
        return basicDistance.isMetricSystem();
    }

    /**
     * Initializes the URLs required for this class.
     */
    private void initializeUrls() {
        // For portal URL P and device type D, this gives
        // "P/iphone/api/v1/basicConfiguration?device=D".
        basicConfigUrl = String.format(
                "%s%s?%s=%s",
                baseUrlProvider.getPortalApiUrl(),
                BASIC_CONFIG_RELATIVE_PATH,
                PARAM_DEVICE_TYPE,
                installationManager.getDeviceType());
    }

    private void getBaseConfiguration(String cacheFileLocation) throws IOException {
        JSONObject basicConfigRaw;
        try {
            // Only the "config" object of the response is kept, cached and parsed.
            basicConfigRaw = webConnector.getHttpJson(basicConfigUrl).getJSONObject("config");
            // The cache is written before parsing, so a response that later fails to parse still
            // replaces the previous cache file.
            saveToLocalCache(cacheFileLocation, basicConfigRaw);
            basicConfigParser.parseUrlMaps(basicConfigRaw);
            basicDistance = basicConfigParser.parseBasicDistance(basicConfigRaw);
            fallbackLocation = basicConfigParser.parseFallbackLocation(basicConfigRaw);
        } catch (JSONException e) {
            throw new IOException("Can't parse basicConfiguration", e);
        } catch (NullPointerException e) {
            throw new IOException("Could not connect to config api", e);
        }
    }

    private void getBaseConfigurationCached(String cacheFileLocation) throws IOException {
        JSONObject basicConfigRaw;
        FileInputStream fis = null;
        try {
            File configCacheFile = new File(cacheFileLocation);

            fis = new FileInputStream(configCacheFile);

            // A single read call fills a buffer sized to the file; a short read is only logged,
            // and parsing proceeds on the bytes received.
            byte[] configBytes = new byte[(int) configCacheFile.length()];
            if (configBytes.length != fis.read(configBytes)) {
                Hipster.d("Error while reading cached config json file");
            }
            // Decodes with the platform default charset, the same one getBytes uses when
            // saveToLocalCache writes the file.
            String jsonString = new String(configBytes);

            basicConfigRaw = new JSONObject(jsonString);

            basicConfigParser.parseUrlMaps(basicConfigRaw);
            basicDistance = basicConfigParser.parseBasicDistance(basicConfigRaw);
            fallbackLocation = basicConfigParser.parseFallbackLocation(basicConfigRaw);
        } catch (JSONException e) {
            throw new IOException("Can't parse basicConfiguration", e);
        } catch (NullPointerException | IOException e) {
            throw new IOException("Could not read cached config json", e);
        } finally {
                // Closing happens on every path; a close failure is sent to Hipster and does not
                // replace an exception already thrown.
                try {
                    if (null != fis) {
                        fis.close();
                    }
                } catch (IOException e) {
                    Hipster.e(e, "Could not close cached config json").send();
                }
        }
    }

    /**
     * Write failures are swallowed, so a freshly downloaded config is still parsed and used even
     * when caching fails.
     */
    private void saveToLocalCache(String cacheFileLocation, JSONObject json) {
        File cacheFile = new File(cacheFileLocation);
        FileOutputStream fis;
        boolean written = false;
        try {
            fis = new FileOutputStream(cacheFile);
            String cacheContentString = json.toString();
            // An empty JSON object serializes to "{}", which has length 2, so nothing is written
            // and an empty file is left behind.
            if (cacheContentString != null && cacheContentString.length() > 2) {
                fis.write(cacheContentString.getBytes());
            }
            fis.close();
            // Set only after close succeeds, so the finally block deletes a file left by a failed
            // open, write or close.
            written = true;
        } catch (IOException e) {
            Hipster.d(e, "Could not cache the basic config").send();
        } finally {
            // remove the incomplete cache file if writing failed
            if (!written && cacheFile.exists()) {
                try {
                    cacheFile.delete();
                } catch (Exception e) {
                    Hipster.d(e, "Could not delete the incomplete cache").send();
                }
            }
        }
    }
}
