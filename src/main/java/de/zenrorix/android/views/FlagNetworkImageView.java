/*
 * Before each draw, maps a brochure highlight style to a flag drawable and a draw mode, then lets
 * the parent draw the image with that flag on top.
 */
package de.zenrorix.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import de.zenrorix.android.R;
import de.zenrorix.android.models.Brochure;

/**
 * Class to hold a volley network image and to draw a highlight flag chosen by the brochure highlight style
 */
public class FlagNetworkImageView extends ResourceFlagNetworkImageView{

    /**
     * Null, or a style not handled in onDraw, leaves the parent's resource and mode as they were;
     * until both are set, the parent draws no flag.
     */
    private Brochure.HighlightStyle mHighlightStyle;

    public FlagNetworkImageView(Context context) {
		super(context);
	}

    public FlagNetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    public FlagNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    @Override
    protected void onDraw(Canvas canvas) {

        // The parent drops its cached flag drawable only when the resource or the mode changes, so
        // repeating these calls on every draw reuses it.
        if(mHighlightStyle == Brochure.HighlightStyle.OBITUARY){
            setFlagDrawableResource(R.drawable.ic_black_friday_overlay_preview_b);
            setDrawFlag(ResourceFlagNetworkImageView.FLAG_CENTERED_9_PATCH);
        } else if(mHighlightStyle == Brochure.HighlightStyle.CORNER){
            setFlagDrawableResource(R.drawable.ic_black_friday_overlay_preview_c);
            setDrawFlag(ResourceFlagNetworkImageView.FLAG_CORNER_TOP_RIGHT);
        }else if(mHighlightStyle == Brochure.HighlightStyle.RIBBON){
            setFlagDrawableResource(R.drawable.ic_black_friday_overlay_preview_a);
            setDrawFlag(ResourceFlagNetworkImageView.FLAG_CLIPPED_RIBBON);
        }

        super.onDraw(canvas);
    }

    public Brochure.HighlightStyle getHighlightStyle(){
        return mHighlightStyle;
    }

    /**
     * This takes effect on the next draw, because nothing is invalidated here.
     */
    public void setHighlightStyle(Brochure.HighlightStyle highlightStyle){
        mHighlightStyle = highlightStyle;
    }


}
