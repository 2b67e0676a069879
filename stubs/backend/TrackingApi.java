package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the backend stand-in: the endpoints that take what the app reports (brochure view
 * tracking, coupon views, compound events, measurement and performance beacons, social logins),
 * each kept as an event in the {@link Store}.
 */
final class TrackingApi {

    private final Backend backend;
    private final Catalog catalog;

    TrackingApi(Backend backend) {
        this.backend = backend;
        this.catalog = backend.catalog;
    }

    void register() {
        backend.route("GET", "/viewtracking/view-tracking/{action}/{clickId}/{value}/{mode}/{time}", this::pageView);
        backend.route("GET", "/api/tracking/view/v3", this::brochureView);
        backend.route("GET", "/api/coupon/view", this::couponView);
        backend.route("GET", "/track/{kind}/{clickId}", this::additionalTracking);
        backend.route("GET", "/usertracking/v1/login/{social}", this::login);
        backend.route("POST", "/kraken/v3/compound-event", this::compoundEvent);
        for (String prefix : new String[]{"/mam", "/apm"}) {
            for (String path : new String[]{"", "/{a}", "/{a}/{b}", "/{a}/{b}/{c}", "/{a}/{b}/{c}/{d}", "/{a}/{b}/{c}/{d}/{e}"}) {
                final String kind = prefix.substring(1);
                backend.route("*", prefix + path, r -> beacon(r, kind));
            }
        }
    }

    private static JsonObject query(Backend.Request r) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, List<String>> e : r.query.entrySet()) {
            o.addProperty(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
        }
        return o;
    }

    /** One event of the brochure viewer (page turned, zoomed, brochure left...), for one click id. */
    private Object pageView(Backend.Request r) {
        r.required("device");
        JsonObject event = query(r);
        event.addProperty("action", r.path("action"));
        event.addProperty("brochureClickId", r.path("clickId"));
        event.addProperty("value", r.path("value"));
        event.addProperty("pageViewMode", r.path("mode"));
        event.addProperty("time", r.path("time"));
        backend.store.addEvent("view-tracking", event);
        return new JsonObject();
    }

    /**
     * The opening of a brochure: answers the click id under which the viewer reports its pages, the
     * extra tracking urls to call on enter, page turn and exit, and the close action: the survey page
     * that the brochure's data names (closeSurvey), none where it names none.
     */
    private Object brochureView(Backend.Request r) {
        r.required("device");
        long brochureId = (long) r.number("brochureId");
        JsonObject brochure = catalog.brochure(brochureId);
        JsonObject event = query(r);
        String clickId = UUID.randomUUID().toString();
        event.addProperty("brochureClickId", clickId);
        backend.store.addEvent("brochure-view", event);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("brochureClickUuid", clickId);
        o.add("additionalTrackingUrlOnEnter", urls(r.host() + "/track/enter/" + clickId));
        o.add("additionalTrackingUrlOnPageTurn", urls(r.host() + "/track/pageturn/" + clickId));
        o.add("additionalTrackingUrlOnExit", urls(r.host() + "/track/exit/" + clickId));
        JsonObject closeAction = null;
        if (brochure.has("closeSurvey")) {
            closeAction = new JsonObject();
            closeAction.addProperty("url", r.host() + brochure.get("closeSurvey").getAsString());
        }
        o.add("brochureCloseAction", closeAction);
        return o;
    }

    private static JsonArray urls(String url) {
        JsonArray a = new JsonArray();
        a.add(new JsonPrimitive(url));
        return a;
    }

    private Object additionalTracking(Backend.Request r) {
        JsonObject event = query(r);
        event.addProperty("on", r.path("kind"));
        event.addProperty("brochureClickId", r.path("clickId"));
        backend.store.addEvent("additional-tracking", event);
        return new JsonObject();
    }

    /** Coupons seen in the viewer: the ids must be known coupons. */
    private Object couponView(Backend.Request r) {
        r.required("deviceId");
        for (long id : r.ids("couponIds")) {
            if (!catalog.coupons.containsKey(id)) {
                throw new Backend.HttpError(404, "no coupon " + id);
            }
        }
        backend.store.addEvent("coupon-view", query(r));
        return new JsonObject();
    }

    /** A social login of an installation (google, facebook): kept, so the installation counts as signed in. */
    private Object login(Backend.Request r) {
        String installationId = r.required("installationId");
        if (r.param("cognitoOpenIdToken", "").isEmpty()) {
            throw new Backend.HttpError(401, "cognitoOpenIdToken is needed");
        }
        JsonObject login = query(r);
        login.addProperty("social", r.path("social"));
        backend.store.login(installationId, login);
        backend.store.addEvent("login", login.deepCopy());
        return new JsonObject();
    }

    /** A compound tracking event: a JSON body. */
    private Object compoundEvent(Backend.Request r) {
        JsonElement body;
        try {
            body = new JsonParser().parse(r.body);
        } catch (RuntimeException e) {
            throw new Backend.HttpError(400, "malformed JSON body");
        }
        if (body == null || body.isJsonNull()) {
            throw new Backend.HttpError(400, "an event body is needed");
        }
        JsonObject event = new JsonObject();
        event.add("body", body);
        event.addProperty("authorized", r.header("Authorization") != null);
        backend.store.addEvent("kraken", event);
        return new JsonObject();
    }

    /**
     * Measurement (mam) and performance (apm) beacons: path, query and body are kept. The APM agent
     * reads every answer of its monitor as its configuration: the data's apmMonitor settings as
     * key=value pairs joined by "&", and the monitor name that it asked for (bn), which it keeps using.
     */
    private Object beacon(Backend.Request r, String kind) {
        JsonObject event = query(r);
        event.addProperty("path", r.path);
        event.addProperty("method", r.method);
        if (!r.body.isEmpty()) {
            event.addProperty("body", r.body);
        }
        backend.store.addEvent(kind, event);
        if (!"apm".equals(kind)) {
            return new JsonObject();
        }
        StringBuilder configuration = new StringBuilder("bn=" + r.path.replaceFirst("^/apm/?", ""));
        for (Map.Entry<String, JsonElement> e : catalog.data.getAsJsonObject("apmMonitor").entrySet()) {
            configuration.append('&').append(e.getKey()).append('=').append(e.getValue().getAsString());
        }
        return configuration.toString();
    }
}
