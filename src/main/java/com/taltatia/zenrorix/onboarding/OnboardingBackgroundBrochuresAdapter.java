/*
 * Feeds a RecyclerView with a fixed sequence of brochure images, one ImageView per item. The item
 * count and each bound image come from the same static resource array, so position N always shows
 * the Nth array entry. The view holder looks up its ImageView once, so binding only has to set the
 * drawable on it.
 */
package com.taltatia.zenrorix.onboarding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velmenix.android.R;

public class OnboardingBackgroundBrochuresAdapter extends RecyclerView.Adapter<OnboardingBackgroundBrochuresAdapter.BrochureViewHolder> {

    /**
     * Twelve drawables repeated three times, giving 36 items; the order here is the display order,
     * and adding or removing entries changes getItemCount directly.
     */
    private static final int[] BROCHURE_BACKGROUND_IMAGES = {
            R.drawable.brochure_01,
            R.drawable.brochure_02,
            R.drawable.brochure_03,
            R.drawable.brochure_04,
            R.drawable.brochure_05,
            R.drawable.brochure_06,
            R.drawable.brochure_07,
            R.drawable.brochure_08,
            R.drawable.brochure_09,
            R.drawable.brochure_10,
            R.drawable.brochure_11,
            R.drawable.brochure_12,
            R.drawable.brochure_01,
            R.drawable.brochure_02,
            R.drawable.brochure_03,
            R.drawable.brochure_04,
            R.drawable.brochure_05,
            R.drawable.brochure_06,
            R.drawable.brochure_07,
            R.drawable.brochure_08,
            R.drawable.brochure_09,
            R.drawable.brochure_10,
            R.drawable.brochure_11,
            R.drawable.brochure_12,
            R.drawable.brochure_01,
            R.drawable.brochure_02,
            R.drawable.brochure_03,
            R.drawable.brochure_04,
            R.drawable.brochure_05,
            R.drawable.brochure_06,
            R.drawable.brochure_07,
            R.drawable.brochure_08,
            R.drawable.brochure_09,
            R.drawable.brochure_10,
            R.drawable.brochure_11,
            R.drawable.brochure_12
    };

    @Override
    public BrochureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrochureViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.background_brochures_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BrochureViewHolder holder, int position) {
        // position is always below getItemCount, which is this array's length, so the index stays
        // in range.
        holder.brochurePhoto.setImageResource(BROCHURE_BACKGROUND_IMAGES[position]);
    }

    @Override
    public int getItemCount() {
        // Tied to the array length so the count and the bound images can never disagree.
        return BROCHURE_BACKGROUND_IMAGES.length;
    }

    static class BrochureViewHolder extends RecyclerView.ViewHolder {

        ImageView brochurePhoto;

        BrochureViewHolder(View itemView) {
            super(itemView);

            // Looked up once per holder, so a recycled row reuses the same ImageView reference
            // instead of searching the view tree on every bind.
            brochurePhoto = (ImageView) itemView.findViewById(R.id.brochurePhoto);
        }
    }
}
