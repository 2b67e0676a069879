/*
 * Shows one tour page. create copies the page number and the TourPage's title, subtitle, image
 * address and icon address into the arguments. onCreateView fills the two text views and keeps
 * references to the two image views. onActivityCreated then loads the pictures with Picasso. The
 * order matters: the image views are found in onCreateView, which runs before onActivityCreated,
 * so they exist when loading starts.
 */
package de.zenrorix.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.zenrorix.android.R;
import de.zenrorix.android.models.TourPage;

public class TourPageFragment extends Fragment {

    public static final String ARG_PAGE = "page";
    private ImageView mImageView;
    private ImageView mIconView;

    public static TourPageFragment create(int pageNumber, TourPage tourPage) {
        
        TourPageFragment fragment = new TourPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        
        args.putString("imageUrl", tourPage.imageUrl);
        args.putString("title", tourPage.title);
        args.putString("subtitle", tourPage.subtitle);
        args.putString("iconUrl", tourPage.iconUrl);
        
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String imageUrl = getArguments().getString("imageUrl");
        if (imageUrl != null && imageUrl.contains("file://")) {
            Picasso.with(getActivity()).load(imageUrl).into(mImageView);
        }
        String iconUrl = getArguments().getString("iconUrl");
        if (iconUrl != null && iconUrl.contains("file://")) {
            Picasso.with(getActivity()).load(iconUrl).into(mIconView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.tour_item, container, false);
        TextView titleView = (TextView) rootView.findViewById(R.id.tourItemTitle);
        // A missing title or subtitle key yields null, which setText shows as empty text.
        titleView.setText(getArguments().getString("title"));
        TextView subtitleView = (TextView) rootView.findViewById(R.id.tourItemSubtitle);
        subtitleView.setText(getArguments().getString("subtitle"));
        mImageView = (ImageView) rootView.findViewById(R.id.tourItemImage);
        mIconView = (ImageView) rootView.findViewById(R.id.tourItemIcon);

        return rootView;
    }
}
