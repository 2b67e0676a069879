package com.taltatia.zenrorix.brochure_viewer.overlays;

import android.graphics.PointF;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each parser returns null, not an empty list, when no page has entries, including for an empty
 * input array.
 */
@SuppressWarnings("WeakerAccess")
public class ProductOverlayHelper {

    /**
     * Every page object needs "page" and "linkouts", and every linkout needs id, url and position
     * x/y. One missing field throws JSONException and discards the whole result.
     */
    public static ProductOverlays getLinkoutOverlaysData(JSONArray jsonProductArray) throws IOException,
            JSONException {

        ProductOverlays productOverlays = null;

        // iterate through pages array
        for (int i = 0; i < jsonProductArray.length(); i++) {
            JSONArray jsonProductResult = jsonProductArray.getJSONObject(i).getJSONArray(ProductOverlays.LINKOUTS);
            // Page parity decides the spread side. Page 1 is not right, 2 is not right, 3 is
            // right, 4 is not right, 5 is right.
            int currentPage = jsonProductArray.getJSONObject(i).getInt("page");

            // if result length is > 0 -> linkouts were found in the current page
            if (jsonProductResult.length() > 0) {

                // if product list is null until now, create a new one
                if (productOverlays == null) {
                    productOverlays = new ProductOverlays();
                }

                // add product overlays to the list
                for (int j = 0; j < jsonProductResult.length(); j++) {

                    ProductOverlay overlay = new ProductOverlay();
                    /*
                     * In case this is not the first page of a brochure and the page is odd, it is a right hand page
                     * hence set isInRightPage flag to true
                     */
                    if (currentPage != 1 && currentPage % 2 == 1) {
                        overlay.getPosition().setInRightPage(true);
                    }

                    JSONObject currentProduct = jsonProductResult.getJSONObject(j);
                    overlay.setId(currentProduct.getInt("id"));
                    overlay.setType(ProductOverlay.Type.LINKOUT);
                    // A linkout is a single point, so only the top position is set and the bottom
                    // is left as ProductOverlay creates it.
                    overlay.getPosition().setTop(parseLinkoutPosition(currentProduct));
                    // linkouts have no link text, only the url
                    overlay.addExternalLink(null, currentProduct.getString("url"));
                    productOverlays.add(overlay);
                }
            }
        }
        return productOverlays;
    }

    /**
     * Per product every field is optional and the overlay is added even when empty. Once "text" is
     * present, though, title, description and all four position values are required.
     */
    public static ProductOverlays getProductOverlaysData(JSONArray jsonProductArray) throws IOException,
            JSONException {

        ProductOverlays productOverlays = null;

        // iterate through pages array
        for (int i = 0; i < jsonProductArray.length(); i++) {
            JSONArray jsonProductResult = jsonProductArray.getJSONObject(i).getJSONArray(ProductOverlays.PRODUCTS);
            int currentPage = jsonProductArray.getJSONObject(i).getInt("page");

            // if result length is > 0 -> products were found in the current page
            if (jsonProductResult.length() > 0) {

                // if product list is null until now, create a new one
                if (productOverlays == null) {
                    productOverlays = new ProductOverlays();
                }

                // add product overlays to the list
                for (int j = 0; j < jsonProductResult.length(); j++) {
                    ProductOverlay overlay = new ProductOverlay();
                    /*
                     * In case this is not the first page of a brochure and the page is odd, it is a right hand page
                     * hence set isInRightPage flag to true
                     */
                    if (currentPage != 1 && currentPage % 2 == 1) {
                        overlay.getPosition().setInRightPage(true);
                    }

                    JSONObject currentProduct = jsonProductResult.getJSONObject(j);
                    if (currentProduct.has("id")) {
                        overlay.setId(currentProduct.getInt("id"));
                    }
                    if (currentProduct.has("overlay")) {
                        JSONObject currentOverlay = currentProduct.getJSONObject("overlay");
                        // Images are read only when image.url exists. getOverlayImages then needs
                        // url to be an object keyed by size.
                        if (currentOverlay.has("image") && currentOverlay.getJSONObject("image").has("url")) {
                            getOverlayImages(overlay, currentOverlay);
                        }

                        if (currentOverlay.has("video") && currentOverlay.getJSONObject("video").has("url")) {
                            getOverlayVideos(overlay, currentOverlay);
                        }
                    }

                    if (currentProduct.has("text")) {
                        JSONObject currentTextObject = currentProduct.getJSONObject("text");
                        // A missing title, description or position value throws here and aborts
                        // parsing of every page.
                        overlay.setTitle(currentTextObject.getString("title"));

                        overlay.setDescription(currentTextObject.getString("description"));

                        overlay.getPosition().setTop(parseTopPosition(currentTextObject));

                        overlay.getPosition().setBottom(parseBottomPosition(currentTextObject));
                    }

                    if (currentProduct.has("actions")) {
                        getOverlayExternalLinks(overlay, currentProduct);
                    }

                    // recommendation has only one property, its url
                    if (currentProduct.has("recommendation")) {
                        overlay.setReccomendationUrl(currentProduct.getJSONObject("recommendation").getString("url"));
                    }

                    productOverlays.add(overlay);
                }
            }
        }
        return productOverlays;
    }

