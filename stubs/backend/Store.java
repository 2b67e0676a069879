/*
 * Keeps everything in memory, with every method synchronized on the instance. Each user's map or
 * set is created on its first write. The list and map getters return new collections or empty
 * ones, though the JsonObjects inside are the stored ones. Unclipping a coupon also drops its
 * redemption. A token's name comes from a hash of the client id plus the issued count, followed by
 * that count. Its expiry is now plus the lifetime. expireTokens sets every expiry to 0, which
 * makes isToken false but still counts those tokens in issuedTokens.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in: what the app has sent, kept in memory for the server's lifetime
 * and keyed by the sending user (Cognito id, installation id or device id).
 */
public final class Store {

    private final List<JsonObject> events = new ArrayList<>();
    private final Map<String, Map<String, JsonObject>> favorites = new LinkedHashMap<>();
    private final Map<String, Map<Long, String>> loyaltyCards = new LinkedHashMap<>();
    private final Map<String, Set<Long>> clippedCoupons = new LinkedHashMap<>();
    private final Map<String, Map<Long, String>> redeemedCoupons = new LinkedHashMap<>();
    private final Map<String, JsonObject> logins = new LinkedHashMap<>();
    private final Set<String> disabledProfiles = new LinkedHashSet<>();
    private final Map<String, Long> tokens = new LinkedHashMap<>();

    /** A tracking event: its kind ("view-tracking", "kraken", "coupon-view"...) and what came with it. */
    public synchronized void addEvent(String kind, JsonObject event) {
        event.addProperty("kind", kind);
        event.addProperty("receivedAt", System.currentTimeMillis());
        events.add(event);
    }

    public synchronized List<JsonObject> events() {
        return new ArrayList<>(events);
    }

    public synchronized List<JsonObject> events(String kind) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject e : events) {
            if (kind.equals(e.get("kind").getAsString())) {
                result.add(e);
            }
        }
        return result;
    }

    // ---------------------------------------------------------------- favourites (watchers)

    /** Adds or replaces a favourite of the user under its id; returns the stored favourite. */
    synchronized JsonObject putFavorite(String user, String id, JsonObject favorite) {
        Map<String, JsonObject> mine = favorites.get(user);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            favorites.put(user, mine);
        }
        mine.put(id, favorite);
        return favorite;
    }

    synchronized boolean removeFavorite(String user, String id) {
        Map<String, JsonObject> mine = favorites.get(user);
        return mine != null && mine.remove(id) != null;
    }

    public synchronized List<JsonObject> favorites(String user) {
        Map<String, JsonObject> mine = favorites.get(user);
        return mine == null ? Collections.<JsonObject>emptyList() : new ArrayList<>(mine.values());
    }

    // ---------------------------------------------------------------- loyalty cards and coupons

    /** Registers a card number for a merchant; false when the user already has a card there. */
    synchronized boolean addLoyaltyCard(String user, long merchantId, String cardId) {
        Map<Long, String> mine = loyaltyCards.get(user);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            loyaltyCards.put(user, mine);
        }
        if (mine.containsKey(merchantId)) {
            return false;
        }
        mine.put(merchantId, cardId);
        return true;
    }

    synchronized boolean removeLoyaltyCard(String user, long merchantId) {
        Map<Long, String> mine = loyaltyCards.get(user);
        return mine != null && mine.remove(merchantId) != null;
    }

    public synchronized Map<Long, String> loyaltyCards(String user) {
        Map<Long, String> mine = loyaltyCards.get(user);
        return mine == null ? Collections.<Long, String>emptyMap() : new LinkedHashMap<>(mine);
    }

    synchronized void clipCoupon(String user, long couponId) {
        Set<Long> mine = clippedCoupons.get(user);
        if (mine == null) {
            mine = new LinkedHashSet<>();
            clippedCoupons.put(user, mine);
        }
        mine.add(couponId);
    }

    synchronized boolean unclipCoupon(String user, long couponId) {
        Set<Long> mine = clippedCoupons.get(user);
        Map<Long, String> redeemed = redeemedCoupons.get(user);
        if (redeemed != null) {
            redeemed.remove(couponId);
        }
        return mine != null && mine.remove(couponId);
    }

    public synchronized boolean isClipped(String user, long couponId) {
        Set<Long> mine = clippedCoupons.get(user);
        return mine != null && mine.contains(couponId);
    }

    synchronized void redeemCoupon(String user, long couponId, String redeemType) {
        Map<Long, String> mine = redeemedCoupons.get(user);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            redeemedCoupons.put(user, mine);
        }
        mine.put(couponId, redeemType);
    }

    public synchronized Map<Long, String> redeemedCoupons(String user) {
        Map<Long, String> mine = redeemedCoupons.get(user);
        return mine == null ? Collections.<Long, String>emptyMap() : new LinkedHashMap<>(mine);
    }

    // ---------------------------------------------------------------- users

    synchronized void login(String installationId, JsonObject login) {
        logins.put(installationId, login);
    }

    public synchronized JsonObject login(String installationId) {
        return logins.get(installationId);
    }

    synchronized void disableProfile(String user) {
        disabledProfiles.add(user);
    }

    public synchronized boolean isProfileDisabled(String user) {
        return disabledProfiles.contains(user);
    }

    /** Issues a bearer token for a client id (any secret is taken), live for the token lifetime. */
    synchronized String issueToken(String clientId) {
        String token = "token-" + Integer.toHexString((clientId + tokens.size()).hashCode()) + "-" + tokens.size();
        tokens.put(token, System.currentTimeMillis() + tokenLifetimeSeconds() * 1000L);
        return token;
    }

    /** Whether the token was issued here and has not expired. */
    synchronized boolean isToken(String token) {
        Long expiry = tokens.get(token);
        return expiry != null && expiry > System.currentTimeMillis();
    }

    /** Every token issued so far expires now: the next call with one is refused (401). */
    public synchronized void expireTokens() {
        for (Map.Entry<String, Long> e : tokens.entrySet()) {
            e.setValue(0L);
        }
    }

    /** How many tokens have been issued. */
    public synchronized int issuedTokens() {
        return tokens.size();
    }

    /** Seconds that a token stays live: {@code -Dbackend.tokenSeconds=N}, an hour by default. */
    int tokenLifetimeSeconds() {
        return Integer.getInteger("backend.tokenSeconds", 3600);
    }
}
