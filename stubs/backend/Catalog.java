/*
 * Indexes the data's entity arrays by id in insertion order, and flattens every brochure page's
 * offers into one map keyed by offer id, stamping each offer with its brochureId and 1-based page.
 * dayZero is fixed at local midnight when the catalog is built, so day offsets and isValid follow
 * the clock from then on. Stores and brochures are filtered and sorted by great-circle distance,
 * and manufacturers count as near everywhere. The other methods build portal JSON, with every
 * image a solid-colour PNG URL under the given host, and an unknown id throws Backend.HttpError
 * 404.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the backend stand-in: the data file's entities (sectors, publishers, stores, malls,
 * brochures with pages and offers, coupons, loyalty programs, external offers...), looked up by id
 * and near a location, and the JSON shapes that several endpoints share.
 */
public final class Catalog {

    /** Date shape of the portal and content APIs: local time, no zone. */
    static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    final JsonObject data;
    final Map<Long, JsonObject> sectors = new LinkedHashMap<>();
    final Map<Long, JsonObject> publishers = new LinkedHashMap<>();
    final Map<Long, JsonObject> stores = new LinkedHashMap<>();
    final Map<Long, JsonObject> malls = new LinkedHashMap<>();
    final Map<Long, JsonObject> brochures = new LinkedHashMap<>();
    final Map<Long, JsonObject> coupons = new LinkedHashMap<>();
    final Map<String, JsonObject> offers = new LinkedHashMap<>();
    final Map<String, JsonObject> loyaltyPrograms = new LinkedHashMap<>();
    final Map<Long, JsonObject> externalOffers = new LinkedHashMap<>();
    /** Midnight of the day the server started: the data's day offsets count from it. */
    final long dayZero;

    private Catalog(JsonObject data) {
        this.data = data;
        index("sectors", sectors);
        index("publishers", publishers);
        index("stores", stores);
        index("malls", malls);
        index("brochures", brochures);
        index("coupons", coupons);
        index("externalOffers", externalOffers);
        for (JsonElement e : data.getAsJsonArray("loyaltyPrograms")) {
            loyaltyPrograms.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        for (JsonObject brochure : brochures.values()) {
            JsonArray pages = brochure.getAsJsonArray("pages");
            for (int i = 0; i < pages.size(); i++) {
                for (JsonElement o : pages.get(i).getAsJsonObject().getAsJsonArray("offers")) {
                    JsonObject offer = o.getAsJsonObject();
                    offer.addProperty("brochureId", brochure.get("id").getAsLong());
                    offer.addProperty("page", i + 1);
                    offers.put(offer.get("id").getAsString(), offer);
                }
            }
        }
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        dayZero = c.getTimeInMillis();
    }

    public static Catalog load(JsonObject data) {
        return new Catalog(data);
    }

    private void index(String key, Map<Long, JsonObject> into) {
        for (JsonElement e : data.getAsJsonArray(key)) {
            into.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
    }

    // ---------------------------------------------------------------- lookups

    JsonObject baseLocation() {
        return data.getAsJsonObject("baseLocation");
    }

    double maxDistanceKm() {
        return data.get("maxDistanceKm").getAsDouble();
    }

    JsonObject publisher(long id) {
        JsonObject p = publishers.get(id);
        if (p == null) {
            throw new Backend.HttpError(404, "no publisher " + id);
        }
        return p;
    }

    JsonObject brochure(long id) {
        JsonObject b = brochures.get(id);
        if (b == null) {
            throw new Backend.HttpError(404, "no brochure " + id);
        }
        return b;
    }

    JsonObject store(long id) {
        JsonObject s = stores.get(id);
        if (s == null) {
            throw new Backend.HttpError(404, "no store " + id);
        }
        return s;
    }

    JsonObject mall(long id) {
        JsonObject m = malls.get(id);
        if (m == null) {
            throw new Backend.HttpError(404, "no mall " + id);
        }
        return m;
    }

    JsonObject publisherOf(JsonObject withPublisherId) {
        return publisher(withPublisherId.get("publisherId").getAsLong());
    }

    static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    static String str(JsonObject o, String key, String fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    List<JsonObject> storesOf(long publisherId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject s : stores.values()) {
            if (s.get("publisherId").getAsLong() == publisherId) {
                result.add(s);
            }
        }
        return result;
    }

    List<JsonObject> storesInMall(long mallId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject s : stores.values()) {
            if (s.has("mallId") && s.get("mallId").getAsLong() == mallId) {
                result.add(s);
            }
        }
        return result;
    }

    List<JsonObject> brochuresOf(long publisherId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject b : brochures.values()) {
            if (b.get("publisherId").getAsLong() == publisherId && isValid(b)) {
                result.add(b);
            }
        }
        return result;
    }

