/*
 * Subclass of BaseEditFragment for a loyalty program's card: it picks its own layout, injects its
 * dependencies, hides the name and colour controls and sends only the number when the add button
 * is pressed.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards.edit;

import android.os.Bundle;
import android.view.View;

import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardViewModel;
import com.velmenix.android.R;

/**
 * Edits the number of a loyalty program's card; name and colour belong to the program.
 */
public class EditMyCardFragment extends BaseEditFragment {

    public static final String TAG = "EDIT_MY_CARD_FRAGMENT";

    public static EditMyCardFragment newInstance(MyCardViewModel myCardViewModel) {
        EditMyCardFragment fragment = new EditMyCardFragment();
        Bundle arguments = new Bundle();
        // The card travels in the fragment's arguments under MY_CARD_VIEW_MODEL, which the
        // platform keeps when the fragment is recreated.
        arguments.putParcelable("MY_CARD_VIEW_MODEL", myCardViewModel);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, which the platform always runs before onCreateView.
        layout = R.layout.fragment_edit_my_card;
        AppDependencyInjection.getComponent(getActivity()).inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The program's card has no own name or colour to edit.
        cardName.setVisibility(View.GONE);
        colorPickers.setVisibility(View.GONE);
        // The controls are hidden before the base onViewCreated runs, so the base already sees
        // them gone.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    void onUpdateClick() {
        // Sends the number exactly as typed, with no trimming, through the one-argument overload
        // meant for program cards.
        presenter.onUpdateClick(cardNumber.getText().toString());
    }
}
