/*
 * Describes one interactive area on a brochure page: id, title, description, link-out flag, image
 * and video URLs keyed by string, external links, a recommendation URL, a clicked flag and its
 * position. Position stores the area as two corner points in page-relative units and scales them
 * to pixels on request. The key constants name JSON fields that a parser fills in through the
 * setters and add methods, since this class reads no JSON itself. The two maps and the link list
 * stay null until their first add call.
 */
package de.zenrorix.android.models;

import android.graphics.PointF;
import android.graphics.RectF;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductOverlay implements Serializable {

    public static final String TYPE_EXTERNAL_LINK = "EXTERNAL_LINK";
    public static final String TYPE_ONLINE_SHOP = "ONLINE_SHOP";
    public static final String SMALL = "small";
    public static final String MEDIUM = "medium";
    public static final String LARGE = "large";
    public static final String NORMAL = "normal";
    public static final String NORMAL_2X = "normal_2x";
    public static final String ACTIONS = "actions";
    public static final String OVERLAY = "overlay";
    public static final String PAGE = "page";
    public static final String POSITION = "position";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String IMAGE = "image";
    public static final String VIDEO = "video";
    public static final String TEXT = "text";
    public static final String RECCOMENDATION = "recommendation";
    public static final String TYPE = "type";
    public static final String LINK = "link";
    public static final String URL = "url";
    public static final String ID = "id";

    public static final String LEFT_TOP_X = "ltx";
    public static final String LEFT_TOP_Y = "lty";
    public static final String RIGHT_BOTTOM_X = "rbx";
    public static final String RIGHT_BOTTOM_Y = "rby";

    public static final String LINKOUT_POS_X = "x";
    public static final String LINKOUT_POS_Y = "y";

    private static final long serialVersionUID = 1L;
    private long mId;
    private String mTitle;
    private String mDescription;
    private boolean mIsLinkout;
    /**
     * Null until addImageUrl is first called, so getImageUrls returns null for an overlay with no
     * images.
     */
    private Map<String, String> mImageUrls;
    private Map<String, String> mVideoUrls;
    private List<ExternalLink> mExternalLinkList;
    private String mReccomendationUrl;
    /**
     * Created up front, unlike the maps and the link list, so getPosition returns null only after
     * setPosition(null).
     */
    private Position mPosition = new Position();
    private boolean mIsClicked;

    /**
     * @return the imageUrl
     */
    public Map<String, String> getImageUrls() {
        return mImageUrls;
    }

    /**
     * Creates the HashMap on first use. Adding the same key again replaces the earlier URL.
     */
    public void addImageUrl(String density, String imageUrl) {
        if (mImageUrls == null) {
            mImageUrls = new HashMap<String, String>();
        }
        mImageUrls.put(density, imageUrl);
    }

    /**
     * @return the id
     */
    public long getId() {
        return mId;
    }

    /**
     * @param id the id to set
     */
    public void setId(long id) {
        this.mId = id;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.mDescription = description;
    }

    public boolean isLinkout() {
        return mIsLinkout;
    }

    public void setIsLinkout(boolean isLinkout) {
        this.mIsLinkout = isLinkout;
    }

    /**
     * Links keep the order they were added in, and duplicates are kept.
     */
    public void addExternalLink(String text, String url) {
        if (mExternalLinkList == null) {
            mExternalLinkList = new ArrayList<ProductOverlay.ExternalLink>();
        }
        mExternalLinkList.add(new ExternalLink(text, url));
    }

    public List<ExternalLink> getExternalLinkList() {
        return mExternalLinkList;
    }

    /**
     * @return the videoUrl
     */
    public Map<String, String> getVideoUrls() {
        return mVideoUrls;
    }

    /**
     * Follows the same lazy creation and overwrite rule as addImageUrl.
     */
    public void addVideoUrl(String density, String videoUrl) {
        if (mVideoUrls == null) {
            mVideoUrls = new HashMap<String, String>();
        }
        mVideoUrls.put(density, videoUrl);
    }

    /**
     * @return the reccomendationUrl
     */
    public String getReccomendationUrl() {
        return mReccomendationUrl;
    }

    /**
     * @param reccomendationUrl the reccomendationUrl to set
     */
    public void setReccomendationUrl(String reccomendationUrl) {
        this.mReccomendationUrl = reccomendationUrl;
    }

    /**
     * @return the isClicked
     */
    public boolean isClicked() {
        return mIsClicked;
    }

    /**
     * @param isClicked the isClicked to set
     */
    public void setIsClicked(boolean isClicked) {
        this.mIsClicked = isClicked;
    }

    /**
     * @return the position
     */
    public Position getPosition() {
        return mPosition;
    }

    /**
     * @param position the position to set
     */
    public void setPosition(Position position) {
        this.mPosition = position;
    }

    /**
     * A non-static inner class, so each Position holds a reference to its enclosing
     * ProductOverlay, and serializing a Position also serializes that overlay.
     */
    public class Position implements Serializable {

        private static final long serialVersionUID = 1L;
        private float mTopX;
        private float mTopY;
        private float mBottomX;
        private float mBottomY;
        private boolean mIsInRightPage;

        /**
         * Returns a new PointF on each call, so changing the returned point does not move the
         * overlay. Use setTop for that.
         */
        public PointF getTop() {
            return new PointF(mTopX, mTopY);
        }

        /**
         * Copies the coordinates, so later changes to the passed point have no effect here.
         */
        public void setTop(PointF positionTop) {
            this.mTopX = positionTop.x;
            this.mTopY = positionTop.y;
        }

        public PointF getBottom() {
            return new PointF(mBottomX, mBottomY);
        }

        public void setBottom(PointF positionBottom) {
            this.mBottomX = positionBottom.x;
            this.mBottomY = positionBottom.y;
        }

        /**
         * The midpoint of the two corners. For example, top (0.2, 0.4) and bottom (0.6, 0.8) give
         * (0.4, 0.6).
         */
        public PointF getCenter() {
            float xc = (mTopX + mBottomX) / 2.0f;
            float yc = (mTopY + mBottomY) / 2.0f;
            return new PointF(xc, yc);
        }

        /**
         * Multiplies the stored fractions by the page size in pixels. For example, top (0.1, 0.2)
         * and bottom (0.5, 0.6) on a 1000 by 800 page give the rectangle 100, 160, 500, 480.
         */
        public RectF getOverlayRect(int width, int height) {

            return new RectF(mTopX * width, mTopY * height, mBottomX * width, mBottomY * height);
        }

        public boolean isInRightPage() {
            return mIsInRightPage;
        }

        public void setInRightPage(boolean isRight) {
            this.mIsInRightPage = isRight;
        }
    }

    public class ExternalLink implements Serializable {

        private static final long serialVersionUID = 1L;
        private String mText;
        private String mUrl;

        public ExternalLink(String text, String url) {
            this.mText = text;
            this.mUrl = url;
        }

        public String getText() {
            return mText;
        }

        public String getUrl() {
            return mUrl;
        }

        @Override
        public String toString() {
            return mText;
        }

        /**
         * Returns the host part of the link URL. A malformed URL is printed and yields an empty
         * string. A URL with no host part, such as a relative path, yields null from URI.getHost.
         */
        public String extractDomain() {
            URI uri = null;
            try {
                uri = new URI(getUrl());
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            return uri != null ? uri.getHost() : "";
        }
    }
}
