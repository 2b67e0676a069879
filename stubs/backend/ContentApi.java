/*
 * Answers the content, token, search and REST routes that register() binds on the shared Backend,
 * building every reply as Gson JSON from the Backend's catalog and its per-user store. The content
 * v1 and v2 handlers call authorize() first, so they need a bearer token that token() issued
 * through that store; the search and REST handlers skip that check. Loyalty cards and clipped
 * coupons are kept per user in the store, and the external offer replies read them back, so a clip
 * or a new card shows up in later offer replies.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the backend stand-in: the content API v1 (publishers) and v2 (brochures, pages, offers,
 * external offers, loyalty programs and clipped coupons, geofences, store brochures) behind a
 * client-credentials token, the token endpoint, the REST API (brochures, publishers and page
 * previews by ids) and the content search.
 */
final class ContentApi {

    private static final String C = "/content";

    private final Backend backend;
    private final Catalog catalog;

    ContentApi(Backend backend) {
        this.backend = backend;
        this.catalog = backend.catalog;
    }

    void register() {
        backend.route("POST", "/auth/oauth/token", this::token);
        backend.route("GET", C + "/v1/publishers/{id}", this::publisher);
        backend.route("GET", C + "/v2/brochures/{id}", this::brochure);
        backend.route("GET", C + "/v2/brochures/{id}/pages", this::pages);
        backend.route("GET", C + "/v2/brochures/{id}/offers", this::brochureOffers);
        backend.route("GET", C + "/v2/offers/{id}", this::offer);
        backend.route("GET", C + "/v2/stores/{id}/brochuresLight", this::storeBrochures);
        backend.route("GET", C + "/v2/geoFencesV4", this::geofences);
        backend.route("GET", C + "/v2/externalOffers/search/byLocation", this::externalOffers);
        backend.route("GET", C + "/v2/externalOffers/{provider}/{id}", this::externalOffer);
        backend.route("POST", C + "/v2/loyaltyProgram/{provider}", this::addLoyaltyCard);
        backend.route("DELETE", C + "/v2/loyaltyProgram/{provider}", this::removeLoyaltyCard);
        backend.route("POST", C + "/v2/clippedCoupons/{provider}/{id}", this::clipCoupon);
        backend.route("GET", "/v1/contents/search", this::search);
        backend.route("GET", "/restapi/{version}/brochures/search/byIdIn", this::restBrochures);
        backend.route("GET", "/restapi/{version}/publishers/search/byIdIn", this::restPublishers);
        backend.route("GET", "/restapi/{version}/brochurePages/search/byBrochureIdPagePairs", this::restPagePreviews);
    }

    // ---------------------------------------------------------------- authentication

    /**
     * Client credentials: whatever client id and secret come in the Basic header get a token. The
     * grant type must be client_credentials.
     */
    private Object token(Backend.Request r) {
        if (!"client_credentials".equals(r.param("grant_type"))) {
            throw new Backend.HttpError(400, "unsupported grant_type: " + r.param("grant_type"));
        }
        String authorization = r.header("Authorization");
        if (authorization == null || !authorization.startsWith("Basic ")) {
            throw new Backend.HttpError(401, "client credentials expected in a Basic Authorization header");
        }
        String clientId;
        try {
            String decoded = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
            clientId = decoded.contains(":") ? decoded.substring(0, decoded.indexOf(':')) : decoded;
        } catch (IllegalArgumentException e) {
            throw new Backend.HttpError(401, "malformed Basic Authorization header");
        }
        JsonObject o = new JsonObject();
        o.addProperty("access_token", backend.store.issueToken(clientId));
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", backend.store.tokenLifetimeSeconds());
        return o;
    }

