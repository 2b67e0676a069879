/*
 * Holds one product overlay on a brochure page and serves as a point that GenericAggregator
 * clusters. Its cluster id starts UNVISITED and is overwritten by the aggregator, and the point
 * used for distances is the centre of its Position box. The image, video and external link
 * collections are created on first add, so their getters return null until then. Adding any video
 * URL takes the overlay out of clustering. Position and ExternalLink are inner classes, so each
 * instance is tied to an enclosing ProductOverlay.
 */
package com.taltatia.zenrorix.brochure_viewer.overlays;

import android.graphics.PointF;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductOverlay implements Clusterizable {

    public static final String IMAGE = "image";
    public static final String SMALL = "small";
    public static final String MEDIUM = "medium";
    public static final String LARGE = "large";
    public static final String NORMAL = "normal";
    public static final String NORMAL_2X = "normal_2x";

    public static final String PAGE = "page";
    public static final String POSITION = "position";
    public static final String LEFT_TOP_X = "ltx";
    public static final String LEFT_TOP_Y = "lty";
    public static final String RIGHT_BOTTOM_X = "rbx";
    public static final String RIGHT_BOTTOM_Y = "rby";

    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String URL = "url";
    public static final String RECCOMENDATION = "recommendation";
    public static final String LINK = "link";
    public static final String TEXT = "text";
    public static final String OVERLAY = "overlay";

    /** Video */
    public static final String VIDEO = "video";

    /** Actions */
    public static final String ACTIONS = "actions";

    /** Linkout position of the overlay */
    public static final String LINKOUT_POS_X = "x";
    public static final String LINKOUT_POS_Y = "y";

    private Map<String, String> mImageUrls;
    private long mId;
    private String mTitle;
    private String mDescription;
    private String mReccomendationUrl;
    private boolean mIsClicked;

    private List<ExternalLink> mExternalLinkList;

    /**
     * Starts UNVISITED; GenericAggregator resets it to UNVISITED on each run, then sets either a
     * cluster number counting up from 0 or NO_CLUSTER.
     */
    private int mClusterId = UNVISITED;
    /**
     * GenericAggregator never writes this; only setPreviousClusterId changes it.
     */
    private int mPreviousClusterId = UNVISITED;
    /**
     * Defaults to true, but even when true, isClusterizable reports false once any video URL
     * exists.
     */
    private boolean mIsClusterizable = true;

    private Map<String, String> mVideoUrls;

    //Image offsets
    private Position mPosition = new Position();

    // positions of the previous and the current cluster
    private Position mPreviousClusterPosition = new Position();
    private Position mCurrentClusterPosition = new Position();

    private boolean mAnimateExploded;

    private Type type = Type.OTHER;

    // <editor-fold desc="equality and hash">
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a ProductCouponOverlay never equals a plain
        // ProductOverlay even with the same id; title, position and the other fields are ignored.
        if (o == null || getClass() != o.getClass()) return false;

        ProductOverlay that = (ProductOverlay) o;

        return mId == that.mId;

    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits onto the low ones, the same result as Long.hashCode, so it agrees
        // with equals on mId.
        return (int) (mId ^ (mId >>> 32));
    }

    // </editor-fold>

    @Override
    public int getClusterId() {
        return mClusterId;
    }

    @Override
    public void setClusterId(int clusterId) {
        this.mClusterId = clusterId;
    }

    @Override
    public boolean isClusterizable() {
        // Example: setClusterizable(true) followed by addVideoUrl makes this false, because
        // getVideoUrls is no longer null.
        return mIsClusterizable && getVideoUrls() == null;
    }

    @Override
    public PointF getPoint() {
        // Returns the cached centre of the position box. GenericAggregator compares distances
        // between these centres against its EPS of 0.08, in the units of the stored corners.
        return getPosition().getCenter();
    }

    public void setClusterizable(boolean isClusterizable) {
        this.mIsClusterizable = isClusterizable;
    }

    public Map<String, String> getImageUrls() {
        return mImageUrls;
    }

    public void addImageUrl(String imageName, String url) {
        // Created lazily, so getImageUrls returns null until the first call; a repeated imageName
        // replaces the earlier URL.
        if (mImageUrls == null) {
            mImageUrls = new HashMap<>();
        }

        mImageUrls.put(imageName, url);
    }

    public long getId() {
        return mId;
    }

        /**
         * Changing the id changes equals and hashCode, so set it before the overlay goes into a
         * hash-based collection.
         */
        public void setId(long id) {
            mId = id;
        }

        public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void addExternalLink(String text, String url) {
        if (mExternalLinkList == null) {
            mExternalLinkList = new ArrayList<>();
        }
        // Duplicates are kept, and the list keeps insertion order.
        mExternalLinkList.add(new ExternalLink(text, url));
    }

    public List<ExternalLink> getExternalLinkList() {
        return mExternalLinkList;
    }

    public Map<String, String> getVideoUrls() {
        return mVideoUrls;
    }

    public void addVideoUrl(String videoType, String url) {
        if (mVideoUrls == null) {
            mVideoUrls = new HashMap<>();
        }

        // A repeated videoType replaces the earlier URL.
        mVideoUrls.put(videoType, url);
    }

    public String getReccomendationUrl() {
        return mReccomendationUrl;
    }

    public void setReccomendationUrl(String reccomendationUrl) {
        this.mReccomendationUrl = reccomendationUrl;
    }

    public boolean isClicked() {
        return mIsClicked;
    }

    public void setClicked(boolean isClicked) {
        mIsClicked = isClicked;
    }

    public Position getPosition() {
        return mPosition;
    }

    public void setPosition(Position p) {
        // Stores the given object itself, so later changes made through its setters show up here.
        this.mPosition = p;
    }

    public Position getPreviousClusterPosition() {
        return mPreviousClusterPosition;
    }

    public void setPreviousClusterPosition(Position p) {
        // Copies values into the existing Position instead of keeping p; setBottom and setTop also
        // clear its cached corner and centre points.
        mPreviousClusterPosition.setInRightPage(p.isInRightPage());
        mPreviousClusterPosition.setBottom(p.getBottom());
        mPreviousClusterPosition.setTop(p.getTop());
    }

    public Position getCurrentClusterPosition() {
        return mCurrentClusterPosition;
    }

    public void setCurrentClusterPosition(Position p) {
        mCurrentClusterPosition.setInRightPage(p.isInRightPage());
        mCurrentClusterPosition.setBottom(p.getBottom());
        mCurrentClusterPosition.setTop(p.getTop());
    }

    public int getPreviousClusterId() {
        return mPreviousClusterId;
    }

    public void setPreviousClusterId(int previousClusterId) {
        mPreviousClusterId = previousClusterId;
    }

    public boolean isAnimateExploded() {
        return mAnimateExploded;
    }

    public void setAnimateExploded(boolean animateExploded) {
        mAnimateExploded = animateExploded;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public enum Type {
        /**
         * Defaults to OTHER; ProductCouponOverlay sets COUPON in its constructor.
         */
        OTHER, COUPON, LINKOUT, CLIPPING
    }

    /**
     * Corners are stored as floats; the PointF fields are caches built on demand and dropped by
     * the setters.
     */
    public class Position {
        private boolean mIsInRightPage;
        private float mTopX;
        private float mTopY;
        private float mBottomX;
        private float mBottomY;
        /**
         * Marked transient, so Java serialization skips these caches; the getters rebuild them
         * from the floats.
         */
        private transient PointF mTop;//top-left
        private transient PointF mBottom;//bottom-right
        private transient PointF mCenter;

        public PointF getTop() {
            if (mTop == null) {
                mTop = new PointF(mTopX, mTopY);
            }
            return mTop;
        }

        public void setTop(PointF positionTop) {
            this.mTopX = positionTop.x;
            this.mTopY = positionTop.y;
            // The centre depends on both corners, so either corner setter must drop it.
            mCenter = null;
            mTop = null;
        }

        public PointF getBottom() {
            if (mBottom == null) {
                mBottom = new PointF(mBottomX, mBottomY);
            }
            return mBottom;
        }

        public void setBottom(PointF positionBottom) {
            this.mBottomX = positionBottom.x;
            this.mBottomY = positionBottom.y;
            mCenter = null;
            mBottom = null;
        }

        public PointF getCenter() {
            if (mCenter == null) {
                // Midpoint of the two corners: for example, top (0.2, 0.4) and bottom (0.4, 0.8)
                // give (0.3, 0.6).
                float xc = (mTopX + mBottomX) / 2;
                float yc = (mTopY + mBottomY) / 2;
                mCenter = new PointF(xc, yc);
            }
            return mCenter;
        }

        public boolean isInRightPage() {
            return mIsInRightPage;
        }

        public void setInRightPage(boolean isInRightPage) {
            this.mIsInRightPage = isInRightPage;
        }
    }

    public class ExternalLink {
        private String mText;
        private String mUrl;

        public ExternalLink(String text, String url) {
            mText = text;
            mUrl = url;
        }

        public String getText() {
            return mText;
        }

        public String getUrl() {
            return mUrl;
        }

        public String extractDomain() {
            // A malformed URL prints the stack trace and yields an empty string. A URL that parses
            // but has no host, such as a relative path, yields null from getHost.
            URI uri = null;
            try {
                uri = new URI(getUrl());
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            return uri != null ? uri.getHost() : "";
        }

        @Override
        public String toString() {
            // Returns only the link text and leaves out the URL.
            return mText;
        }
    }
}
