package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Part of the backend stand-in: the portal API (basic configuration with its URL map, shelf and
 * brochure lists, brochure and page details, categories, stores and malls, last page, search and
 * suggestions, favourites, coupons, traffic control, feature flags, in-app messages).
 */
final class PortalApi {

    private static final String P = "/portal";
    private static final String V1 = P + "/iphone/api/v1";
    private static final String V2 = P + "/iphone/api/v2";

    private final Backend backend;
    private final Catalog catalog;

    PortalApi(Backend backend) {
        this.backend = backend;
        this.catalog = backend.catalog;
    }

    void register() {
        backend.route("GET", V1 + "/basicConfiguration", this::basicConfiguration);
        backend.route("GET", V2 + "/brochures/listView/{sorting}", this::shelf);
        backend.route("GET", V2 + "/brochures/list/{sorting}", this::brochureList);
        backend.route("GET", V1 + "/brochureDetails/{id}", r -> brochureDetails(r, r.pathLong("id")));
        backend.route("GET", V2 + "/pageDetails/{id}/{pages}", this::pageDetailsV2);
        backend.route("GET", V1 + "/pageDetails/{id}/{page}", this::pageDetails);
        backend.route("GET", V1 + "/brochures/lastPage", this::lastPage);
        backend.route("GET", V1 + "/brochurePagesList", this::brochurePagesList);
        backend.route("GET", P + "/api/brochure/listBySectorOrderByWatchers/v1", this::categories);
        backend.route("GET", V1 + "/sectors", this::sectors);
        backend.route("GET", V2 + "/stores", this::stores);
        backend.route("GET", V1 + "/suggestedRetailers", this::suggestedRetailers);
        backend.route("GET", "/api/publisher/suggest/v1", this::suggestedPublishers);
        backend.route("GET", P + "/api/shoppingLocation/mallsAndStores/{version}", this::mallsAndStores);
        backend.route("GET", P + "/api/shoppingLocation/storeDetails/{version}/{id}", this::storeDetails);
        backend.route("GET", P + "/api/shoppingLocation/mallDetails/{version}/{id}", this::mallDetails);
        backend.route("GET", V1 + "/search/{criteria}", this::search);
        backend.route("GET", V1 + "/localities/suggest", this::localities);
        backend.route("GET", V1 + "/products/suggest", this::productSuggestions);
        backend.route("GET", V1 + "/retailers/suggest", this::retailerSuggestions);
        backend.route("GET", P + "/api/trafficControl/v1.0", this::trafficControl);
        backend.route("GET", V2 + "/featureEligible", this::featureEligible);
        backend.route("GET", V1 + "/inAppMessages", this::inAppMessages);
        backend.route("*", P + "/api/coupon", this::coupons);
        backend.route("GET", P + "/api/coupon/pdf", this::couponPdf);
        backend.route("*", P + "/api/userProfile/disable", this::disableProfile);
        backend.route("GET", V1 + "/alerts/register", this::registerFavorite);
        backend.route("GET", V1 + "/alerts", this::favorites);
        backend.route("GET", V1 + "/alerts/{id}/deactivate", this::removeFavorite);
        backend.route("GET", V1 + "/alerts/readAll", this::readAllFavorite);
        backend.route("GET", V1 + "/alerts/viewStat", this::viewStat);
    }

    // ---------------------------------------------------------------- configuration

    /**
     * The app's start-up configuration: the URL map (one, two, three and four levels deep, read by
     * the app's BasicConfigParser), the search radius and the fallback location. Every URL points
     * back at this server, at the host and port the app used.
     */
    private Object basicConfiguration(Backend.Request r) {
        r.required("device");
        String h = r.host();
        String p = h + P;
        JsonObject config = new JsonObject();
        url(config, "brochuresListPopularV2", p + "/iphone/api/v2/brochures/list/popular");
        url(config, "brochuresListNewV2", p + "/iphone/api/v2/brochures/list/new");
        url(config, "brochuresListNearV2", p + "/iphone/api/v2/brochures/list/near");
        url(config, "brochureDetails", p + "/iphone/api/v1/brochureDetails/123");
        url(config, "pageDetailsV2", p + "/iphone/api/v2/pageDetails/123");
        url(config, "pageDetails", p + "/iphone/api/v1/pageDetails/${brochureId}/${page}");
        url(config, "brochureLastPage", p + "/iphone/api/v1/brochures/lastPage");
        url(config, "brochurePagesList", p + "/iphone/api/v1/brochurePagesList");
        url(config, "sectorList", p + "/iphone/api/v1/sectors");
        url(config, "storesV2", p + "/iphone/api/v2/stores");
        url(config, "storeDetails", p + "/api/shoppingLocation/storeDetails/v1.0/123");
        url(config, "mallsAndStores", p + "/api/shoppingLocation/mallsAndStores/v1.0");
        url(config, "suggestedRetailers", p + "/iphone/api/v1/suggestedRetailers");
        url(config, "localizationSuggest", p + "/iphone/api/v1/localities/suggest");
        url(config, "productSearchSuggest", p + "/iphone/api/v1/products/suggest");
        url(config, "storeSearchSuggest", p + "/iphone/api/v1/retailers/suggest");
        url(config, "coupon", p + "/api/coupon");
        url(config, "couponPdf", p + "/api/coupon/pdf");
        url(config, "couponView", h + "/api/coupon/view");
        url(config, "disableUserProfile", p + "/api/userProfile/disable");
        url(config, "inAppMessages", p + "/iphone/api/v1/inAppMessages");
        url(config, "alertInitAndRegister", p + "/iphone/api/v1/alerts/register?udid=${udid}&deviceToken=${deviceToken}"
                + "&type=${type}&value=${value}&lat=${lat}&lng=${lng}");
        url(config, "alertInit", p + "/iphone/api/v1/alerts?udid=${udid}&deviceToken=${deviceToken}");
        url(config, "alertReadAll", p + "/iphone/api/v1/alerts/readAll?udid=${udid}&watcherId=${watcherId}");
        url(config, "alertViewStat", p + "/iphone/api/v1/alerts/viewStat?udid=${udid}&broId=${broId}&viewTypeId=${viewTypeId}");
        url(config, "trackingUrlTemplateV2",
                h + "/viewtracking/view-tracking/${action}/${brochureClickId}/${value}/${pageViewMode}/${time}");
        url(config, "privacy", h + "/static/privacy.html");
        url(config, "about", h + "/static/about.html");
        url(config, "terms", h + "/static/terms.html");
        // two levels: key, version
        config.add("trafficControl", level("v1.0", p + "/api/trafficControl/v1.0"));
        // three levels: business domain, key, version
        JsonObject shoppingLocation = new JsonObject();
        shoppingLocation.add("storeDetails", level("v1.0", p + "/api/shoppingLocation/storeDetails/v1.0/123"));
        shoppingLocation.add("mallsAndStores", level("v1.0", p + "/api/shoppingLocation/mallsAndStores/v1.0"));
        shoppingLocation.add("mallDetails", level("v1.0", p + "/api/shoppingLocation/mallDetails/v1.0/123"));
        config.add("shoppingLocation", shoppingLocation);
        JsonObject geofencing = new JsonObject();
        geofencing.add("storeDetails", level("v1.0", p + "/api/shoppingLocation/storeDetails/v1.0/123"));
        config.add("geofencing", geofencing);
        JsonObject tracking = new JsonObject();
        tracking.add("trackView", level("v3", h + "/api/tracking/view/v3"));
        config.add("tracking", tracking);
        // four levels: business domain, key, version, criteria
        JsonObject criteria = new JsonObject();
        criteria.add("byQuery", level(null, p + "/iphone/api/v1/search/byQuery"));
        criteria.add("byTag", level(null, p + "/iphone/api/v1/search/byTag"));
        JsonObject search = new JsonObject();
        search.add("v1", criteria);
        JsonObject brochuresDomain = new JsonObject();
        brochuresDomain.add("search", search);
        config.add("brochures", brochuresDomain);

        JsonObject distance = new JsonObject();
        distance.addProperty("maxDistance", catalog.maxDistanceKm());
        distance.addProperty("isMile", false);
        config.add("basicDistance", distance);
        JsonObject base = catalog.baseLocation();
        JsonObject location = new JsonObject();
        location.addProperty("lat", base.get("lat").getAsDouble());
        location.addProperty("lng", base.get("lng").getAsDouble());
        location.addProperty("locality", base.get("locality").getAsString());
        config.add("baseLocation", location);
        JsonObject result = new JsonObject();
        result.add("config", config);
        return result;
    }

