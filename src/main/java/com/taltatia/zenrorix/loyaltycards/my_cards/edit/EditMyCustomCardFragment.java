/*
 * Adapts BaseEditFragment for custom cards: it picks the shared edit layout, hides the brand image
 * and title, and hands the card number, name and chosen colour to the presenter on update. Colour
 * choice is a row of round swatches built from an array of colour strings. Tapping a swatch goes
 * through setSelectedColor, which stores currentColor, redraws every swatch and tints the card
 * header.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards.edit;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardViewModel;
import com.velmenix.android.R;

/**
 * Edits a custom card: its number, its name and its colour.
 */
public class EditMyCustomCardFragment extends BaseEditFragment {

    public static final String TAG = "EDIT_MY_CUSTOM_CARD_FRAGMENT";

    /**
     * The view model travels in the arguments bundle under MY_CARD_VIEW_MODEL, so Android restores
     * it with the arguments when the fragment is recreated.
     */
    public static EditMyCustomCardFragment newInstance(MyCardViewModel myCardViewModel) {
        EditMyCustomCardFragment fragment = new EditMyCustomCardFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("MY_CARD_VIEW_MODEL", myCardViewModel);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = R.layout.fragment_edit_my_card;
        // Injection runs in onCreate, so presenter is set before onViewCreated or any click
        // handler uses it.
        AppDependencyInjection.getComponent(getActivity()).inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A custom card has no program logo or authentication text.
        brandImage.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    void onUpdateClick() {
        // The raw field texts are sent without any validation here; deciding whether the name is
        // missing, and so calling showCardNameError, is left to the presenter.
        presenter.onUpdateClick(cardNumber.getText().toString(), cardName.getText().toString(), currentColor);
    }

    @Override
    public void setCardName(String name) {
        cardName.setText(name);
    }

    @Override
    public void showCardNameError() {
        cardName.setError(getString(R.string.loyalty_cards_card_name_required_error));
    }

    @Override
    public void setColorOfImage(String hexCode) {
        // mutate() gives this background its own drawable state, so the tint does not spread to
        // other views sharing the same drawable. MULTIPLY darkens the header by the colour.
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
        brandImageContainer.getBackground().mutate()
                .setColorFilter(new PorterDuffColorFilter(Color.parseColor(hexCode), PorterDuff.Mode.MULTIPLY));
    }

    @Override
    public void setColorOfImage(String oldColor, String newColor) {
        // The previous colour plays no part; the header is simply tinted with newColor.
        setColorOfImage(newColor);
    }

    /**
     * One round swatch per colour; tapping a swatch selects its colour.
     */
    @Override
    public void generateColorPickers(String[] colors) {
        // Existing swatches are removed first, so calling this again replaces the row instead of
        // appending to it.
        colorPickers.removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.loyalty_card_color_picker_size);
        for (String color : colors) {
            View picker = new View(getContext());
            // Each swatch is size by size pixels with weight 1, so any spare space in the row is
            // shared equally among the swatches.
            picker.setLayoutParams(new LinearLayout.LayoutParams(size, size, 1f));
            // The colour string is kept as the tag; the click listener and setSelectedColor read
            // it back to identify the swatch.
            picker.setTag(color);
            picker.setContentDescription(color);
            picker.setOnClickListener(view -> setSelectedColor((String) view.getTag()));
            colorPickers.addView(picker);
        }
    }

    @Override
    public void setSelectedColor(String color) {
        // The previous colour is kept only to pass on to setColorOfImage(old, new).
        String oldColor = currentColor;
        currentColor = color;
        // Every swatch is rebuilt, not just the old and new ones, so only swatches matching color
        // carry the ring. Matching ignores case: "#FF0000" and "#ff0000" select the same swatch.
        for (int i = 0; i < colorPickers.getChildCount(); i++) {
            View picker = colorPickers.getChildAt(i);
            String pickerColor = (String) picker.getTag();
            GradientDrawable swatch = new GradientDrawable();
            swatch.setShape(GradientDrawable.OVAL);
            swatch.setColor(Color.parseColor(pickerColor));
            // The selected swatch gets a dark ring.
            swatch.setStroke(pickerColor.equalsIgnoreCase(color) ? 6 : 0, Color.DKGRAY);
            picker.setBackground(swatch);
            picker.setSelected(pickerColor.equalsIgnoreCase(color));
        }
        // On the first selection there is no previous colour, so the new colour stands in for both
        // arguments.
        setColorOfImage(oldColor != null ? oldColor : color, color);
    }
}