    /**
     * Content calls need a live bearer token from the token endpoint. A call without one, or with
     * one that has expired, is answered 401 with a Bearer challenge: the app's authenticator then
     * asks for a new token and sends the call again.
     */
    private void authorize(Backend.Request r) {
        String authorization = r.header("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")
                || !backend.store.isToken(authorization.substring(7).trim())) {
            throw new Backend.HttpError(401, authorization == null ? "a bearer token is expected" : "the token is unknown or has expired");
        }
    }

    // ---------------------------------------------------------------- content v1 and v2

    private Object publisher(Backend.Request r) {
        authorize(r);
        return publisherJson(r.host(), catalog.publisher(r.pathLong("id")));
    }

    private JsonObject publisherJson(String host, JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Catalog.id(p));
        o.addProperty("displayName", p.get("name").getAsString());
        o.addProperty("publisherType", p.get("type").getAsString());
        JsonArray images = new JsonArray();
        String color = p.get("color").getAsString();
        images.add(image(Catalog.image(host, color, 128, 128), "128x128"));
        images.add(image(Catalog.image(host, color, 224, 157), "224x157"));
        o.add("publisherImages", images);
        o.add("_links", links("self", host + C + "/v1/publishers/" + Catalog.id(p)));
        return o;
    }

    private static JsonObject image(String url, String size) {
        JsonObject o = new JsonObject();
        o.addProperty("url", url);
        o.addProperty("size", size);
        return o;
    }

    private static JsonObject links(String... relHref) {
        JsonObject links = new JsonObject();
        for (int i = 0; i < relHref.length; i += 2) {
            JsonObject link = new JsonObject();
            link.addProperty("href", relHref[i + 1]);
            links.add(relHref[i], link);
        }
        return links;
    }

    private static String v2Type(JsonObject b) {
        String type = Catalog.str(b, "type", "BROCHURE");
        return "REGULAR".equals(type) ? "BROCHURE" : type;
    }

    /** A brochure of the content API v2; its publisher is embedded with projection=embedPublisher. */
    private Object brochure(Backend.Request r) {
        authorize(r);
        JsonObject b = catalog.brochure(r.pathLong("id"));
        String host = r.host();
        JsonObject o = new JsonObject();
        o.addProperty("id", Catalog.id(b));
        o.addProperty("title", b.get("title").getAsString());
        o.addProperty("pageCount", b.getAsJsonArray("pages").size());
        o.addProperty("hideValidityDate", Catalog.bool(b, "hideValidity"));
        o.addProperty("validFrom", catalog.date(b.get("validFromDay").getAsInt(), false));
        o.addProperty("validUntil", catalog.date(b.get("validUntilDay").getAsInt(), true));
        o.addProperty("publishedFrom", catalog.date(b.get("publishedFromDay").getAsInt(), false));
        o.addProperty("publishedUntil", catalog.date(b.get("validUntilDay").getAsInt(), true));
        o.addProperty("type", v2Type(b));
        JsonArray images = new JsonArray();
        for (Map.Entry<String, JsonElement> e : catalog.previewUrls(host, b).entrySet()) {
            images.add(image(e.getValue().getAsString(), sizeOf(e.getValue().getAsString())));
        }
        o.add("brochureImages", images);
        if ("embedPublisher".equals(r.param("projection"))) {
            o.add("publisher", publisherJson(host, catalog.publisherOf(b)));
        }
        o.add("_links", links("self", host + C + "/v2/brochures/" + Catalog.id(b),
                "content:pages", host + C + "/v2/brochures/" + Catalog.id(b) + "/pages",
                "content:offers", host + C + "/v2/brochures/" + Catalog.id(b) + "/offers"));
        return o;
    }

    /** "WxH" of an image url made by {@link Catalog#image}. */
    private static String sizeOf(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        return name.substring(0, name.indexOf('.'));
    }

    private static JsonObject position(double x, double y) {
        JsonObject o = new JsonObject();
        o.addProperty("x", x);
        o.addProperty("y", y);
        return o;
    }

    private static JsonObject rectangle(JsonArray area) {
        JsonObject o = new JsonObject();
        o.add("topLeft", position(area.get(0).getAsDouble(), area.get(1).getAsDouble()));
        o.add("bottomRight", position(area.get(2).getAsDouble(), area.get(3).getAsDouble()));
        return o;
    }

    /** Pages with their images, product boxes and link outs. */
    private Object pages(Backend.Request r) {
        authorize(r);
        JsonObject b = catalog.brochure(r.pathLong("id"));
        String host = r.host();
        JsonArray result = new JsonArray();
        int count = b.getAsJsonArray("pages").size();
        for (int page = 1; page <= count; page++) {
            JsonObject o = new JsonObject();
            o.addProperty("page", page);
            JsonArray images = new JsonArray();
            for (Map.Entry<String, JsonElement> e : catalog.pageImageUrls(host, b, page).entrySet()) {
                images.add(image(e.getValue().getAsString(), sizeOf(e.getValue().getAsString())));
            }
            o.add("pageImages", images);
            JsonArray products = new JsonArray();
            JsonArray linkOuts = new JsonArray();
            for (JsonObject offer : catalog.offersOn(b, page)) {
                long id = Math.abs(offer.get("id").getAsString().hashCode());
                JsonArray area = offer.getAsJsonArray("area");
                String color = catalog.publisherOf(b).get("color").getAsString();
                JsonObject product = new JsonObject();
                product.addProperty("id", id);
                JsonObject productImage = new JsonObject();
                productImage.add("rectangle", rectangle(area));
                JsonArray urls = new JsonArray();
                urls.add(image(Catalog.image(host, color, 320, 320), "320x320"));
                productImage.add("urls", urls);
                product.add("image", productImage);
                JsonObject text = new JsonObject();
                text.addProperty("value", offer.get("name").getAsString());
                text.add("rectangle", rectangle(area));
                product.add("text", text);
                JsonObject video = new JsonObject();
                video.addProperty("width", 0);
                video.addProperty("height", 0);
                video.add("urls", new JsonArray());
                product.add("video", video);
                product.add("_links", links("self", host + C + "/v2/offers/" + offer.get("id").getAsString()));
                products.add(product);
                if (offer.has("linkOut")) {
                    JsonObject linkOut = new JsonObject();
                    linkOut.addProperty("id", id);
                    linkOut.addProperty("description", offer.get("name").getAsString());
                    linkOut.add("position", position(area.get(2).getAsDouble(), area.get(1).getAsDouble()));
                    JsonObject link = new JsonObject();
                    link.addProperty("href", host + offer.get("linkOut").getAsString());
                    link.addProperty("name", "Shop now");
                    link.addProperty("templated", false);
                    JsonObject linkMap = new JsonObject();
                    linkMap.add("web", link);
                    linkOut.add("links", linkMap);
                    linkOuts.add(linkOut);
                }
            }
            o.add("products", products);
            o.add("linkOuts", linkOuts);
            result.add(o);
        }
        return result;
    }

    /** An offer of the content API v2 (brochure offers and content search). */
    private JsonObject offerJson(String host, JsonObject offer) {
        JsonObject b = catalog.brochure(offer.get("brochureId").getAsLong());
        JsonObject p = catalog.publisherOf(b);
        String color = p.get("color").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("id", offer.get("id").getAsString());
        o.addProperty("publisherId", String.valueOf(Catalog.id(p)));
        JsonObject container = new JsonObject();
        container.addProperty("id", "b-" + Catalog.id(b));
        container.addProperty("legacyId", String.valueOf(Catalog.id(b)));
        JsonObject page = new JsonObject();
        page.addProperty("number", offer.get("page").getAsInt());
        page.add("area", rectangle(offer.getAsJsonArray("area")));
        container.add("page", page);
        JsonArray containers = new JsonArray();
        containers.add(container);
        o.add("parentContent", containers);
        JsonObject image = new JsonObject();
        image.addProperty("url", Catalog.image(host, color, 320, 320));
        JsonObject dimension = new JsonObject();
        dimension.addProperty("width", 320);
        dimension.addProperty("height", 320);
        image.add("dimension", dimension);
        o.add("image", image);
        o.addProperty("macroMessage", offer.has("regularPrice")
                ? String.format(Locale.ENGLISH, "Save %.2f EUR", offer.get("regularPrice").getAsDouble() - offer.get("price").getAsDouble())
                : "");
        JsonArray linkOuts = new JsonArray();
        if (offer.has("linkOut")) {
            JsonObject linkOut = new JsonObject();
            linkOut.addProperty("mobileUrl", host + offer.get("linkOut").getAsString());
            linkOut.addProperty("webUrl", host + offer.get("linkOut").getAsString());
            linkOut.addProperty("label", "Shop now");
            linkOuts.add(linkOut);
        }
        o.add("linkOuts", linkOuts);
        JsonObject product = new JsonObject();
        product.addProperty("name", offer.get("name").getAsString());
        JsonObject brand = new JsonObject();
        brand.addProperty("name", Catalog.str(offer, "brand", null));
        product.add("brand", brand);
        JsonArray categories = new JsonArray();
        categories.add(new JsonPrimitive(Catalog.str(offer, "category", "")));
        product.add("categories", categories);
        JsonArray description = new JsonArray();
        JsonObject text = new JsonObject();
        text.addProperty("title", offer.get("name").getAsString());
        text.addProperty("paragraph", Catalog.str(offer, "brand", "") + ", " + Catalog.str(offer, "category", ""));
        description.add(text);
        product.add("description", description);
        JsonArray productImages = new JsonArray();
        productImages.add(image.deepCopy());
        product.add("images", productImages);
        product.add("sku", null);
        product.add("gtin", null);
        JsonArray products = new JsonArray();
        products.add(product);
        o.add("products", products);
        JsonObject deal = new JsonObject();
        deal.addProperty("type", "SALES_PRICE");
        deal.addProperty("description", offer.has("regularPrice") ? "Special offer" : null);
        deal.add("conditions", new JsonArray());
        deal.add("frequency", null);
        deal.addProperty("max", offer.get("price").getAsDouble());
        deal.addProperty("min", offer.get("price").getAsDouble());
        deal.addProperty("currencyCode", "EUR");
        JsonArray deals = new JsonArray();
        deals.add(deal);
        if (offer.has("regularPrice")) {
            JsonObject regular = deal.deepCopy();
            regular.addProperty("type", "REGULAR_PRICE");
            regular.add("description", null);
            regular.addProperty("max", offer.get("regularPrice").getAsDouble());
            regular.addProperty("min", offer.get("regularPrice").getAsDouble());
            deals.add(regular);
        }
        o.add("deals", deals);
        o.add("_links", links("self", host + C + "/v2/offers/" + offer.get("id").getAsString()));
        return o;
    }

    /** The offers of a brochure, a page of "size" at a time ("page" counts from 0), with a next link. */
    private Object brochureOffers(Backend.Request r) {
        authorize(r);
        JsonObject b = catalog.brochure(r.pathLong("id"));
        int size = r.integer("size", 20);
        int number = r.integer("page", 0);
        if (size <= 0 || number < 0) {
            throw new Backend.HttpError(400, "size must be positive and page not negative");
        }
        List<JsonObject> all = new ArrayList<>();
        int count = b.getAsJsonArray("pages").size();
        for (int page = 1; page <= count; page++) {
            all.addAll(catalog.offersOn(b, page));
        }
        String base = r.host() + C + "/v2/brochures/" + Catalog.id(b) + "/offers?size=" + size;
        return page(r.host(), Catalog.slice(all, number * size, size), all.size(), size, number, base);
    }

    private JsonObject page(String host, List<JsonObject> offers, int total, int size, int number, String base) {
        JsonArray contents = new JsonArray();
        for (JsonObject offer : offers) {
            contents.add(offerJson(host, offer));
        }
        JsonObject embedded = new JsonObject();
        embedded.add("contents", contents);
        JsonObject o = new JsonObject();
        o.add("_embedded", embedded);
        JsonObject page = new JsonObject();
        int pages = (total + size - 1) / size;
        page.addProperty("size", size);
        page.addProperty("totalElements", total);
        page.addProperty("totalPages", pages);
        page.addProperty("number", number);
        o.add("page", page);
        JsonObject links = links("self", base + "&page=" + number);
        if (number + 1 < pages) {
            JsonObject next = new JsonObject();
            next.addProperty("href", base + "&page=" + (number + 1));
            links.add("next", next);
        }
        o.add("_links", links);
        return o;
    }

    private Object offer(Backend.Request r) {
        authorize(r);
        JsonObject offer = catalog.offers.get(r.path("id"));
        if (offer == null) {
            throw new Backend.HttpError(404, "no offer " + r.path("id"));
        }
        return offerJson(r.host(), offer);
    }

    /** The valid brochures of a store's publisher. */
    private Object storeBrochures(Backend.Request r) {
        authorize(r);
        JsonObject s = catalog.store(r.pathLong("id"));
        JsonObject p = catalog.publisherOf(s);
        JsonArray brochures = new JsonArray();
        for (JsonObject b : catalog.brochuresOf(Catalog.id(p))) {
            JsonObject o = new JsonObject();
            o.addProperty("brochureId", Catalog.id(b));
            o.addProperty("publisherId", Catalog.id(p));
            o.addProperty("publisherType", p.get("type").getAsString());
            brochures.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("brochures", brochures);
        return o;
    }

    /**
     * Geofences around the stores of the favourite retailers within "limit" km, nearest first and
     * at most 20 (the platform's limit is 100 per app).
     */
    private Object geofences(Backend.Request r) {
        authorize(r);
        double lat = r.number("lat");
        double lng = r.number("lng");
        double limitKm = r.number("limit", 100);
        List<Long> favorites = r.ids("favoriteRetailerIds");
        JsonArray geofences = new JsonArray();
        for (JsonObject s : catalog.storesNear(lat, lng, limitKm)) {
            long publisherId = s.get("publisherId").getAsLong();
            if (!favorites.contains(publisherId) || geofences.size() >= 20) {
                continue;
            }
            JsonObject type = new JsonObject();
            type.addProperty("type", "FAVORITE");
            type.addProperty("publisherId", publisherId);
            type.addProperty("weight", 1.0);
            JsonArray types = new JsonArray();
            types.add(type);
            JsonObject center = new JsonObject();
            center.addProperty("lat", s.get("lat").getAsDouble());
            center.addProperty("lng", s.get("lng").getAsDouble());
            JsonObject location = new JsonObject();
            location.add("center", center);
            location.addProperty("radius", 0.2);
            JsonObject entity = new JsonObject();
            entity.addProperty("id", Catalog.id(s));
            entity.addProperty("type", "STORE");
            JsonObject g = new JsonObject();
            g.add("types", types);
            g.add("location", location);
            g.add("entity", entity);
            geofences.add(g);
        }
        JsonObject o = new JsonObject();
        o.add("geoFences", geofences);
        return o;
    }

    // ---------------------------------------------------------------- external offers and loyalty

    private static final String PROVIDER = "cellfire";

    private void provider(Backend.Request r) {
        if (!PROVIDER.equals(r.path("provider"))) {
            throw new Backend.HttpError(404, -3, "unknown offer provider: " + r.path("provider"));
        }
    }

    /** Whether an external offer can be redeemed at a retailer with a store within 25 km. */
    private boolean availableNear(JsonObject offer, double lat, double lng) {
        for (JsonElement id : offer.getAsJsonArray("retailerIds")) {
            if (catalog.minDistanceKm(id.getAsLong(), lat, lng) <= catalog.maxDistanceKm()) {
                return true;
            }
        }
        return false;
    }

    private JsonObject externalOfferJson(Backend.Request r, JsonObject offer, boolean details) {
        String host = r.host();
        String user = r.user();
        Map<Long, String> cards = backend.store.loyaltyCards(user);
        JsonObject o = new JsonObject();
        o.addProperty("id", Catalog.id(offer));
        JsonArray images = new JsonArray();
        String color = offer.get("color").getAsString();
        images.add(image(Catalog.image(host, color, 200, 200), "200x200"));
        images.add(image(Catalog.image(host, color, 400, 400), "400x400"));
        o.add("images", images);
        o.add("manufacturer", offer.get("manufacturer").deepCopy());
        o.addProperty("provider", PROVIDER);
        o.addProperty("name", offer.get("name").getAsString());
        o.addProperty("faceValue", offer.get("faceValue").getAsDouble());
        o.addProperty("description", offer.get("description").getAsString());
        o.addProperty("longDescription", offer.get("longDescription").getAsString());
        o.addProperty("categoryName", offer.get("categoryName").getAsString());
        o.add("upcs", offer.get("upcs").deepCopy());
        o.addProperty("mpr", 1);
        int clipped = 0;
        boolean targeted = false;
        JsonArray coupons = new JsonArray();
        for (JsonElement idElement : offer.getAsJsonArray("retailerIds")) {
            long retailerId = idElement.getAsLong();
            long couponId = couponId(offer, retailerId);
            boolean isClipped = backend.store.isClipped(user, couponId);
            if (isClipped) {
                clipped++;
            }
            targeted |= cards.containsKey(retailerId);
            JsonObject p = catalog.publisher(retailerId);
            JsonObject merchant = new JsonObject();
            merchant.addProperty("id", retailerId);
            merchant.addProperty("name", p.get("name").getAsString());
            JsonArray merchantImages = new JsonArray();
            merchantImages.add(image(Catalog.image(host, p.get("color").getAsString(), 128, 128), "128x128"));
            merchant.add("images", merchantImages);
            JsonObject loyalty = new JsonObject();
            JsonObject program = programOf(retailerId);
            loyalty.addProperty("id", retailerId);
            loyalty.addProperty("name", program == null ? p.get("name").getAsString() : program.get("name").getAsString());
            JsonObject coupon = new JsonObject();
            coupon.addProperty("id", couponId);
            coupon.addProperty("merchantId", retailerId);
            coupon.add("retailer", merchant);
            coupon.add("loyaltyProgram", loyalty);
            coupon.addProperty("expiryDate", catalog.date(offer.get("expiresInDays").getAsInt(), true));
            coupon.addProperty("displayBeforeDate", catalog.date(offer.get("expiresInDays").getAsInt() - 1, true));
            coupon.addProperty("clipped", isClipped);
            coupon.addProperty("redeemed", backend.store.redeemedCoupons(user).containsKey(couponId));
            coupons.add(coupon);
        }
        o.addProperty("clippedCoupons", clipped);
        o.addProperty("redeemedCoupons", 0);
        o.addProperty("targeted", targeted);
        if (details) {
            o.add("coupons", coupons);
        }
        return o;
    }

    /** One coupon per offer and retailer. */
    private static long couponId(JsonObject offer, long retailerId) {
        return Catalog.id(offer) * 1000 + retailerId;
    }

    private JsonObject programOf(long retailerId) {
        for (JsonObject program : catalog.loyaltyPrograms.values()) {
            for (JsonElement id : program.getAsJsonArray("retailerIds")) {
                if (id.getAsLong() == retailerId) {
                    return program;
                }
            }
        }
        return null;
    }

    /** External offers that can be redeemed near the location, optionally at given retailers. */
    private Object externalOffers(Backend.Request r) {
        authorize(r);
        double lat = r.number("lat");
        double lng = r.number("lng");
        List<Long> retailers = r.ids("externalRetailerIds");
        JsonArray offers = new JsonArray();
        for (JsonObject offer : catalog.externalOffers.values()) {
            if (!availableNear(offer, lat, lng)) {
                continue;
            }
            boolean atRetailer = retailers.isEmpty();
            for (JsonElement id : offer.getAsJsonArray("retailerIds")) {
                atRetailer |= retailers.contains(id.getAsLong());
            }
            if (atRetailer) {
                offers.add(externalOfferJson(r, offer, false));
            }
        }
        JsonObject o = new JsonObject();
        if (offers.size() > 0) {
            JsonObject embedded = new JsonObject();
            embedded.add("content:externalOffers", offers);
            o.add("_embedded", embedded);
        }
        o.add("_links", links("self", r.host() + C + "/v2/externalOffers/search/byLocation"));
        return o;
    }

    private Object externalOffer(Backend.Request r) {
        authorize(r);
        provider(r);
        r.number("lat");
        r.number("lng");
        JsonObject offer = catalog.externalOffers.get(r.pathLong("id"));
        if (offer == null) {
            throw new Backend.HttpError(404, "no external offer " + r.path("id"));
        }
        return externalOfferJson(r, offer, true);
    }

    /**
     * Adds a loyalty card for a merchant. Errors carry the app's codes: -1 when the card number
     * does not fit the merchant's program, -2 when the user has a card there already, -3 for an
     * unknown provider.
     */
    private Object addLoyaltyCard(Backend.Request r) {
        authorize(r);
        provider(r);
        JsonObject body = r.jsonBody();
        if (!body.has("merchantId") || !body.has("cardId")) {
            throw new Backend.HttpError(400, "merchantId and cardId are needed");
        }
        long merchantId = body.get("merchantId").getAsLong();
        String cardId = body.get("cardId").getAsString().trim();
        JsonObject program = programOf(merchantId);
        if (program == null || !cardId.matches(program.get("cardPattern").getAsString())) {
            throw new Backend.HttpError(400, -1, "The card number " + cardId + " does not belong to this program.");
        }
        if (!backend.store.addLoyaltyCard(r.user(), merchantId, cardId)) {
            throw new Backend.HttpError(409, -2, "This card has been added already.");
        }
        return new JsonObject();
    }

    private Object removeLoyaltyCard(Backend.Request r) {
        authorize(r);
        provider(r);
        long merchantId = (long) r.number("merchantId");
        if (!backend.store.removeLoyaltyCard(r.user(), merchantId)) {
            throw new Backend.HttpError(404, "no card for merchant " + merchantId);
        }
        return new JsonObject();
    }

    /** Clips an external coupon to the user's loyalty card of the coupon's merchant. */
    private Object clipCoupon(Backend.Request r) {
        authorize(r);
        provider(r);
        long couponId = r.pathLong("id");
        JsonObject offer = catalog.externalOffers.get(couponId / 1000);
        long merchantId = couponId % 1000;
        boolean known = false;
        if (offer != null) {
            for (JsonElement id : offer.getAsJsonArray("retailerIds")) {
                known |= id.getAsLong() == merchantId;
            }
        }
        if (!known) {
            throw new Backend.HttpError(404, "no coupon " + couponId);
        }
        if (!backend.store.loyaltyCards(r.user()).containsKey(merchantId)) {
            throw new Backend.HttpError(400, -1, "Add a loyalty card of " + catalog.publisher(merchantId).get("name").getAsString()
                    + " first.");
        }
        backend.store.clipCoupon(r.user(), couponId);
        return new JsonObject();
    }

    // ---------------------------------------------------------------- content search

    /**
     * Offers near the location whose name, brand or category match "q", filtered by a field query
     * ("publisherId:101 AND type:offer"), at most "size".
     */
    private Object search(Backend.Request r) {
        String query = r.required("q");
        double lat = r.number("lat");
        double lng = r.number("lng");
        int size = r.integer("size", 20);
        Map<String, String> fields = new LinkedHashMap<>();
        for (String term : r.param("fq", "").split("\\s+AND\\s+")) {
            int colon = term.indexOf(':');
            if (colon > 0) {
                fields.put(term.substring(0, colon).trim(), term.substring(colon + 1).trim());
            }
        }
        if (fields.containsKey("type") && !"offer".equals(fields.get("type"))) {
            fields.put("publisherId", "-1");
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject b : catalog.brochuresNear(lat, lng, catalog.maxDistanceKm())) {
            if (fields.containsKey("publisherId") && !fields.get("publisherId").equals(b.get("publisherId").getAsString())) {
                continue;
            }
            if (fields.containsKey("brochureId") && !fields.get("brochureId").equals(b.get("id").getAsString())) {
                continue;
            }
            for (JsonObject offer : catalog.offers.values()) {
                if (offer.get("brochureId").getAsLong() == Catalog.id(b) && Catalog.matches(query,
                        offer.get("name").getAsString(), Catalog.str(offer, "brand", ""), Catalog.str(offer, "category", ""))) {
                    hits.add(offer);
                }
            }
        }
        return page(r.host(), Catalog.slice(hits, 0, size), hits.size(), Math.max(1, size), 0,
                r.host() + "/v1/contents/search?q=" + query);
    }

    // ---------------------------------------------------------------- REST API

    private static void restVersion(Backend.Request r) {
        if (!"v1".equals(r.path("version"))) {
            throw new Backend.HttpError(404, "unknown version " + r.path("version"));
        }
    }

    /** Brochures by ids, as {_embedded: {brochures: [...]}}; unknown ids are left out. */
    private Object restBrochures(Backend.Request r) {
        restVersion(r);
        JsonArray brochures = new JsonArray();
        for (long id : r.ids("brochureIds")) {
            JsonObject b = catalog.brochures.get(id);
            if (b == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("title", b.get("title").getAsString());
            o.addProperty("pageCount", b.getAsJsonArray("pages").size());
            o.addProperty("hideValidityDate", Catalog.bool(b, "hideValidity"));
            o.addProperty("type", v2Type(b));
            o.addProperty("validFrom", catalog.date(b.get("validFromDay").getAsInt(), false));
            o.addProperty("validUntil", catalog.date(b.get("validUntilDay").getAsInt(), true));
            o.addProperty("publishedFrom", catalog.date(b.get("publishedFromDay").getAsInt(), false));
            o.addProperty("hasCoupons", catalog.couponIds(b).size() > 0);
            o.addProperty("hasProducts", catalog.hasOffers(b));
            o.addProperty("hasLinkOuts", catalog.hasLinkOuts(b, 0));
            o.addProperty("publisherId", b.get("publisherId").getAsLong());
            JsonArray images = new JsonArray();
            for (Map.Entry<String, JsonElement> e : catalog.previewUrls(r.host(), b).entrySet()) {
                images.add(image(e.getValue().getAsString(), e.getKey()));
            }
            o.add("brochureImages", images);
            brochures.add(o);
        }
        JsonObject o = new JsonObject();
        if (brochures.size() > 0) {
            JsonObject embedded = new JsonObject();
            embedded.add("brochures", brochures);
            o.add("_embedded", embedded);
        }
        return o;
    }

    private Object restPublishers(Backend.Request r) {
        restVersion(r);
        JsonArray publishers = new JsonArray();
        for (long id : r.ids("publisherIds")) {
            JsonObject p = catalog.publishers.get(id);
            if (p != null) {
                publishers.add(publisherJson(r.host(), p));
            }
        }
        JsonObject embedded = new JsonObject();
        embedded.add("publishers", publishers);
        JsonObject o = new JsonObject();
        o.add("_embedded", embedded);
        return o;
    }

    /** Preview images of "id:page" pairs (comma-separated). */
    private Object restPagePreviews(Backend.Request r) {
        JsonArray result = new JsonArray();
        for (String pair : r.required("brochureIdPagePairs").split(",")) {
            String[] parts = pair.trim().split(":");
            JsonObject b;
            int page;
            try {
                b = catalog.brochures.get(Long.parseLong(parts[0]));
                page = Integer.parseInt(parts[1]);
            } catch (RuntimeException e) {
                throw new Backend.HttpError(400, "not an id:page pair: " + pair);
            }
            if (b == null || page < 1 || page > b.getAsJsonArray("pages").size()) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("brochureId", Catalog.id(b));
            o.addProperty("page", page);
            JsonArray images = new JsonArray();
            for (Map.Entry<String, JsonElement> e : catalog.pageImageUrls(r.host(), b, page).entrySet()) {
                images.add(image(e.getValue().getAsString(), e.getKey()));
            }
            o.add("previewImages", images);
            result.add(o);
        }
        return result;
    }
}