    long sectorIdOf(JsonObject brochure) {
        return publisherOf(brochure).get("sectorId").getAsLong();
    }

    // ---------------------------------------------------------------- time

    long day(int offset) {
        return dayZero + offset * 86400000L;
    }

    String date(int dayOffset, boolean endOfDay) {
        long t = day(dayOffset) + (endOfDay ? 86399000L : 0);
        return new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(t);
    }

    /** A brochure is shown from its publishing day until the end of its last valid day. */
    boolean isValid(JsonObject brochure) {
        long now = System.currentTimeMillis();
        return now >= day(brochure.get("publishedFromDay").getAsInt())
                && now < day(brochure.get("validUntilDay").getAsInt() + 1);
    }

    // ---------------------------------------------------------------- places

    /** Great-circle distance in kilometres. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double distanceKm(JsonObject place, double lat, double lng) {
        return distanceKm(lat, lng, place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
    }

    /** Distance to the nearest store of the publisher, or infinity when it has none. */
    double minDistanceKm(long publisherId, double lat, double lng) {
        double min = Double.POSITIVE_INFINITY;
        for (JsonObject s : storesOf(publisherId)) {
            min = Math.min(min, distanceKm(s, lat, lng));
        }
        return min;
    }

    /** Valid brochures whose publisher has a store within the radius (manufacturers: everywhere). */
    List<JsonObject> brochuresNear(double lat, double lng, double radiusKm) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject b : brochures.values()) {
            if (isValid(b) && isNear(publisherOf(b), lat, lng, radiusKm)) {
                result.add(b);
            }
        }
        return result;
    }

    boolean isNear(JsonObject publisher, double lat, double lng, double radiusKm) {
        return "MANUFACTURER".equals(publisher.get("type").getAsString())
                || minDistanceKm(id(publisher), lat, lng) <= radiusKm;
    }

    /** Stores within the radius, nearest first. */
    List<JsonObject> storesNear(final double lat, final double lng, double radiusKm) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject s : stores.values()) {
            if (distanceKm(s, lat, lng) <= radiusKm) {
                result.add(s);
            }
        }
        sortByDistance(result, lat, lng);
        return result;
    }

    static void sortByDistance(List<JsonObject> places, final double lat, final double lng) {
        Collections.sort(places, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(distanceKm(a, lat, lng), distanceKm(b, lat, lng));
            }
        });
    }

    /** Sorts brochures by a portal sorting key: popularity, distance, newest or alphabetical. */
    void sortBrochures(List<JsonObject> list, String sorting, final double lat, final double lng) {
        String key = sorting == null ? "" : sorting.toLowerCase(Locale.ENGLISH);
        Comparator<JsonObject> comparator;
        if (key.contains("near") || key.contains("distance")) {
            comparator = new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(minDistanceKm(a.get("publisherId").getAsLong(), lat, lng),
                            minDistanceKm(b.get("publisherId").getAsLong(), lat, lng));
                }
            };
        } else if (key.contains("new") || key.contains("date")) {
            comparator = new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Integer.compare(b.get("publishedFromDay").getAsInt(), a.get("publishedFromDay").getAsInt());
                }
            };
        } else if (key.contains("alpha") || key.contains("name")) {
            comparator = new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return publisherOf(a).get("name").getAsString().compareToIgnoreCase(publisherOf(b).get("name").getAsString());
                }
            };
        } else {
            comparator = new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Integer.compare(b.get("popularity").getAsInt(), a.get("popularity").getAsInt());
                }
            };
        }
        Collections.sort(list, comparator);
    }

    // ---------------------------------------------------------------- images

    /** URL of a solid-colour PNG served by {@link StaticFiles}. */
    static String image(String host, String color, int width, int height) {
        return host + "/img/" + color + "/" + width + "x" + height + ".png";
    }

    /** One shade per page, so that pages tell apart. */
    static String pageColor(String color, int page) {
        int rgb = Integer.parseInt(color, 16);
        int shift = (page - 1) * 18;
        int r = Math.min(255, ((rgb >> 16) & 0xff) + shift);
        int g = Math.min(255, ((rgb >> 8) & 0xff) + shift);
        int b = Math.min(255, (rgb & 0xff) + shift);
        return String.format("%02X%02X%02X", r, g, b);
    }

    JsonObject previewUrls(String host, JsonObject brochure) {
        String color = publisherOf(brochure).get("color").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("ipadPreview", image(host, color, 300, 400));
        o.addProperty("iphoneFullscreen", image(host, color, 640, 960));
        o.addProperty("iphonePreview", image(host, color, 150, 200));
        o.addProperty("largePreview", image(host, color, 450, 600));
        o.addProperty("preview_260x270", image(host, color, 260, 270));
        o.addProperty("smallPreview", image(host, color, 75, 100));
        return o;
    }

    JsonObject pageImageUrls(String host, JsonObject brochure, int page) {
        String color = pageColor(publisherOf(brochure).get("color").getAsString(), page);
        JsonObject o = new JsonObject();
        o.addProperty("smallPreview", image(host, color, 75, 100));
        o.addProperty("largePreview", image(host, color, 450, 600));
        o.addProperty("ipadPreview", image(host, color, 300, 400));
        o.addProperty("iphonePreview", image(host, color, 150, 200));
        o.addProperty("ipadFullscreen", image(host, color, 768, 1024));
        o.addProperty("iphoneFullscreen", image(host, color, 640, 960));
        o.addProperty("normal", image(host, color, 600, 800));
        o.addProperty("medium", image(host, color, 450, 600));
        o.addProperty("zoom", image(host, color, 1200, 1600));
        o.addProperty("zoomLarge", image(host, color, 1800, 2400));
        return o;
    }

    JsonObject publisherIconUrls(String host, JsonObject publisher) {
        String color = publisher.get("color").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("icon_64x64", image(host, color, 64, 64));
        o.addProperty("icon_128x128", image(host, color, 128, 128));
        o.addProperty("icon_224x157", image(host, color, 224, 157));
        o.addProperty("icon_448x314", image(host, color, 448, 314));
        o.addProperty("smallPublisherLogoUrl", image(host, color, 100, 50));
        o.addProperty("largePublisherLogoUrl", image(host, color, 200, 100));
        return o;
    }

    // ---------------------------------------------------------------- shared JSON shapes

    /** A sector as the portal sends it. */
    JsonObject sector(String host, long id) {
        JsonObject s = sectors.get(id);
        if (s == null) {
            throw new Backend.HttpError(404, "no sector " + id);
        }
        String color = s.get("color").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", s.get("name").getAsString());
        o.addProperty("iconUrl", image(host, color, 96, 96));
        o.addProperty("smallIconUrl", image(host, color, 48, 48));
        o.addProperty("mobileIconUrl", image(host, color, 72, 72));
        o.addProperty("mobileOffersIconUrl", image(host, color, 72, 72));
        return o;
    }

    JsonArray couponIds(JsonObject brochure) {
        JsonArray ids = brochure.getAsJsonArray("couponIds");
        return ids == null ? new JsonArray() : ids;
    }

    /**
     * A brochure as the portal API sends it (shelf, categories, last page, store details, brochure
     * lists and details). With pages, each page's image urls and flags are added.
     */
    JsonObject portalBrochure(String host, JsonObject b, double lat, double lng, boolean withPages) {
        JsonObject p = publisherOf(b);
        long publisherId = id(p);
        JsonObject o = new JsonObject();
        o.addProperty("id", id(b));
        o.addProperty("title", b.get("title").getAsString());
        o.addProperty("type", str(b, "type", "BROCHURE"));
        o.addProperty("pageCount", b.getAsJsonArray("pages").size());
        o.addProperty("publisherId", publisherId);
        o.addProperty("publisherName", p.get("name").getAsString());
        o.addProperty("publisherType", p.get("type").getAsString());
        o.addProperty("retailerId", publisherId);
        o.addProperty("retailerName", p.get("name").getAsString());
        o.add("mallId", null);
        o.addProperty("validFrom", date(b.get("validFromDay").getAsInt(), false));
        o.addProperty("validUntil", date(b.get("validUntilDay").getAsInt(), true));
        o.addProperty("publishedFrom", date(b.get("publishedFromDay").getAsInt(), false));
        o.addProperty("hideValidity", bool(b, "hideValidity"));
        JsonArray couponIds = couponIds(b);
        o.addProperty("hasCoupons", couponIds.size() > 0);
        o.add("couponIds", couponIds);
        o.addProperty("hasProducts", hasOffers(b));
        o.addProperty("hasLinkOuts", hasLinkOuts(b, 0));
        double distance = minDistanceKm(publisherId, lat, lng);
        o.addProperty("minDistance", Double.isInfinite(distance) ? 0 : round(distance));
        JsonObject nearest = nearestStore(publisherId, lat, lng);
        o.addProperty("city", nearest == null ? "" : nearest.get("city").getAsString());
        o.add("sector", sector(host, p.get("sectorId").getAsLong()));
        o.add("additionalSectors", new JsonArray());
        o.add("previewUrls", previewUrls(host, b));
        o.add("publisherIconUrls", publisherIconUrls(host, p));
        o.add("badges", new JsonArray());
        o.add("highlights", new JsonArray());
        o.addProperty("directBrochureUrl", host + "/viewer/" + id(b));
        o.addProperty("brochureDataUrl", host + "/portal/iphone/api/v1/brochureDetails/" + id(b));
        if (withPages) {
            JsonObject pages = new JsonObject();
            int count = b.getAsJsonArray("pages").size();
            for (int page = 1; page <= count; page++) {
                JsonObject po = new JsonObject();
                po.add("imageUrls", pageImageUrls(host, b, page));
                po.addProperty("hasProducts", !offersOn(b, page).isEmpty());
                po.addProperty("hasCoupons", !couponsOn(b, page).isEmpty());
                po.addProperty("hasLinkOuts", hasLinkOuts(b, page));
                po.addProperty("directBrochurePageUrl", host + "/viewer/" + id(b) + "/" + page);
                pages.add(String.valueOf(page), po);
            }
            o.add("pages", pages);
        }
        return o;
    }

    static double round(double km) {
        return Math.round(km * 100) / 100.0;
    }

    JsonObject nearestStore(long publisherId, double lat, double lng) {
        List<JsonObject> own = storesOf(publisherId);
        if (own.isEmpty()) {
            return null;
        }
        sortByDistance(own, lat, lng);
        return own.get(0);
    }

    boolean hasOffers(JsonObject b) {
        for (JsonElement page : b.getAsJsonArray("pages")) {
            if (page.getAsJsonObject().getAsJsonArray("offers").size() > 0) {
                return true;
            }
        }
        return false;
    }

    /** Whether a page (or, for page 0, any page) has an offer with a link out. */
    boolean hasLinkOuts(JsonObject b, int page) {
        JsonArray pages = b.getAsJsonArray("pages");
        for (int i = 0; i < pages.size(); i++) {
            if (page != 0 && page != i + 1) {
                continue;
            }
            for (JsonElement o : pages.get(i).getAsJsonObject().getAsJsonArray("offers")) {
                if (o.getAsJsonObject().has("linkOut")) {
                    return true;
                }
            }
        }
        return false;
    }

    List<JsonObject> offersOn(JsonObject b, int page) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement o : b.getAsJsonArray("pages").get(page - 1).getAsJsonObject().getAsJsonArray("offers")) {
            result.add(o.getAsJsonObject());
        }
        return result;
    }

    List<JsonObject> couponsOn(JsonObject b, int page) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject c : coupons.values()) {
            if (c.get("brochureId").getAsLong() == id(b) && c.get("page").getAsInt() == page) {
                result.add(c);
            }
        }
        return result;
    }

    /** A store as the portal's store finder sends it (stores, malls and stores, store details). */
    JsonObject portalStore(String host, JsonObject s, double lat, double lng) {
        JsonObject p = publisherOf(s);
        String color = p.get("color").getAsString();
        JsonObject o = place(host, s, color, lat, lng);
        o.addProperty("publisherId", id(p));
        o.addProperty("publisherName", p.get("name").getAsString());
        o.addProperty("publisherType", p.get("type").getAsString());
        o.addProperty("retailerId", id(p));
        o.addProperty("retailerName", p.get("name").getAsString());
        o.addProperty("brochureCount", brochuresOf(id(p)).size());
        o.add("sector", sector(host, p.get("sectorId").getAsLong()));
        o.addProperty("additionalInformation", "");
        o.addProperty("storeDataUrl", host + "/portal/api/shoppingLocation/storeDetails/v1.0/" + id(s));
        o.add("mall", s.has("mallId") ? mallBrief(host, mall(s.get("mallId").getAsLong()), lat, lng) : null);
        return o;
    }

    JsonObject mallBrief(String host, JsonObject m, double lat, double lng) {
        JsonObject o = place(host, m, "607D8B", lat, lng);
        List<JsonObject> inMall = storesInMall(id(m));
        int brochureCount = 0;
        for (JsonObject s : inMall) {
            brochureCount += brochuresOf(s.get("publisherId").getAsLong()).size();
        }
        o.addProperty("storeCount", inMall.size());
        o.addProperty("brochureCount", brochureCount);
        o.addProperty("totalBrochureCount", brochureCount);
        o.addProperty("publisherId", 0);
        o.addProperty("publisherName", m.get("title").getAsString());
        o.addProperty("publisherType", "MALL");
        o.add("retailerId", null);
        o.addProperty("retailerName", m.get("title").getAsString());
        o.add("sector", null);
        o.addProperty("mallDataUrl", host + "/portal/api/shoppingLocation/mallDetails/v1.0/" + id(m));
        return o;
    }

    /** The fields that stores and malls share: address, position, logos, markers, opening hours. */
    private JsonObject place(String host, JsonObject s, String color, double lat, double lng) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id(s));
        o.addProperty("title", s.get("title").getAsString());
        o.addProperty("street", s.get("street").getAsString());
        o.addProperty("zip", s.get("zip").getAsString());
        o.addProperty("city", s.get("city").getAsString());
        o.addProperty("lat", s.get("lat").getAsDouble());
        o.addProperty("lng", s.get("lng").getAsDouble());
        o.addProperty("distance", round(distanceKm(s, lat, lng)));
        o.addProperty("telNumber", str(s, "telNumber", ""));
        o.addProperty("openingHours", str(s, "openingHours", ""));
        o.add("openingHoursDetail", openingHoursDetail(str(s, "openingHours", "")));
        o.add("specialOpeningHours", new JsonArray());
        o.addProperty("showTitle", true);
        o.addProperty("iphoneLogoUrl", image(host, color, 60, 60));
        o.addProperty("iphoneHighResLogoUrl", image(host, color, 120, 120));
        o.addProperty("smallLogoUrl", image(host, color, 40, 40));
        o.addProperty("largeLogoUrl", image(host, color, 120, 120));
        o.addProperty("icon_224x157", image(host, color, 224, 157));
        o.addProperty("icon_448x314", image(host, color, 448, 314));
        o.addProperty("markerUrl", image(host, color, 24, 32));
        o.addProperty("markerHighResUrl", image(host, color, 48, 64));
        o.addProperty("markerWidth", 24);
        o.addProperty("markerHeight", 32);
        o.addProperty("markerShadowUrl", image(host, "9E9E9E", 32, 16));
        o.addProperty("markerShadowWidth", 32);
        o.addProperty("markerShadowHeight", 16);
        return o;
    }

    /**
     * Opening state now, from hours like "Mo-Sa 08:00-20:00": "open" or "closed", a display text
     * and when the state changes next (seconds since the epoch).
     */
    static JsonObject openingHoursDetail(String hours) {
        JsonObject o = new JsonObject();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d\\d):(\\d\\d)-(\\d\\d):(\\d\\d)").matcher(hours);
        Calendar now = Calendar.getInstance();
        if (!m.find()) {
            o.addProperty("status", "unknown");
            o.addProperty("displayInfo", hours);
            o.addProperty("nextStatusChange", 0);
            return o;
        }
        boolean sunday = now.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
        Calendar open = (Calendar) now.clone();
        open.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(1)));
        open.set(Calendar.MINUTE, Integer.parseInt(m.group(2)));
        open.set(Calendar.SECOND, 0);
        Calendar close = (Calendar) open.clone();
        close.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(3)));
        close.set(Calendar.MINUTE, Integer.parseInt(m.group(4)));
        boolean isOpen = !sunday && now.after(open) && now.before(close);
        Calendar next = isOpen ? close : open;
        if (!isOpen && !now.before(open)) {
            next.add(Calendar.DAY_OF_YEAR, 1);
        }
        o.addProperty("status", isOpen ? "open" : "closed");
        o.addProperty("displayInfo", (isOpen ? "Open until " + m.group(3) + ":" + m.group(4)
                : "Opens at " + m.group(1) + ":" + m.group(2)));
        o.addProperty("nextStatusChange", next.getTimeInMillis() / 1000);
        return o;
    }

    /** Text match for searches: every word of the query in one of the texts, ignoring case. */
    static boolean matches(String query, String... texts) {
        if (query == null || query.trim().isEmpty()) {
            return true;
        }
        StringBuilder all = new StringBuilder();
        for (String t : texts) {
            if (t != null) {
                all.append(t.toLowerCase(Locale.ENGLISH)).append(' ');
            }
        }
        for (String word : query.toLowerCase(Locale.ENGLISH).trim().split("\\s+")) {
            if (all.indexOf(word) < 0) {
                return false;
            }
        }
        return true;
    }

    /** One page of a list: offset and limit (or page and size, page counting from 0). */
    static <T> List<T> slice(List<T> list, int offset, int limit) {
        if (offset < 0 || limit < 0) {
            throw new Backend.HttpError(400, "offset and limit must not be negative");
        }
        int from = Math.min(offset, list.size());
        int to = limit == 0 ? list.size() : Math.min(list.size(), from + limit);
        return list.subList(from, to);
    }
}
