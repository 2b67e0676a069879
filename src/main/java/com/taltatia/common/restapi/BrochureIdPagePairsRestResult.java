/*
 * Holds one brochure page result: brochure id, page number and preview image URLs keyed by size,
 * as filled by BrochureIdPagePairsResultConverter. The map is stored and returned exactly as
 * passed in.
 */
package com.taltatia.common.restapi;

import java.util.Map;

public class BrochureIdPagePairsRestResult {

	private final long mBrochureId;
	private final int mPage;

	// key: size, value: imageUrl
	private final Map<String, String> mPreviewImages;

	public BrochureIdPagePairsRestResult(long brochureId, int page, Map<String, String> previewImages) {
		mBrochureId = brochureId;
		mPage = page;
		mPreviewImages = previewImages;
	}

	public long getBrochureId() {
		return mBrochureId;
	}

	public int getPage() {
		return mPage;
	}

	public Map<String, String> getPreviewImages() {
		return mPreviewImages;
	}

}