    /**
     * Every page needs "page" and "coupons". A coupon without "cropPosition" is never added.
     */
    public static ProductOverlays getCouponOverlaysData(JSONArray jsonCouponArray) throws IOException, JSONException {
        ProductOverlays productOverlays = null;

        // iterate through pages array
        for (int i = 0; i < jsonCouponArray.length(); i++) {
            JSONArray jsonCouponResult = jsonCouponArray.getJSONObject(i).getJSONArray(ProductOverlays.COUPONS);
            int currentPage = jsonCouponArray.getJSONObject(i).getInt("page");

            // if result length is > 0 -> coupons were found in the current page
            if (jsonCouponResult.length() > 0) {

                // if product list is null until now, create a new one
                if (productOverlays == null) {
                    productOverlays = new ProductOverlays();
                }

                // add coupon overlays to the list
                for (int j = 0; j < jsonCouponResult.length(); j++) {

                    ProductCouponOverlay overlay = new ProductCouponOverlay();

                    /*
                     * In case this is not the first page of a brochure and the page is odd, it is a right hand page
                     * hence set isInRightPage flag to true
                     */
                    if (currentPage != 1 && currentPage % 2 == 1) {
                        overlay.getPosition().setInRightPage(true);
                    }

                    JSONObject currentCoupon = jsonCouponResult.getJSONObject(j);
                    if (currentCoupon.has("couponId")) {
                        overlay.setId(currentCoupon.getInt("couponId"));
                    }

                    if (currentCoupon.has("cropPosition")) {
                        JSONObject currentCouponPos = currentCoupon.getJSONObject("cropPosition");
                        /*
                         * ignore object which does not have all needed infos
                         */
                        if (!currentCouponPos.has("ltx") || !currentCouponPos.has("lty") ||
                                !currentCouponPos.has("rbx") || !currentCouponPos.has("rby")) {
                            // Skips just this coupon; parsing continues with the next coupon on
                            // the same page.
                            continue;
                        }

                        overlay.getPosition().setTop(parseCouponTopPosition(currentCoupon));
                        overlay.getPosition().setBottom(parseCouponBottomPosition(currentCoupon));

                        if (currentCoupon.has("image") && currentCoupon.getJSONObject("image").has("url")) {
                            // Unlike products, the coupon image sits directly on the coupon, not
                            // inside an "overlay" object.
                            getOverlayImages(overlay, currentCoupon);
                        }

                        // The clipped state is changed only when this key is present.
                        if (currentCoupon.has("mIsClipped")) {
                            overlay.setClipped(currentCoupon.getBoolean("mIsClipped"));
                        }

                        productOverlays.add(overlay);
                    }
                }
            }
        }
        return productOverlays;
    }

    /**
     * Copies only the sizes small, normal and normal_2x. Missing sizes are skipped and other keys
     * are ignored.
     */
    private static void getOverlayImages(ProductOverlay overlay, JSONObject currentOverlay) throws JSONException {
        JSONObject overlayImages = currentOverlay.getJSONObject("image").getJSONObject("url");

        if (overlayImages.has("small")) {
            overlay.addImageUrl("small", overlayImages.getString("small"));
        }
        if (overlayImages.has("normal")) {
            overlay.addImageUrl("normal", overlayImages.getString("normal"));
        }
        if (overlayImages.has("normal_2x")) {
            overlay.addImageUrl("normal_2x", overlayImages.getString("normal_2x"));
        }
    }

    private static void getOverlayVideos(ProductOverlay overlay, JSONObject currentOverlay) throws JSONException {
        JSONObject overlayVideos = currentOverlay.getJSONObject("video").getJSONObject("url");

        if (overlayVideos.has("small")) {
            overlay.addVideoUrl("small", overlayVideos.getString("small"));
        }
        if (overlayVideos.has("medium")) {
            overlay.addVideoUrl("medium", overlayVideos.getString("medium"));
        }
        if (overlayVideos.has("large")) {
            overlay.addVideoUrl("large", overlayVideos.getString("large"));
        }
    }

    /**
     * Links are added in array order. Each action needs link.text and link.url, otherwise
     * JSONException is thrown.
     */
    private static void getOverlayExternalLinks(ProductOverlay overlay, JSONObject currentProduct) throws JSONException {
        JSONArray overlayActions = currentProduct.getJSONArray("actions");
        for (int k = 0; k < overlayActions.length(); k++) {
            // 4 levels down to get to the url yo :)
            JSONObject currentAction = overlayActions.getJSONObject(k);
            String linkText = currentAction.getJSONObject("link").getString("text");
            String urlText = currentAction.getJSONObject("link").getString("url");
            overlay.addExternalLink(linkText, urlText);

        }
    }

    /**
     * The JSON doubles are narrowed to float to fit PointF.
     */
    private static PointF parseTopPosition(JSONObject toParse) throws JSONException {
        return new PointF((float) toParse.getJSONObject("position").getDouble("ltx"),
                (float) toParse.getJSONObject("position").getDouble("lty"));
    }

    private static PointF parseBottomPosition(JSONObject toParse) throws JSONException {
        return new PointF((float) toParse.getJSONObject("position").getDouble("rbx"),
                (float) toParse.getJSONObject("position").getDouble("rby"));
    }

    private static PointF parseLinkoutPosition(JSONObject toParse) throws JSONException {
        return new PointF((float) toParse.getJSONObject("position").getDouble("x"),
                (float) toParse.getJSONObject("position").getDouble("y"));
    }

    private static PointF parseCouponTopPosition(JSONObject toParse) throws JSONException {
        return new PointF((float) toParse.getJSONObject("cropPosition").getDouble("ltx"),
                (float) toParse.getJSONObject("cropPosition").getDouble("lty"));
    }

    private static PointF parseCouponBottomPosition(JSONObject toParse) throws JSONException {
        return new PointF((float) toParse.getJSONObject("cropPosition").getDouble("rbx"),
                (float) toParse.getJSONObject("cropPosition").getDouble("rby"));
    }

}
