package de.zenrorix.android.helper;

import android.graphics.PointF;

import de.zenrorix.android.models.ProductCouponOverlay;
import de.zenrorix.android.models.ProductOverlay;
import de.zenrorix.android.models.ProductOverlays;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductOverlayHelper {
		
	private static final String TAG = ProductOverlayHelper.class.getSimpleName();
	
	/**
	 * Gets the products JSON object and transforms it into a ProductOverlays instance.
	 * Only a list of linkouts is used from the content.
	 * @param mData the raw data
	 * @return the products indexed per brochure page
	 * @throws HttpException 
	 */
	public static ProductOverlays getLinkoutOverlaysData(JSONArray mData) throws HttpException {
		ProductOverlays productOverlays = null;
		
		try {
			// Each page entry must have a "linkouts" array and an integer "page"; a missing key
			// throws JSONException, which is rethrown as HttpException, so one bad entry aborts
			// the whole parse.
			for (int i = 0; i < mData.length(); i++) {
				JSONArray jsonProducts = mData.getJSONObject(i).getJSONArray("linkouts");
				int currentPage = mData.getJSONObject(i).getInt("page");
				
				// Pages with no linkouts are skipped, so the result stays null unless at least one
				// page has linkouts; callers must handle a null return for empty input.
				if (jsonProducts.length() > 0) {
					if(productOverlays == null)
						productOverlays = new ProductOverlays();
					
					for (int j=0; j < jsonProducts.length(); j++) {
						ProductOverlay productOverlay = new ProductOverlay();
						// Page 1 is always on the left; after that odd pages go on the right, so
						// page 3 is on the right and page 2 on the left, which suits a two-page
						// spread after a single cover.
						if(currentPage != 1) {
							if(currentPage % 2 == 1)
								productOverlay.getPosition().setInRightPage(true);
						}
						
						JSONObject currentProduct = jsonProducts.getJSONObject(j);
						productOverlay.setId(currentProduct.getInt("id"));
						productOverlay.setIsLinkout(true);
						// Linkouts carry a single point (x, y) stored as the top position; no
						// bottom position is set for them.
						productOverlay.getPosition().setTop(parseLinkoutPosition(currentProduct));
						// The link text is null here because linkouts have only a URL.
						productOverlay.addExternalLink(null, currentProduct.getString("url"));
						
						productOverlays.add(productOverlay);
					}
					
				}
			}
		} catch (JSONException e) {
			throw new HttpException("There was a JSON parsing error", e);
		}
		return productOverlays;
	}
	
	
	/**
	 * Gets the products JSON object and transforms it into a ProductOverlays instance.
	 * Only a list of products is used from the content.
	 * @param mData the raw data
	 * @return the products indexed per brochure page
	 * @throws HttpException 
	 */
	public static ProductOverlays getProductOverlaysData(JSONArray mData) throws HttpException {
		ProductOverlays productOverlays = null;
		
		try {
			for (int i=0; i < mData.length(); i++) {
				JSONArray jsonProducts = mData.getJSONObject(i).getJSONArray("products");
				int currentPage = mData.getJSONObject(i).getInt("page");
				
				// As with linkouts, the result is null when no page has any products.
				if (jsonProducts.length() > 0) {
					if(productOverlays == null)
						productOverlays = new ProductOverlays();
					
					for (int j=0; j < jsonProducts.length(); j++) {
						ProductOverlay productOverlay = new ProductOverlay();
						if(currentPage != 1) {
							if(currentPage % 2 == 1)
								productOverlay.getPosition().setInRightPage(true);
						}
						
						JSONObject currentProduct = jsonProducts.getJSONObject(j);
						// Unlike linkouts, the id is optional here; without it the overlay keeps
						// whatever id ProductOverlay starts with.
						if(currentProduct.has("id"))
							productOverlay.setId(currentProduct.getInt("id"));
						
						if(currentProduct.has("overlay")) {
							JSONObject currentOverlay = currentProduct.getJSONObject("overlay");
							
							// images
							if(currentOverlay.has("image") && currentOverlay.getJSONObject("image").has("url"))
								getOverlayImages(productOverlay, currentOverlay);
							
							// videos
							if(currentOverlay.has("video") && currentOverlay.getJSONObject("video").has("url"))
								getOverlayVideos(productOverlay, currentOverlay);
						}
						
						// texts
						if(currentProduct.has("text")) {
							// Once "text" is present, title, description and
							// position.ltx/lty/rbx/rby are all required; any missing key aborts
							// the whole parse.
							JSONObject currentTextObject = currentProduct.getJSONObject("text");
							productOverlay.setTitle(currentTextObject.getString("title"));
							productOverlay.setDescription(currentTextObject.getString("description"));
							productOverlay.getPosition().setTop(parseTopPosition(currentTextObject));
							productOverlay.getPosition().setBottom(parseBottomPosition(currentTextObject));
						}
						
						// actions, external links
						if(currentProduct.has("actions"))
							getOverlayExternalLinks(productOverlay, currentProduct);
						
						// recommendation
						if(currentProduct.has("recommendation"))
							productOverlay.setReccomendationUrl(currentProduct.getJSONObject("recommendation").getString("url"));
						
						productOverlays.add(productOverlay);
					}
					
				}
			}
		} catch (JSONException e) {
			// Every JSON error is reported as HttpException, so callers handle bad data the same
			// way as a network failure.
			throw new HttpException("There was a JSON parsing error", e);
		}
		return productOverlays;
	}
	
	/**
	 * Parse a JSONArray representing the overlays for a brochure and transform it into ProductCouponOverlays
	 * @return A list of ProductCouponOverlays grouped by page
	 */
	public static ProductOverlays getCouponOverlaysData(JSONArray mData) throws HttpException {
		ProductOverlays productOverlays = null;
		
		try {
			for (int i=0; i < mData.length(); i++) {
				JSONArray jsonCoupons = mData.getJSONObject(i).getJSONArray("coupons");
				int currentPage = mData.getJSONObject(i).getInt("page");
				
				// Returns null when no page has coupons.
				if (jsonCoupons.length() > 0) {
					if(productOverlays == null)
						productOverlays = new ProductOverlays();
					
					for (int j=0; j < jsonCoupons.length(); j++) {
						ProductCouponOverlay productOverlay = new ProductCouponOverlay();
						if(currentPage != 1) {
							if(currentPage % 2 == 1)
								productOverlay.getPosition().setInRightPage(true);
						}
						
						JSONObject currentCoupon = jsonCoupons.getJSONObject(j);
						if(currentCoupon.has("couponId"))
							productOverlay.setId(currentCoupon.getInt("couponId"));
															
						if(currentCoupon.has("cropPosition")) {
							JSONObject currentCouponPos = currentCoupon.getJSONObject("cropPosition");
							// A coupon is added only when all four crop corners are present;
							// coupons without them are dropped silently and do not fail the parse.
							if(currentCouponPos.has("ltx") && currentCouponPos.has("lty") && currentCouponPos.has("rbx") && currentCouponPos.has("rby")) {
								productOverlay.getPosition().setTop(parseCouponTopPosition(currentCoupon));
								productOverlay.getPosition().setBottom(parseCouponBottomPosition(currentCoupon));
								
								// images
								if(currentCoupon.has("image") && currentCoupon.getJSONObject("image").has("url"))
									getOverlayImages(productOverlay, currentCoupon);
								
								if(currentCoupon.has("isClipped"))
									productOverlay.setClipped(currentCoupon.getBoolean("isClipped"));
										
								productOverlays.add(productOverlay);
							}
						}
					}
					
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new HttpException("There was a JSON parsing error", e);
		}
		return productOverlays;
	}

	/**
	 * Expects image.url to be an object keyed by size; only the keys small, normal and normal_2x
	 * are copied, and any others are ignored.
	 */
	private static void getOverlayImages(ProductOverlay overlay, JSONObject currentOverlay) throws JSONException {		
		JSONObject jsonObject = currentOverlay.getJSONObject("image").getJSONObject("url");
		if(jsonObject.has("small")) {
			overlay.addImageUrl("small", jsonObject.getString("small"));
		}
		
		if(jsonObject.has("normal")) {
			overlay.addImageUrl("normal", jsonObject.getString("normal"));
		}
		
		if(jsonObject.has("normal_2x")) {
			overlay.addImageUrl("normal_2x", jsonObject.getString("normal_2x"));
		}
	}
	
	private static void getOverlayVideos(ProductOverlay overlay, JSONObject currentOverlay) throws JSONException {		
		// Only video sizes small, medium and large are copied.
		JSONObject jsonObject = currentOverlay.getJSONObject("video").getJSONObject("url");
		
		if(jsonObject.has("small")) {
			overlay.addVideoUrl("small", jsonObject.getString("small"));
		}
		
		if(jsonObject.has("medium")) {
			overlay.addVideoUrl("medium", jsonObject.getString("medium"));
		}
		
		if(jsonObject.has("large")) {
			overlay.addVideoUrl("large", jsonObject.getString("large"));
		}
	}
	
	private static void getOverlayExternalLinks(ProductOverlay overlay, JSONObject currentProduct) throws JSONException {
		// actions
		JSONArray overlayActions = currentProduct.getJSONArray("actions");
		// Every action must have link.text and link.url, or the whole parse aborts.
		for(int a = 0; a < overlayActions.length(); a++) {
			JSONObject currentAction = overlayActions.getJSONObject(a);
			
			String linkText = currentAction.getJSONObject("link").getString("text");
			String urlText = currentAction.getJSONObject("link").getString("url");
			overlay.addExternalLink(linkText, urlText);
		}
	}
	
	/**
	 * Gets the top position from the given JSONObject
	 * @param toParse the JSONObject with data
	 * @return a PointF with the top position data
	 * @throws JSONException
	 */
	private static PointF parseTopPosition(JSONObject toParse) throws JSONException {
		// The double is cast to float, so it loses precision beyond float range.
		float x = (float) toParse.getJSONObject("position").getDouble("ltx");
		float y = (float) toParse.getJSONObject("position").getDouble("lty");
		PointF ltPoint = new PointF(x, y);
		return ltPoint;
	}
	
	/**
	 * Gets the bottom position from the given JSONObject
	 * @param toParse the JSONObject with data
	 * @return a PointF with the bottom position data
	 * @throws JSONException
	 */
	private static PointF parseBottomPosition(JSONObject toParse) throws JSONException {
		float x = (float) toParse.getJSONObject("position").getDouble("rbx");
		float y = (float) toParse.getJSONObject("position").getDouble("rby");
		PointF rbPoint = new PointF(x, y);
		return rbPoint;
	}

	/**
	 * Gets the linkout position from the given JSONObject
	 * @param toParse the JSONObject with data
	 * @return a PointF with the top position data
	 * @throws JSONException
	 */
	private static PointF parseLinkoutPosition(JSONObject toParse) throws JSONException {
		// Reads position.x and position.y, unlike products, which use ltx/lty.
		float x = (float) toParse.getJSONObject("position").getDouble("x");
		float y = (float) toParse.getJSONObject("position").getDouble("y");
		PointF ltPoint = new PointF(x, y);
		return ltPoint;
	}
	
	
	/**
	 * Gets the top position from the given JSONObject
	 * @param toParse the JSONObject with the coupon data
	 * @return a PointF with the top position data
	 * @throws JSONException
	 */
	private static PointF parseCouponTopPosition(JSONObject toParse) throws JSONException {
		float x = (float) toParse.getJSONObject("cropPosition").getDouble("ltx");
		float y = (float) toParse.getJSONObject("cropPosition").getDouble("lty");
		PointF ltPoint = new PointF(x, y);
		return ltPoint;
	}
	
	/**
	 * Gets the bottom position from the given JSONObject
	 * @param toParse the JSONObject with the coupon data
	 * @return a PointF with the bottom position data
	 * @throws JSONException
	 */
	private static PointF parseCouponBottomPosition(JSONObject toParse) throws JSONException {
		float x = (float) toParse.getJSONObject("cropPosition").getDouble("rbx");
		float y = (float) toParse.getJSONObject("cropPosition").getDouble("rby");
		PointF rbPoint = new PointF(x, y);
		return rbPoint;
	}
}
