/*
 * Builds a Kraken v3 event the way the app does, with generated factories fed a Robolectric
 * application context instead of the app component. It adds four snippets and two custom
 * attributes, serializes the event with Gson using the Kraken type adapter factory, and parses the
 * text back. The assertions then check the JSON layout: each snippet sits at the top level under
 * its own name, there is no "snippets" array, and the custom attributes are typed.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltatia.common.utils.DeviceUtils;
import com.taltatia.common.utils.DeviceUtilsImpl_Factory;
import com.taltatia.zenrorix.network.NetworkConfiguration;
import com.taltatia.zenrorix.network.NetworkConfigurationImpl_Factory;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.BrochureEngagementDetailsSnippet;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.GeoOverrideSnippet;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.ScreenSnippet;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.NetworkSnippetProvider_Factory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The body that the Kraken v3 tracker sends: the event as the provider builds it, each snippet as a
 * top-level object under its own name, and the custom attributes typed as the event stores them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KrakenEventJsonTest {

    /**
     * The adapter factory is the only customization, so the layout checked below comes from it.
     */
    private final Gson gson = new GsonBuilder().registerTypeAdapterFactory(KrakenEventTypeAdapterFactory.INSTANCE).create();

    @Test
    public void snippetsBecomeTopLevelObjectsAndCustomAttributesKeepTheirTypes() {
        Context context = RuntimeEnvironment.getApplication();
        // Factories are called directly with lambdas as providers, so only the objects this test
        // needs get created.
        DeviceUtils deviceUtils = DeviceUtilsImpl_Factory.create(() -> context).get();
        KrakenEventProvider provider = KrakenEventProviderImpl_Factory.create(() -> context, () -> deviceUtils).get();

        // The provider fills in the event name, market and platform category; under this test
        // setup those are "de" and "phone.native".
        KrakenEvent event = provider.getKrakenEvent("brochure_view_update");
        event.getSnippets().add(new ScreenSnippet("offer_campaign"));
        event.getSnippets().add(new GeoOverrideSnippet(52.5, 13.4));
        NetworkConfiguration networkConfiguration = NetworkConfigurationImpl_Factory.create(() -> context).get();
        // The network snippet comes from the current configuration. Only the presence of "wifi" is
        // checked, since its value depends on the environment.
        event.getSnippets().add(NetworkSnippetProvider_Factory.create(() -> networkConfiguration).get().getSnippet());
        // The "click-1" passed here appears in the JSON as "engagement_id", and "42" as the
        // brochure id.
        event.getSnippets().add(new BrochureEngagementDetailsSnippet("click-1", "page_enter",
                new int[]{1, 2}, null, null, null, "42", "regular"));
        event.putCustomAttribute("number_of_items", 5);
        // The int stays a JSON number while the long becomes a JSON string, as the assertions at
        // the end check.
        event.putCustomAttribute("brochure_id", 5L);

        JsonObject json = new JsonParser().parse(gson.toJson(event)).getAsJsonObject();

        assertEquals("brochure_view_update", json.get("event_name").getAsString());
        assertEquals("de", json.get("market").getAsString());
        assertEquals("phone.native", json.get("user_platform_category").getAsString());
        assertFalse(json.has("snippets"));
        assertEquals("offer_campaign", json.getAsJsonObject("screen").get("screen_name").getAsString());
        // The latitude passed to GeoOverrideSnippet is written under "int_lat".
        assertEquals(52.5, json.getAsJsonObject("geo_override").get("int_lat").getAsDouble(), 0.0);
        assertTrue(json.getAsJsonObject("network").has("wifi"));
        JsonObject engagement = json.getAsJsonObject("brochure_engagement_details");
        assertEquals("click-1", engagement.get("engagement_id").getAsString());
        assertEquals("page_enter", engagement.get("interaction_type").getAsString());
        assertEquals(2, engagement.getAsJsonArray("page_num").get(1).getAsInt());
        assertEquals("42", engagement.get("brochure_id").getAsString());
        // The engagement object must not contain an "objectFieldName" key.
        assertFalse(engagement.has("objectFieldName"));
        JsonObject custom = json.getAsJsonObject("custom");
        assertTrue(custom.get("number_of_items").getAsJsonPrimitive().isNumber());
        assertTrue(custom.get("brochure_id").getAsJsonPrimitive().isString());
    }
}
