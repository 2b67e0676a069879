/*
 * Sets up the shared new-card screen of BaseNewCardFragment for a known program: the layout, the
 * program's logo and its tint, and the add action, which hands the typed number to the presenter.
 */
package com.taltatia.zenrorix.loyaltycards.add.enter_details;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;

import butterknife.OnClick;

import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.loyaltycards.add.LoyaltyProgramViewModel;
import com.velmenix.android.R;

/**
 * Details of a new card of the chosen loyalty program: the program's logo and colour, the card
 * number (typed or scanned) and the button that adds the card.
 */
public class EnterNewCardDetailsFragment extends BaseNewCardFragment {

    public static final String TAG = "ENTER_NEW_CARD_DETAILS_FRAGMENT";

    /**
     * The program goes into the arguments bundle, which the platform restores with the fragment
     * after recreation.
     */
    public static EnterNewCardDetailsFragment newInstance(LoyaltyProgramViewModel loyaltyProgramViewModel) {
        EnterNewCardDetailsFragment fragment = new EnterNewCardDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("AVAILABLE_CARD_VIEW_MODEL", loyaltyProgramViewModel);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set in onCreate, which runs before onCreateView, so the view is built from this
        // layout. Injection follows, so presenter and picasso are set before any view work.
        layoutResourceId = R.layout.fragment_enter_new_card_details;
        AppDependencyInjection.getComponent(getActivity()).inject(this);
    }

    @Override
    public void setColorOfImage(String hexColor) {
        if (brandImageContainer != null && hexColor != null) {
            // mutate() keeps the tint off other drawables that share this background's state.
            // Color.parseColor throws IllegalArgumentException for text it cannot read.
            brandImageContainer.getBackground().mutate()
                    .setColorFilter(new PorterDuffColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.MULTIPLY));
        }
    }

    @Override
    public void setImageUrl(String imageUrl) {
        picasso.load(imageUrl)
                .fit()
                .centerInside()
                .into(brandImage);
    }

    @OnClick(R.id.addButton)
    void onAddCardClick() {
        // The number is passed exactly as typed, with no trimming or checks here.
        presenter.onAddCardClicked(cardNumber.getText().toString());
    }
}
