/*
 * Handles a custom card on the BaseNewCardFragment screen. The presenter sends a colour list,
 * generateColorPickers draws one swatch per colour, and a tap rings that swatch and tints the card
 * image. The chosen colour is kept in selectedColor and sent to the presenter, with the number and
 * the name, when Add is tapped.
 */
package com.taltatia.zenrorix.loyaltycards.add.enter_details;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.velmenix.android.R;

/**
 * Details of a custom card, one of no known loyalty program: its name, its colour from the
 * pickers and its number (typed or scanned).
 */
public class EnterNewCustomCardDetailsFragment extends BaseNewCardFragment {

    public static final String TAG = "ENTER_NEW_CUSTOM_CARD_DETAILS_FRAGMENT";

    /**
     * Null until a swatch is tapped or setSelectedColor is called.
     */
    private String selectedColor;

    /**
     * No arguments, because the card has no program to carry.
     */
    public static EnterNewCustomCardDetailsFragment newInstance() {
        return new EnterNewCustomCardDetailsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutResourceId = R.layout.fragment_enter_new_custom_card_details;
        AppDependencyInjection.getComponent(getActivity()).inject(this);
    }

    @Override
    public void setColorOfImage(String hexColor) {
        if (brandImageContainer != null && hexColor != null) {
            brandImageContainer.getBackground().mutate()
                    .setColorFilter(new PorterDuffColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.MULTIPLY));
        }
    }

    @Override
    public void showCardNameError() {
        if (cardName != null) {
            cardName.setError(getString(R.string.loyalty_cards_card_name_required_error));
        }
    }

    /**
     * One round swatch per colour; tapping a swatch selects its colour.
     */
    @Override
    public void generateColorPickers(String[] colors) {
        if (colorPickers == null) {
            return;
        }
        // Old swatches are removed first, so a repeated call replaces the row instead of extending
        // it.
        colorPickers.removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.loyalty_card_color_picker_size);
        for (String color : colors) {
            View picker = new View(getContext());
            // Each swatch asks for size by size pixels, and weight 1 shares any leftover row width
            // evenly among the swatches.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size, 1f);
            picker.setLayoutParams(params);
            // The tag carries the colour string, which the tap listener and setSelectedColor read
            // back.
            picker.setTag(color);
            picker.setContentDescription(color);
            picker.setOnClickListener(view -> setSelectedColor((String) view.getTag()));
            colorPickers.addView(picker);
        }
    }

    @Override
    public void setSelectedColor(String color) {
        // The colour is stored even when there are no pickers, so the add action still sends it.
        selectedColor = color;
        if (colorPickers != null) {
            for (int i = 0; i < colorPickers.getChildCount(); i++) {
                View picker = colorPickers.getChildAt(i);
                String pickerColor = (String) picker.getTag();
                // Each swatch gets a fresh round background in its own colour, which clears any
                // earlier ring. A colour that matches no tag, or null, leaves every swatch without
                // a ring.
                GradientDrawable swatch = new GradientDrawable();
                swatch.setShape(GradientDrawable.OVAL);
                swatch.setColor(Color.parseColor(pickerColor));
                // The selected swatch gets a dark ring.
                swatch.setStroke(pickerColor.equals(color) ? 6 : 0, Color.DKGRAY);
                picker.setBackground(swatch);
                picker.setSelected(pickerColor.equals(color));
            }
        }
        // setColorOfImage ignores a null colour, so clearing the selection leaves the tint as it
        // was.
        setColorOfImage(color);
    }

    @OnClick(R.id.addButton)
    void onAddCardClick() {
        // The name is null when the layout has no cardName view, and selectedColor reaches the
        // presenter as null if no colour was chosen.
        presenter.onAddCardClicked(cardNumber.getText().toString(),
                cardName != null ? cardName.getText().toString() : null,
                selectedColor);
    }
}
