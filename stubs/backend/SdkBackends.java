/*
 * Serves the SDK calls that register routes, building answers from the catalog data and recording
 * what the calls carry as store events. The participant answer includes a sample only when the
 * survey is active and the first participant identifier is not empty. Its hour settings become
 * milliseconds, and otherwise doNotAskUntil is now plus the blocking hours, or 24 with no survey.
 * Init issues a token through Store and answers a secret and idfa hash that are hex
 * String.hashCode values. Geofences are the stores from storesNear with a distance of 10, with an
 * id hashed from their ids, so an unchanged set with a matching currentId gives 304. The proto
 * form is written by hand in protobuf wire format (varints, length-delimited fields, little-endian
 * fixed64 and fixed32), and the radius is always 150. The other posts only log the path, body
 * length, whether Authorization was sent and the first value of each query parameter.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the servers of the SDKs inside the app, where their settings point
 * at this machine: the survey service (participant check and measure points) and the location
 * SDK's backend (device registration, terms, settings, geofences, journal uploads, logs and
 * statistics).
 */
final class SdkBackends {

    private static final String CY = "/cydaza";

    private final Backend backend;
    private final Catalog catalog;

    SdkBackends(Backend backend) {
        this.backend = backend;
        this.catalog = backend.catalog;
    }

    void register() {
        backend.route("GET", "/qds/v2/participant", this::participant);
        backend.route("POST", "/qds/v2/measure", this::measurePoint);
        backend.route("POST", CY + "/v7/auth/init", this::sdkInit);
        backend.route("POST", CY + "/v7/auth/acceptterms", r -> sdkEvent(r, "sdk-terms"));
        backend.route("GET", CY + "/v7/sdk-settings", this::sdkSettings);
        backend.route("GET", CY + "/v7/geofences", r -> geofences(r, false));
        backend.route("GET", CY + "/v7/geofenceproto", r -> geofences(r, true));
        backend.route("PUT", CY + "/v7/user/hashidfa", this::hashIdfa);
        backend.route("POST", CY + "/v7/push/gcm-token", r -> sdkEvent(r, "sdk-push-token"));
        backend.route("POST", CY + "/v7/data", r -> sdkEvent(r, "sdk-data"));
        backend.route("POST", CY + "/logs/buffered", r -> sdkEvent(r, "sdk-logs"));
        backend.route("GET", CY + "/api/{app}/postback", r -> sdkEvent(r, "sdk-statistics"));
    }

    // ---------------------------------------------------------------- survey service

    /**
     * Whether the app's user is in the survey sample: with a participant identifier and an active
     * survey in the data, the first identifier is the participant and the sample's configuration
     * comes with it; otherwise the user is not asked again before the data's pause has passed.
     */
    private Object participant(Backend.Request r) {
        r.required("appIdentifier");
        List<String> identifiers = r.params("participantIdentifier");
        JsonObject survey = catalog.data.getAsJsonObject("survey");
        JsonObject o = new JsonObject();
        long now = System.currentTimeMillis();
        if (survey != null && survey.get("isActive").getAsBoolean() && !identifiers.isEmpty()
                && !identifiers.get(0).isEmpty()) {
            JsonObject participant = new JsonObject();
            participant.addProperty("participantIdentifier", identifiers.get(0));
            participant.addProperty("tester", false);
            o.add("participant", participant);
            JsonObject config = new JsonObject();
            config.addProperty("surveyURL", r.host() + survey.get("path").getAsString());
            for (String key : new String[]{"invitationTitle", "invitationText", "participateButtonText",
                    "doNotParticipateButtonText", "optOutButtonText"}) {
                config.addProperty(key, survey.get(key).getAsString());
            }
            config.addProperty("blockingTime", survey.get("blockingHours").getAsLong() * 3600000L);
            config.addProperty("optOutBlockingTime", survey.get("optOutBlockingHours").getAsLong() * 3600000L);
            JsonObject sample = new JsonObject();
            sample.addProperty("sampleIdentifier", survey.get("sampleIdentifier").getAsString());
            sample.addProperty("isActive", true);
            sample.add("sampleConfiguration", config);
            o.add("sample", sample);
            o.addProperty("surveyInvitationId", survey.get("sampleIdentifier").getAsString() + "-" + identifiers.get(0));
            o.addProperty("doNotAskUntil", now);
        } else {
            o.addProperty("doNotAskUntil", now + (survey == null ? 24 : survey.get("blockingHours").getAsLong()) * 3600000L);
        }
        return o;
    }

    private Object measurePoint(Backend.Request r) {
        JsonObject event = new JsonObject();
        for (String key : new String[]{"measureEventType", "participantIdentifier", "surveyInvitationId",
                "sampleIdentifier", "appIdentifier", "dateCreated"}) {
            event.addProperty(key, r.param(key, ""));
        }
        if (event.get("measureEventType").getAsString().isEmpty()) {
            throw new Backend.HttpError(400, "measureEventType is needed");
        }
        backend.store.addEvent("survey-measure", event);
        return new JsonObject();
    }