    private static void url(JsonObject config, String key, String url) {
        config.add(key, level(null, url));
    }

    /** {"requestUrl": url}, or {key: {"requestUrl": url}}. */
    private static JsonObject level(String key, String url) {
        JsonObject leaf = new JsonObject();
        leaf.addProperty("requestUrl", url);
        if (key == null) {
            return leaf;
        }
        JsonObject o = new JsonObject();
        o.add(key, leaf);
        return o;
    }

    // ---------------------------------------------------------------- brochures

    /** Brochures near the request's location, filtered by sectors and coupons, sorted, paged. */
    private List<JsonObject> nearBrochures(Backend.Request r, String sorting, double lat, double lng) {
        double radius = r.number("maxDistance", catalog.maxDistanceKm());
        List<Long> sectors = r.ids("sectorFilter");
        boolean onlyWithCoupons = Boolean.parseBoolean(r.param("onlyWithCoupons", "false"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : catalog.brochuresNear(lat, lng, radius)) {
            if (!sectors.isEmpty() && !sectors.contains(catalog.sectorIdOf(b))) {
                continue;
            }
            if (onlyWithCoupons && catalog.couponIds(b).size() == 0) {
                continue;
            }
            list.add(b);
        }
        catalog.sortBrochures(list, sorting, lat, lng);
        return Catalog.slice(list, r.integer("offset", 0), r.integer("limit", 0));
    }

    /** The shelf: every field that the app's shelf converter requires. */
    private Object shelf(Backend.Request r) {
        r.required("device");
        double lat = r.number("lat");
        double lng = r.number("lng");
        JsonArray brochures = new JsonArray();
        for (JsonObject b : nearBrochures(r, r.path("sorting"), lat, lng)) {
            brochures.add(catalog.portalBrochure(r.host(), b, lat, lng, false));
        }
        JsonObject o = new JsonObject();
        o.add("brochures", brochures);
        return o;
    }

    private Object brochureList(Backend.Request r) {
        double lat = r.number("lat");
        double lng = r.number("lng");
        JsonArray brochures = new JsonArray();
        for (JsonObject b : nearBrochures(r, r.path("sorting"), lat, lng)) {
            brochures.add(catalog.portalBrochure(r.host(), b, lat, lng, false));
        }
        JsonObject o = new JsonObject();
        o.add("brochures", brochures);
        return o;
    }

    private Object brochureDetails(Backend.Request r, long id) {
        JsonObject base = catalog.baseLocation();
        double lat = r.number("lat", base.get("lat").getAsDouble());
        double lng = r.number("lng", base.get("lng").getAsDouble());
        return catalog.portalBrochure(r.host(), catalog.brochure(id), lat, lng, true);
    }

    /** Page numbers "1,2" or "1-3" within the brochure. */
    private static List<Integer> pages(String spec, int pageCount) {
        Set<Integer> pages = new LinkedHashSet<>();
        for (String part : spec.split(",")) {
            part = part.trim();
            if (part.isEmpty()) {
                continue;
            }
            try {
                int dash = part.indexOf('-', 1);
                int from = Integer.parseInt(dash < 0 ? part : part.substring(0, dash));
                int to = dash < 0 ? from : Integer.parseInt(part.substring(dash + 1));
                for (int p = from; p <= to; p++) {
                    if (p < 1 || p > pageCount) {
                        throw new Backend.HttpError(404, "no page " + p + " (the brochure has " + pageCount + ")");
                    }
                    pages.add(p);
                }
            } catch (NumberFormatException e) {
                throw new Backend.HttpError(400, "not a page: " + part);
            }
        }
        return new ArrayList<>(pages);
    }

    /**
     * The overlays of some pages: products (with text, position and link actions), coupons (with
     * crop positions) and link outs, one entry per page.
     */
    private Object pageDetailsV2(Backend.Request r) {
        JsonObject b = catalog.brochure(r.pathLong("id"));
        String host = r.host();
        String color = catalog.publisherOf(b).get("color").getAsString();
        JsonArray result = new JsonArray();
        for (int page : pages(r.path("pages"), b.getAsJsonArray("pages").size())) {
            JsonObject entry = new JsonObject();
            entry.addProperty("page", page);
            JsonArray products = new JsonArray();
            JsonArray linkOuts = new JsonArray();
            for (JsonObject offer : catalog.offersOn(b, page)) {
                JsonArray area = offer.getAsJsonArray("area");
                JsonObject product = new JsonObject();
                product.addProperty("id", Math.abs(offer.get("id").getAsString().hashCode()));
                JsonObject text = new JsonObject();
                text.addProperty("title", offer.get("name").getAsString());
                text.addProperty("description", describe(offer));
                text.add("position", box(area));
                product.add("text", text);
                JsonObject image = new JsonObject();
                image.add("url", sizes(host, color, "small", 160, 160, "normal", 320, 320, "normal_2x", 640, 640));
                JsonObject overlay = new JsonObject();
                overlay.add("image", image);
                if (offer.has("video")) {
                    JsonObject video = new JsonObject();
                    video.add("url", new JsonObject());
                    video.getAsJsonObject("url").addProperty("medium", host + offer.get("video").getAsString());
                    overlay.add("video", video);
                }
                product.add("overlay", overlay);
                JsonArray actions = new JsonArray();
                if (offer.has("linkOut")) {
                    JsonObject link = new JsonObject();
                    link.addProperty("text", "Shop now");
                    link.addProperty("url", host + offer.get("linkOut").getAsString());
                    JsonObject action = new JsonObject();
                    action.add("link", link);
                    actions.add(action);
                    JsonObject linkOut = new JsonObject();
                    linkOut.addProperty("id", Math.abs(offer.get("id").getAsString().hashCode()));
                    linkOut.addProperty("url", host + offer.get("linkOut").getAsString());
                    JsonObject position = new JsonObject();
                    position.addProperty("x", area.get(2).getAsDouble());
                    position.addProperty("y", area.get(1).getAsDouble());
                    linkOut.add("position", position);
                    linkOuts.add(linkOut);
                }
                product.add("actions", actions);
                products.add(product);
            }
            JsonArray coupons = new JsonArray();
            int index = 0;
            for (JsonObject c : catalog.couponsOn(b, page)) {
                JsonObject coupon = new JsonObject();
                coupon.addProperty("couponId", Catalog.id(c));
                double top = 0.55 + 0.2 * index++;
                JsonArray area = new JsonArray();
                area.add(new JsonPrimitive(0.1));
                area.add(new JsonPrimitive(top));
                area.add(new JsonPrimitive(0.9));
                area.add(new JsonPrimitive(Math.min(0.98, top + 0.18)));
                coupon.add("cropPosition", box(area));
                JsonObject image = new JsonObject();
                image.add("url", sizes(host, "FFD54F", "small", 320, 280, "normal", 760, 672, "normal_2x", 1216, 1072));
                coupon.add("image", image);
                coupon.addProperty("mIsClipped", false);
                coupons.add(coupon);
            }
            entry.add("products", products);
            entry.add("coupons", coupons);
            entry.add("linkouts", linkOuts);
            result.add(entry);
        }
        return result;
    }

    private static String describe(JsonObject offer) {
        String text = Catalog.str(offer, "brand", "") + " - " + String.format(Locale.ENGLISH, "%.2f EUR", offer.get("price").getAsDouble());
        if (offer.has("regularPrice")) {
            text += String.format(Locale.ENGLISH, " (instead of %.2f EUR)", offer.get("regularPrice").getAsDouble());
        }
        return text;
    }

    private static JsonObject box(JsonArray area) {
        JsonObject o = new JsonObject();
        o.addProperty("ltx", area.get(0).getAsDouble());
        o.addProperty("lty", area.get(1).getAsDouble());
        o.addProperty("rbx", area.get(2).getAsDouble());
        o.addProperty("rby", area.get(3).getAsDouble());
        return o;
    }

    private static JsonObject sizes(String host, String color, Object... nameWidthHeight) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < nameWidthHeight.length; i += 3) {
            o.addProperty((String) nameWidthHeight[i],
                    Catalog.image(host, color, (Integer) nameWidthHeight[i + 1], (Integer) nameWidthHeight[i + 2]));
        }
        return o;
    }

    /** One page of a brochure: its image urls (for notifications). */
    private Object pageDetails(Backend.Request r) {
        JsonObject b = catalog.brochure(r.pathLong("id"));
        int page = pages(r.path("page"), b.getAsJsonArray("pages").size()).get(0);
        JsonObject o = new JsonObject();
        o.addProperty("brochureId", Catalog.id(b));
        o.addProperty("page", page);
        o.add("imageUrls", catalog.pageImageUrls(r.host(), b, page));
        return o;
    }

    /**
     * Similar brochures for the last page of a brochure: more of its publisher, of its retailer,
     * of its sector, and popular ones nearby; the brochure itself is left out.
     */
    private Object lastPage(Backend.Request r) {
        double lat = r.number("lat");
        double lng = r.number("lng");
        long brochureId = (long) r.number("brochureId");
        JsonObject current = catalog.brochure(brochureId);
        long publisherId = current.get("publisherId").getAsLong();
        long sectorId = catalog.sectorIdOf(current);
        JsonArray publisher = new JsonArray();
        JsonArray sector = new JsonArray();
        JsonArray popular = new JsonArray();
        List<JsonObject> near = catalog.brochuresNear(lat, lng, catalog.maxDistanceKm());
        catalog.sortBrochures(near, "popularity", lat, lng);
        for (JsonObject b : near) {
            if (Catalog.id(b) == brochureId) {
                continue;
            }
            JsonObject json = catalog.portalBrochure(r.host(), b, lat, lng, false);
            if (b.get("publisherId").getAsLong() == publisherId) {
                publisher.add(json);
            } else if (catalog.sectorIdOf(b) == sectorId) {
                sector.add(json);
            } else if (popular.size() < 4) {
                popular.add(json);
            }
        }
        JsonObject o = new JsonObject();
        o.add("publisherBrochures", publisher);
        o.add("retailerBrochures", publisher.deepCopy());
        o.add("sectorBrochures", sector);
        o.add("popularBrochures", popular);
        return o;
    }

    /** Brochures with pages for "id:page" pairs (favourite results). */
    private Object brochurePagesList(Backend.Request r) {
        double lat = r.number("lat", catalog.baseLocation().get("lat").getAsDouble());
        double lng = r.number("lng", catalog.baseLocation().get("lng").getAsDouble());
        JsonArray results = new JsonArray();
        for (String pair : r.param("brochureIdPagePairs", "").split(",")) {
            if (pair.trim().isEmpty()) {
                continue;
            }
            String[] parts = pair.trim().split(":");
            long id;
            int page;
            try {
                id = Long.parseLong(parts[0]);
                page = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
            } catch (NumberFormatException e) {
                throw new Backend.HttpError(400, "not an id:page pair: " + pair);
            }
            JsonObject b = catalog.brochures.get(id);
            if (b == null || !catalog.isValid(b)) {
                continue;
            }
            JsonObject result = new JsonObject();
            result.add("brochure", catalog.portalBrochure(r.host(), b, lat, lng, true));
            result.addProperty("page", page);
            double distance = catalog.minDistanceKm(b.get("publisherId").getAsLong(), lat, lng);
            result.addProperty("closestStoreDistance", Double.isInfinite(distance) ? 0 : Catalog.round(distance));
            results.add(result);
        }
        JsonObject o = new JsonObject();
        o.add("resultBrochures", results);
        return o;
    }

    /** Brochures near the location grouped by sector, most watched (popular) first. */
    private Object categories(Backend.Request r) {
        r.required("device");
        double lat = r.number("lat");
        double lng = r.number("lng");
        double radius = r.number("maxDistance", catalog.maxDistanceKm());
        List<JsonObject> near = catalog.brochuresNear(lat, lng, radius);
        catalog.sortBrochures(near, "popularity", lat, lng);
        JsonArray sectors = new JsonArray();
        for (long sectorId : catalog.sectors.keySet()) {
            JsonArray brochures = new JsonArray();
            for (JsonObject b : near) {
                if (catalog.sectorIdOf(b) == sectorId) {
                    brochures.add(catalog.portalBrochure(r.host(), b, lat, lng, false));
                }
            }
            JsonObject sector = catalog.sector(r.host(), sectorId);
            sector.add("brochures", brochures);
            sectors.add(sector);
        }
        JsonObject o = new JsonObject();
        o.add("sectors", sectors);
        return o;
    }

    private Object sectors(Backend.Request r) {
        JsonArray sectors = new JsonArray();
        for (long id : catalog.sectors.keySet()) {
            sectors.add(catalog.sector(r.host(), id));
        }
        JsonObject o = new JsonObject();
        o.add("sectors", sectors);
        return o;
    }

    // ---------------------------------------------------------------- stores and malls

    /**
     * Stores within the bounding box (minLat, minLng, maxLat, maxLng) when one is given, else within
     * maxDistance of the location, nearest first; filtered by brochure, retailer, publishers, store,
     * mall or sectors, and to stores with offers (hasOffer) or open now (currentlyOpen).
     */
    private List<JsonObject> filteredStores(Backend.Request r, double lat, double lng) {
        Set<Long> publishers = new LinkedHashSet<>(r.ids("publisherFilter"));
        publishers.addAll(r.ids("retailerFilter"));
        for (long brochureId : r.ids("brochureFilter")) {
            publishers.add(catalog.brochure(brochureId).get("publisherId").getAsLong());
        }
        List<Long> sectors = r.ids("sectorFilter");
        List<Long> storeIds = r.ids("storeFilter");
        List<Long> mallIds = r.ids("mallFilter");
        boolean withOffers = "1".equals(r.param("hasOffer")) || "true".equals(r.param("hasOffer"));
        boolean onlyOpen = Boolean.parseBoolean(r.param("currentlyOpen", "false"));
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject s : inArea(r, new ArrayList<>(catalog.stores.values()), lat, lng)) {
            if (withOffers && catalog.brochuresOf(s.get("publisherId").getAsLong()).isEmpty()) {
                continue;
            }
            if (onlyOpen && !"open".equals(Catalog.openingHoursDetail(Catalog.str(s, "openingHours", ""))
                    .get("status").getAsString())) {
                continue;
            }
            JsonObject p = catalog.publisherOf(s);
            if (!publishers.isEmpty() && !publishers.contains(Catalog.id(p))) {
                continue;
            }
            if (!sectors.isEmpty() && !sectors.contains(p.get("sectorId").getAsLong())) {
                continue;
            }
            if (!storeIds.isEmpty() && !storeIds.contains(Catalog.id(s))) {
                continue;
            }
            if (!mallIds.isEmpty() && !(s.has("mallId") && mallIds.contains(s.get("mallId").getAsLong()))) {
                continue;
            }
            result.add(s);
        }
        return Catalog.slice(result, r.integer("offset", 0), r.integer("limit", 0));
    }

    /** The places in the request's bounding box, or within its maxDistance; nearest first. */
    private List<JsonObject> inArea(Backend.Request r, List<JsonObject> places, double lat, double lng) {
        boolean box = r.param("minLat") != null;
        double minLat = box ? r.number("minLat") : 0;
        double minLng = box ? r.number("minLng") : 0;
        double maxLat = box ? r.number("maxLat") : 0;
        double maxLng = box ? r.number("maxLng") : 0;
        double radius = r.number("maxDistance", catalog.maxDistanceKm());
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject place : places) {
            double pLat = place.get("lat").getAsDouble();
            double pLng = place.get("lng").getAsDouble();
            boolean inside = box ? pLat >= minLat && pLat <= maxLat && pLng >= minLng && pLng <= maxLng
                    : Catalog.distanceKm(place, lat, lng) <= radius;
            if (inside) {
                result.add(place);
            }
        }
        Catalog.sortByDistance(result, lat, lng);
        return result;
    }

    private Object stores(Backend.Request r) {
        double lat = r.number("lat");
        double lng = r.number("lng");
        JsonArray stores = new JsonArray();
        for (JsonObject s : filteredStores(r, lat, lng)) {
            stores.add(catalog.portalStore(r.host(), s, lat, lng));
        }
        JsonObject o = new JsonObject();
        o.add("stores", stores);
        return o;
    }

    /**
     * Retailers to suggest at onboarding, which the app shows as one grid of both lists: in
     * "stores" the nearest store of each one with a store near the location, in
     * "suggestedPublishers" the others, best first, each with its logos.
     */
    private Object suggestedRetailers(Backend.Request r) {
        double lat = r.number("lat");
        double lng = r.number("lng");
        JsonArray stores = new JsonArray();
        JsonArray publishers = new JsonArray();
        for (JsonObject p : suggested(lat, lng)) {
            if (catalog.minDistanceKm(Catalog.id(p), lat, lng) <= catalog.maxDistanceKm()) {
                stores.add(catalog.portalStore(r.host(), catalog.nearestStore(Catalog.id(p), lat, lng), lat, lng));
                continue;
            }
            String color = p.get("color").getAsString();
            JsonObject publisher = new JsonObject();
            publisher.addProperty("retailerId", Catalog.id(p));
            publisher.addProperty("retailerName", p.get("name").getAsString());
            publisher.addProperty("smallLogoUrl", Catalog.image(r.host(), color, 40, 40));
            publisher.addProperty("icon_224x157", Catalog.image(r.host(), color, 224, 157));
            publishers.add(publisher);
        }
        JsonObject o = new JsonObject();
        o.add("stores", stores);
        o.add("suggestedPublishers", publishers);
        return o;
    }

    private List<JsonObject> suggested(double lat, double lng) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject p : catalog.publishers.values()) {
            if (catalog.isNear(p, lat, lng, catalog.maxDistanceKm()) && !catalog.brochuresOf(Catalog.id(p)).isEmpty()) {
                result.add(p);
            }
        }
        result.sort((a, b) -> Integer.compare(b.get("onboardingFactor").getAsInt(), a.get("onboardingFactor").getAsInt()));
        return result;
    }

    private Object suggestedPublishers(Backend.Request r) {
        r.required("device");
        JsonArray publishers = new JsonArray();
        for (JsonObject p : suggested(r.number("lat"), r.number("lng"))) {
            JsonObject o = new JsonObject();
            o.addProperty("publisherId", Catalog.id(p));
            o.addProperty("publisherType", p.get("type").getAsString());
            o.addProperty("mobileOnboardingFactor", p.get("onboardingFactor").getAsInt());
            publishers.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("suggestedPublishers", publishers);
        return o;
    }

    /**
     * Malls and stores near the location: "limit" for each list, or for both together when
     * mergeLimit is true; stores inside a listed mall are merged into it then.
     */
    private Object mallsAndStores(Backend.Request r) {
        double lat = r.number("lat");
        double lng = r.number("lng");
        int limit = r.integer("limit", 50);
        boolean mergeLimit = Boolean.parseBoolean(r.param("mergeLimit", "false"));
        List<Long> mallIds = r.ids("mallFilter");
        boolean storeFilters = !r.params("publisherFilter").isEmpty() || !r.params("retailerFilter").isEmpty()
                || !r.params("brochureFilter").isEmpty() || !r.params("storeFilter").isEmpty();
        List<JsonObject> malls = new ArrayList<>();
        for (JsonObject m : inArea(r, new ArrayList<>(catalog.malls.values()), lat, lng)) {
            if (!storeFilters && (mallIds.isEmpty() || mallIds.contains(Catalog.id(m)))) {
                malls.add(m);
            }
        }
        malls = Catalog.slice(malls, 0, limit);
        List<JsonObject> stores = filteredStores(r, lat, lng);
        JsonArray mallsJson = new JsonArray();
        Set<Long> listedMalls = new LinkedHashSet<>();
        for (JsonObject m : malls) {
            mallsJson.add(catalog.mallBrief(r.host(), m, lat, lng));
            listedMalls.add(Catalog.id(m));
        }
        JsonArray storesJson = new JsonArray();
        int room = mergeLimit ? Math.max(0, limit - malls.size()) : limit;
        for (JsonObject s : stores) {
            if (storesJson.size() >= room) {
                break;
            }
            if (mergeLimit && mallIds.isEmpty() && s.has("mallId") && listedMalls.contains(s.get("mallId").getAsLong())) {
                continue;
            }
            storesJson.add(catalog.portalStore(r.host(), s, lat, lng));
        }
        JsonObject o = new JsonObject();
        o.add("malls", mallsJson);
        o.add("stores", storesJson);
        return o;
    }

    private Object storeDetails(Backend.Request r) {
        JsonObject base = catalog.baseLocation();
        double lat = r.number("lat", base.get("lat").getAsDouble());
        double lng = r.number("lng", base.get("lng").getAsDouble());
        JsonObject s = catalog.store(r.pathLong("id"));
        JsonObject o = catalog.portalStore(r.host(), s, lat, lng);
        JsonArray brochures = new JsonArray();
        for (JsonObject b : catalog.brochuresOf(s.get("publisherId").getAsLong())) {
            brochures.add(catalog.portalBrochure(r.host(), b, lat, lng, false));
        }
        o.add("brochureList", brochures);
        return o;
    }

    /**
     * A mall with its stores, each with the brochures of its retailer; the mall itself publishes no
     * brochures in the data, so its own brochure list is empty.
     */
    private Object mallDetails(Backend.Request r) {
        JsonObject base = catalog.baseLocation();
        double lat = r.number("lat", base.get("lat").getAsDouble());
        double lng = r.number("lng", base.get("lng").getAsDouble());
        JsonObject m = catalog.mall(r.pathLong("id"));
        JsonObject o = catalog.mallBrief(r.host(), m, lat, lng);
        JsonArray stores = new JsonArray();
        for (JsonObject s : catalog.storesInMall(Catalog.id(m))) {
            JsonObject store = catalog.portalStore(r.host(), s, lat, lng);
            JsonArray storeBrochures = new JsonArray();
            for (JsonObject b : catalog.brochuresOf(s.get("publisherId").getAsLong())) {
                storeBrochures.add(catalog.portalBrochure(r.host(), b, lat, lng, false));
            }
            store.add("brochureList", storeBrochures);
            stores.add(store);
        }
        o.add("stores", stores);
        o.add("brochureList", new JsonArray());
        return o;
    }

    // ---------------------------------------------------------------- search

    /**
     * Brochure search by query (or by tag: a retailer, sector or mall name): one group per matching
     * retailer, sector and mall, and one product group with the pages whose offers match.
     */
    private Object search(Backend.Request r) {
        String criteria = r.path("criteria");
        String query = r.required("query").trim();
        double lat = r.number("lat");
        double lng = r.number("lng");
        double radius = r.number("maxDistance", catalog.maxDistanceKm());
        boolean byTag = "byTag".equals(criteria);
        List<JsonObject> near = catalog.brochuresNear(lat, lng, radius);
        catalog.sortBrochures(near, "popularity", lat, lng);
        JsonArray groups = new JsonArray();
        int priority = 100;
        for (JsonObject p : catalog.publishers.values()) {
            if (!textMatch(byTag, query, p.get("name").getAsString())) {
                continue;
            }
            JsonArray refs = new JsonArray();
            for (JsonObject b : near) {
                if (b.get("publisherId").getAsLong() == Catalog.id(p)) {
                    refs.add(reference(b, 1, lat, lng));
                }
            }
            groups.add(group(Catalog.id(p), "RETAILER", p.get("name").getAsString(), priority--, refs));
        }
        for (JsonObject s : catalog.sectors.values()) {
            if (!textMatch(byTag, query, s.get("name").getAsString())) {
                continue;
            }
            JsonArray refs = new JsonArray();
            for (JsonObject b : near) {
                if (catalog.sectorIdOf(b) == Catalog.id(s)) {
                    refs.add(reference(b, 1, lat, lng));
                }
            }
            groups.add(group(Catalog.id(s), "SECTOR", s.get("name").getAsString(), priority--, refs));
        }
        for (JsonObject m : catalog.malls.values()) {
            if (!textMatch(byTag, query, m.get("title").getAsString())) {
                continue;
            }
            JsonArray refs = new JsonArray();
            for (JsonObject b : near) {
                for (JsonObject s : catalog.storesInMall(Catalog.id(m))) {
                    if (s.get("publisherId").getAsLong() == b.get("publisherId").getAsLong()) {
                        JsonObject ref = reference(b, 1, lat, lng);
                        JsonObject mallLocation = new JsonObject();
                        mallLocation.addProperty("id", Catalog.id(m));
                        mallLocation.addProperty("lat", m.get("lat").getAsDouble());
                        mallLocation.addProperty("lng", m.get("lng").getAsDouble());
                        ref.add("mallLocation", mallLocation);
                        refs.add(ref);
                        break;
                    }
                }
            }
            groups.add(group(Catalog.id(m), "MALL", m.get("title").getAsString(), priority--, refs));
        }
        if (!byTag) {
            JsonArray refs = new JsonArray();
            for (JsonObject b : near) {
                Set<Integer> pages = new LinkedHashSet<>();
                for (JsonObject offer : catalog.offers.values()) {
                    if (offer.get("brochureId").getAsLong() == Catalog.id(b) && Catalog.matches(query,
                            offer.get("name").getAsString(), Catalog.str(offer, "brand", ""), Catalog.str(offer, "category", ""))) {
                        pages.add(offer.get("page").getAsInt());
                    }
                }
                for (int page : pages) {
                    refs.add(reference(b, page, lat, lng));
                }
            }
            if (refs.size() > 0) {
                groups.add(group(null, "PRODUCT", query, 0, refs));
            }
        }
        JsonObject o = new JsonObject();
        o.add("brochureSearchGroups", groups);
        return o;
    }

    private static boolean textMatch(boolean exact, String query, String name) {
        return exact ? name.equalsIgnoreCase(query) : Catalog.matches(query, name);
    }

    private static JsonObject group(Long id, String type, String label, int priority, JsonArray refs) {
        JsonObject g = new JsonObject();
        if (id == null) {
            g.add("id", null);
        } else {
            g.addProperty("id", id);
        }
        g.addProperty("type", type);
        g.addProperty("label", label);
        g.addProperty("priority", priority);
        JsonObject embedded = new JsonObject();
        embedded.add("brochureSearchReferences", refs);
        g.add("_embedded", embedded);
        return g;
    }

    private JsonObject reference(JsonObject b, int page, double lat, double lng) {
        JsonObject ref = new JsonObject();
        ref.addProperty("brochureId", Catalog.id(b));
        ref.addProperty("page", page);
        ref.addProperty("priority", b.get("popularity").getAsInt());
        ref.addProperty("publishedFrom", catalog.date(b.get("publishedFromDay").getAsInt(), false));
        ref.addProperty("publisherId", b.get("publisherId").getAsLong());
        JsonObject store = catalog.nearestStore(b.get("publisherId").getAsLong(), lat, lng);
        if (store == null) {
            ref.add("storeLocation", null);
        } else {
            JsonObject location = new JsonObject();
            location.addProperty("id", Catalog.id(store));
            location.addProperty("lat", store.get("lat").getAsDouble());
            location.addProperty("lng", store.get("lng").getAsDouble());
            ref.add("storeLocation", location);
        }
        ref.add("mallLocation", null);
        return ref;
    }

    /** Places whose name or zip code starts with the query: the data's base location and store cities. */
    private Object localities(Backend.Request r) {
        String query = r.required("query").trim().toLowerCase(Locale.ENGLISH);
        int limit = r.integer("limit", 10);
        JsonArray localities = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        List<JsonObject> places = new ArrayList<>(catalog.malls.values());
        places.addAll(catalog.stores.values());
        for (JsonObject place : places) {
            String city = place.get("city").getAsString();
            String zip = place.get("zip").getAsString();
            String representation;
            if (city.toLowerCase(Locale.ENGLISH).startsWith(query)) {
                representation = city;
            } else if (zip.startsWith(query)) {
                representation = zip + " " + city;
            } else {
                continue;
            }
            if (!seen.add(representation) || localities.size() >= limit) {
                continue;
            }
            JsonObject l = new JsonObject();
            l.addProperty("representation", representation);
            l.addProperty("city", city);
            l.addProperty("zip", representation.equals(city) ? "" : zip);
            l.addProperty("lat", place.get("lat").getAsDouble());
            l.addProperty("lng", place.get("lng").getAsDouble());
            localities.add(l);
        }
        JsonObject o = new JsonObject();
        o.add("localities", localities);
        return o;
    }

    /** Offer names near the location that contain the query. */
    private Object productSuggestions(Backend.Request r) {
        String query = r.required("query");
        double lat = r.number("lat");
        double lng = r.number("lng");
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject b : catalog.brochuresNear(lat, lng, r.number("maxDistance", catalog.maxDistanceKm()))) {
            for (JsonObject offer : catalog.offers.values()) {
                if (offer.get("brochureId").getAsLong() == Catalog.id(b) && Catalog.matches(query, offer.get("name").getAsString())) {
                    names.add(offer.get("name").getAsString());
                }
            }
        }
        JsonArray products = new JsonArray();
        for (String name : names) {
            products.add(new JsonPrimitive(name));
        }
        JsonObject o = new JsonObject();
        o.add("products", products);
        return o;
    }

    /** Publishers whose name contains the query: "retailers" and, index by index, "publishers". */
    private Object retailerSuggestions(Backend.Request r) {
        String query = r.required("query");
        JsonArray retailers = new JsonArray();
        JsonArray publishers = new JsonArray();
        for (JsonObject p : catalog.publishers.values()) {
            if (!Catalog.matches(query, p.get("name").getAsString())) {
                continue;
            }
            JsonObject retailer = new JsonObject();
            retailer.addProperty("id", Catalog.id(p));
            retailer.addProperty("name", p.get("name").getAsString());
            retailers.add(retailer);
            JsonObject publisher = retailer.deepCopy();
            publisher.addProperty("type", p.get("type").getAsString());
            publishers.add(publisher);
        }
        JsonObject o = new JsonObject();
        o.add("retailers", retailers);
        o.add("publishers", publishers);
        return o;
    }

    // ---------------------------------------------------------------- campaigns and flags

    /** The brochure page that a campaign slot points at; a slot with no campaign answers empty. */
    private Object trafficControl(Backend.Request r) {
        String slotId = r.required("slotId");
        r.number("lat");
        r.number("lng");
        JsonObject o = new JsonObject();
        for (com.google.gson.JsonElement e : catalog.data.getAsJsonArray("trafficControl")) {
            JsonObject slot = e.getAsJsonObject();
            if (slot.get("slotId").getAsString().equals(slotId)
                    && catalog.isValid(catalog.brochure(slot.get("brochureId").getAsLong()))) {
                o.addProperty("slotId", slot.get("slotId").getAsLong());
                o.addProperty("brochureId", slot.get("brochureId").getAsLong());
                o.addProperty("page", slot.get("page").getAsInt());
                o.addProperty("campaignChannel", slot.get("campaignChannel").getAsString());
                return o;
            }
        }
        o.add("slotId", null);
        o.add("brochureId", null);
        o.add("page", null);
        o.add("campaignChannel", null);
        return o;
    }

    /** Whether a feature is on at the location: on where stores are near, per the data's flags. */
    private Object featureEligible(Backend.Request r) {
        String feature = r.required("feature");
        double lat = r.number("lat");
        double lng = r.number("lng");
        JsonObject o = new JsonObject();
        o.addProperty("feature", feature);
        boolean eligible = false;
        boolean control = false;
        for (com.google.gson.JsonElement e : catalog.data.getAsJsonArray("features")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("feature").getAsString().equals(feature)) {
                eligible = f.get("eligible").getAsBoolean()
                        && !catalog.storesNear(lat, lng, catalog.maxDistanceKm()).isEmpty();
                control = f.get("controlGroup").getAsBoolean();
            }
        }
        o.addProperty("eligible", eligible);
        o.addProperty("controlGroup", control);
        return o;
    }

    /** The data's in-app messages, by kind (NEWS_FLASH, BLOCKING), for the app's package. */
    private Object inAppMessages(Backend.Request r) {
        r.required("appVersion");
        JsonObject o = new JsonObject();
        o.add("NEWS_FLASH", new JsonArray());
        o.add("BLOCKING", new JsonArray());
        for (com.google.gson.JsonElement e : catalog.data.getAsJsonArray("inAppMessages")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            String kind = m.remove("kind").getAsString();
            m.addProperty("content", r.host() + m.get("content").getAsString());
            o.getAsJsonArray(kind).add(m);
        }
        return o;
    }

    // ---------------------------------------------------------------- coupons

    /**
     * The user's coupons (by deviceId): GET lists them, POST adds the given couponIds and answers
     * them, PUT marks them redeemed and DELETE removes them; both answer the ids they changed.
     */
    private Object coupons(Backend.Request r) {
        String user = r.required("deviceId");
        Store store = backend.store;
        switch (r.method) {
            case "GET": {
                JsonArray result = new JsonArray();
                for (JsonObject c : catalog.coupons.values()) {
                    if (store.isClipped(user, Catalog.id(c))) {
                        result.add(coupon(r, c, store.redeemedCoupons(user).get(Catalog.id(c))));
                    }
                }
                return result;
            }
            case "POST": {
                JsonArray result = new JsonArray();
                for (long id : r.ids("couponIds")) {
                    JsonObject c = coupon(id);
                    store.clipCoupon(user, id);
                    result.add(coupon(r, c, store.redeemedCoupons(user).get(id)));
                }
                return result;
            }
            case "PUT": {
                String type = r.param("redeemType", "scan");
                JsonArray result = new JsonArray();
                for (long id : r.ids("couponIds")) {
                    coupon(id);
                    if (store.isClipped(user, id)) {
                        store.redeemCoupon(user, id, type);
                        result.add(new JsonPrimitive(id));
                    }
                }
                return result;
            }
            case "DELETE": {
                JsonArray result = new JsonArray();
                for (long id : r.ids("couponIds")) {
                    if (store.unclipCoupon(user, id)) {
                        result.add(new JsonPrimitive(id));
                    }
                }
                return result;
            }
            default:
                throw new Backend.HttpError(405, "coupons take GET, POST, PUT or DELETE");
        }
    }

    private JsonObject coupon(long id) {
        JsonObject c = catalog.coupons.get(id);
        if (c == null) {
            throw new Backend.HttpError(404, "no coupon " + id);
        }
        return c;
    }

    private JsonObject coupon(Backend.Request r, JsonObject c, String redeemType) {
        JsonObject b = catalog.brochure(c.get("brochureId").getAsLong());
        JsonObject p = catalog.publisherOf(b);
        String host = r.host();
        JsonObject o = new JsonObject();
        o.addProperty("couponId", Catalog.id(c));
        o.addProperty("brochureId", Catalog.id(b));
        o.addProperty("publisherId", Catalog.id(p));
        o.addProperty("publisherName", p.get("name").getAsString());
        o.addProperty("publisherType", p.get("type").getAsString());
        o.addProperty("pageNumber", c.get("page").getAsInt());
        o.add("publisherIconUrls", catalog.publisherIconUrls(host, p));
        o.add("couponImageUrls", sizes(host, "FFD54F", "image_320x280", 320, 280, "image_760x672", 760, 672,
                "image_1216x1072", 1216, 1072));
        o.add("barcodeImageUrls", sizes(host, "212121", "barcode_320x140", 320, 140, "barcode_760x336", 760, 336,
                "barcode_1216x536", 1216, 536));
        o.addProperty("title", c.get("title").getAsString());
        o.addProperty("description", c.get("description").getAsString());
        o.addProperty("saving", c.get("saving").getAsString());
        o.addProperty("validFrom", catalog.date(b.get("validFromDay").getAsInt(), false));
        o.addProperty("validUntil", catalog.date(b.get("validUntilDay").getAsInt(), true));
        o.addProperty("hideValidity", Catalog.bool(b, "hideValidity"));
        o.addProperty("redeemed", redeemType == null ? "CREATED" : "REDEEMED");
        o.addProperty("printable", "printable".equals(c.get("redeemType").getAsString()));
        o.addProperty("scanable", "scanable".equals(c.get("redeemType").getAsString()));
        return o;
    }

    /** A one-page PDF that lists the requested coupons. */
    private Object couponPdf(Backend.Request r) {
        r.required("deviceId");
        List<String> lines = new ArrayList<>();
        lines.add("Your coupons");
        for (long id : r.ids("couponIds")) {
            JsonObject c = coupon(id);
            lines.add(c.get("title").getAsString() + " - " + c.get("description").getAsString());
        }
        if (lines.size() == 1) {
            throw new Backend.HttpError(400, "no couponIds given");
        }
        return new Backend.Response("application/pdf", StaticFiles.pdf(lines));
    }

    private Object disableProfile(Backend.Request r) {
        backend.store.disableProfile(r.required("deviceId"));
        return new JsonObject();
    }

    // ---------------------------------------------------------------- favourites (watchers)

    /**
     * Registers a favourite (RETAILER, SEARCH, SECTOR or MALL) for the user, with the brochure pages
     * that match it now as result items; answers the stored favourite.
     */
    private Object registerFavorite(Backend.Request r) {
        String user = r.required("udid");
        String type = r.required("type").toUpperCase(Locale.ENGLISH);
        String value = r.required("value");
        double lat = r.number("lat");
        double lng = r.number("lng");
        JsonObject favorite = new JsonObject();
        String id = String.valueOf(Math.abs((type + ":" + value.toLowerCase(Locale.ENGLISH)).hashCode()));
        favorite.addProperty("id", Long.parseLong(id));
        favorite.addProperty("type", type);
        favorite.addProperty("value", value);
        favorite.addProperty("lat", lat);
        favorite.addProperty("lng", lng);
        favorite.addProperty("locality", catalog.baseLocation().get("locality").getAsString());
        favorite.addProperty("zip", "");
        favorite.addProperty("deactivationLink", r.host() + V1 + "/alerts/" + id + "/deactivate?udid=" + user);
        JsonObject subjectPublisher = null;
        String subject = value;
        switch (type) {
            case "RETAILER":
            case "MANUFACTURER":
                subjectPublisher = findPublisher(value);
                subject = subjectPublisher.get("name").getAsString();
                break;
            case "SECTOR":
                subject = findSector(value).get("name").getAsString();
                break;
            case "MALL":
                subject = findMall(value).get("title").getAsString();
                break;
            case "SEARCH":
                break;
            default:
                throw new Backend.HttpError(400, "unknown favourite type: " + type);
        }
        favorite.addProperty("subject", subject);
        favorite.addProperty("publisherId", subjectPublisher == null ? 0 : Catalog.id(subjectPublisher));
        if (subjectPublisher != null) {
            String color = subjectPublisher.get("color").getAsString();
            favorite.addProperty("retailerLogoUrl", Catalog.image(r.host(), color, 60, 60));
            favorite.addProperty("retailerLogoWithOffersUrl", Catalog.image(r.host(), color, 60, 60));
            favorite.addProperty("retailerHighResLogoUrl", Catalog.image(r.host(), color, 120, 120));
            favorite.addProperty("retailerHighResLogoWithOffersUrl", Catalog.image(r.host(), color, 120, 120));
        }
        backend.store.putFavorite(user, id, favorite);
        JsonObject answer = withResults(favorite);
        JsonObject result = new JsonObject();
        result.addProperty("success", true);
        answer.add("result", result);
        return answer;
    }

    /** The favourite with the brochure pages that match it now. */
    private JsonObject withResults(JsonObject favorite) {
        JsonObject o = favorite.deepCopy();
        double lat = favorite.get("lat").getAsDouble();
        double lng = favorite.get("lng").getAsDouble();
        String type = favorite.get("type").getAsString();
        String value = favorite.get("value").getAsString();
        JsonArray items = new JsonArray();
        for (JsonObject b : catalog.brochuresNear(lat, lng, catalog.maxDistanceKm())) {
            Set<Integer> pages = new LinkedHashSet<>();
            switch (type) {
                case "RETAILER":
                case "MANUFACTURER":
                    if (b.get("publisherId").getAsLong() == favorite.get("publisherId").getAsLong()) {
                        pages.add(1);
                    }
                    break;
                case "SECTOR":
                    if (catalog.sectorIdOf(b) == Catalog.id(findSector(value))) {
                        pages.add(1);
                    }
                    break;
                case "MALL":
                    for (JsonObject s : catalog.storesInMall(Catalog.id(findMall(value)))) {
                        if (s.get("publisherId").getAsLong() == b.get("publisherId").getAsLong()) {
                            pages.add(1);
                        }
                    }
                    break;
                default:
                    for (JsonObject offer : catalog.offers.values()) {
                        if (offer.get("brochureId").getAsLong() == Catalog.id(b) && Catalog.matches(value,
                                offer.get("name").getAsString(), Catalog.str(offer, "brand", ""))) {
                            pages.add(offer.get("page").getAsInt());
                        }
                    }
            }
            for (int page : pages) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Catalog.id(b));
                item.addProperty("page", page);
                items.add(item);
            }
        }
        o.add("resultItems", items);
        return o;
    }

    private JsonObject findPublisher(String value) {
        for (JsonObject p : catalog.publishers.values()) {
            if (String.valueOf(Catalog.id(p)).equals(value) || p.get("name").getAsString().equalsIgnoreCase(value)) {
                return p;
            }
        }
        throw new Backend.HttpError(404, "no retailer " + value);
    }

    private JsonObject findSector(String value) {
        for (JsonObject s : catalog.sectors.values()) {
            if (String.valueOf(Catalog.id(s)).equals(value) || s.get("name").getAsString().equalsIgnoreCase(value)) {
                return s;
            }
        }
        throw new Backend.HttpError(404, "no sector " + value);
    }

    private JsonObject findMall(String value) {
        for (JsonObject m : catalog.malls.values()) {
            if (String.valueOf(Catalog.id(m)).equals(value) || m.get("title").getAsString().equalsIgnoreCase(value)) {
                return m;
            }
        }
        throw new Backend.HttpError(404, "no mall " + value);
    }

    private Object favorites(Backend.Request r) {
        String user = r.required("udid");
        JsonArray watchers = new JsonArray();
        for (JsonObject favorite : backend.store.favorites(user)) {
            watchers.add(withResults(favorite));
        }
        JsonObject o = new JsonObject();
        o.add("watchers", watchers);
        return o;
    }

    /** Removes a favourite; an empty object means it is gone. */
    private Object removeFavorite(Backend.Request r) {
        String user = r.required("udid");
        if (!backend.store.removeFavorite(user, r.path("id"))) {
            throw new Backend.HttpError(404, "no favourite " + r.path("id"));
        }
        return new JsonObject();
    }

    private Object readAllFavorite(Backend.Request r) {
        JsonObject event = new JsonObject();
        event.addProperty("udid", r.required("udid"));
        event.addProperty("watcherId", r.required("watcherId"));
        backend.store.addEvent("favorite-read", event);
        return new JsonObject();
    }

    private Object viewStat(Backend.Request r) {
        JsonObject event = new JsonObject();
        event.addProperty("udid", r.required("udid"));
        event.addProperty("brochureId", r.required("broId"));
        event.addProperty("viewTypeId", r.param("viewTypeId", ""));
        backend.store.addEvent("favorite-brochure-view", event);
        return new JsonObject();
    }
}