    // ---------------------------------------------------------------- location SDK

    /** Registers a device (did, idfa, pid) and answers the credentials of its later calls. */
    private Object sdkInit(Backend.Request r) {
        JsonObject body = r.jsonBody();
        if (!body.has("did") || !body.has("pid")) {
            throw new Backend.HttpError(400, "did and pid are needed");
        }
        String device = body.get("did").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("token", backend.store.issueToken(device));
        o.addProperty("secret", Integer.toHexString((device + "secret").hashCode()));
        o.addProperty("idfaHash", body.has("idfa") && !body.get("idfa").isJsonNull()
                ? Integer.toHexString(body.get("idfa").getAsString().hashCode()) : "");
        JsonObject event = body.deepCopy();
        backend.store.addEvent("sdk-init", event);
        return o;
    }

    private Object sdkSettings(Backend.Request r) {
        JsonObject settings = catalog.data.getAsJsonObject("sdkSettings");
        JsonObject o = new JsonObject();
        o.addProperty("version", settings.get("version").getAsString());
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> e : settings.getAsJsonObject("values").entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("n", e.getKey());
            item.addProperty("t", e.getValue().getAsJsonPrimitive().isNumber() ? "int"
                    : e.getValue().getAsJsonPrimitive().isBoolean() ? "boolean" : "string");
            item.addProperty("v", e.getValue().getAsString());
            list.add(item);
        }
        o.add("settings", list);
        return o;
    }

    private Object hashIdfa(Backend.Request r) {
        JsonObject body = r.jsonBody();
        JsonObject o = new JsonObject();
        o.addProperty("idfaHash", Integer.toHexString(String.valueOf(body.get("idfa")).hashCode()));
        return o;
    }

    private Object sdkEvent(Backend.Request r, String kind) {
        JsonObject event = new JsonObject();
        event.addProperty("path", r.path);
        event.addProperty("bytes", r.body.length());
        event.addProperty("authorized", r.header("Authorization") != null);
        for (Map.Entry<String, List<String>> e : r.query.entrySet()) {
            event.addProperty(e.getKey(), e.getValue().get(0));
        }
        backend.store.addEvent(kind, event);
        return new JsonObject();
    }

    /**
     * The geofences around the stores within 10 km of the position, as JSON or as the SDK's
     * protocol buffer (id, then key, latitude, longitude and radius in metres per geofence). When
     * currentId already names this set, the answer is 304.
     */
    private Object geofences(Backend.Request r, boolean proto) {
        double lat = r.number("lat");
        double lng = r.number("lon");
        List<JsonObject> stores = catalog.storesNear(lat, lng, 10);
        StringBuilder keys = new StringBuilder();
        for (JsonObject s : stores) {
            keys.append(Catalog.id(s)).append(',');
        }
        String id = "gf-" + Integer.toHexString(keys.toString().hashCode());
        if (id.equals(r.param("currentId"))) {
            throw new Backend.HttpError(304, "not modified");
        }
        if (proto) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            string(out, 1, id);
            for (JsonObject s : stores) {
                ByteArrayOutputStream g = new ByteArrayOutputStream();
                string(g, 1, "store-" + Catalog.id(s));
                fixed(g, (2 << 3) | 1, Double.doubleToLongBits(s.get("lat").getAsDouble()), 8);
                fixed(g, (3 << 3) | 1, Double.doubleToLongBits(s.get("lng").getAsDouble()), 8);
                fixed(g, (4 << 3) | 5, Float.floatToIntBits(150f), 4);
                bytes(out, 2, g.toByteArray());
            }
            return new Backend.Response("application/octet-stream", out.toByteArray());
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        JsonArray list = new JsonArray();
        for (JsonObject s : stores) {
            JsonObject g = new JsonObject();
            g.addProperty("key", "store-" + Catalog.id(s));
            g.addProperty("lat", s.get("lat").getAsDouble());
            g.addProperty("lon", s.get("lng").getAsDouble());
            g.addProperty("r", 150f);
            list.add(g);
        }
        o.add("list", list);
        return o;
    }

    private static void varint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    private static void bytes(ByteArrayOutputStream out, int field, byte[] data) {
        varint(out, (field << 3) | 2);
        varint(out, data.length);
        out.write(data, 0, data.length);
    }

    private static void string(ByteArrayOutputStream out, int field, String s) {
        bytes(out, field, s.getBytes(StandardCharsets.UTF_8));
    }

    private static void fixed(ByteArrayOutputStream out, int tag, long bits, int size) {
        varint(out, tag);
        for (int i = 0; i < size; i++) {
            out.write((int) (bits >>> (8 * i)) & 0xFF);
        }
    }
}
