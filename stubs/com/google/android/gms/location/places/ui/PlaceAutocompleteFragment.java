// Stand-in for Google Places (play-services-places), which no registry serves: a search field that
// opens the place picker of PlaceAutocomplete and hands its answer to the listener.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;

public class PlaceAutocompleteFragment extends Fragment {
    private static final int REQUEST_PICK_PLACE = 0x7051;

    private EditText searchInput;
    private CharSequence hint;
    private CharSequence text;
    private AutocompleteFilter filter;
    private PlaceSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A bare field with no search icon, no clear button and no default hint, all of which the
        // library's fragment shows.
        searchInput = new EditText(getActivity());
        searchInput.setFocusable(false);
        searchInput.setHint(hint);
        searchInput.setText(text);
        searchInput.setOnClickListener(v -> openPicker());
        return searchInput;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        searchInput = null;
    }

    /**
     * The library's fragment also has setBoundsBias, which is absent here.
     */
    public void setFilter(AutocompleteFilter filter) {
        this.filter = filter;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (searchInput != null) {
            searchInput.setHint(hint);
        }
    }

    public void setText(CharSequence text) {
        this.text = text;
        if (searchInput != null) {
            searchInput.setText(text);
        }
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    private void openPicker() {
        try {
            startActivityForResult(new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN)
                    .setFilter(filter).build(getActivity()), REQUEST_PICK_PLACE);
        } catch (GooglePlayServicesRepairableException e) {
            reportError(new Status(e.getConnectionStatusCode()));
        } catch (GooglePlayServicesNotAvailableException e) {
            reportError(new Status(e.errorCode));
        }
    }

    private void reportError(Status status) {
        if (listener != null) {
            listener.onError(status);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_PLACE) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == Activity.RESULT_OK) {
            Place place = PlaceAutocomplete.getPlace(getActivity(), data);
            if (place != null) {
                setText(place.getName());
                if (listener != null) {
                    listener.onPlaceSelected(place);
                }
            }
        } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
            reportError(PlaceAutocomplete.getStatus(getActivity(), data));
        }
    }
}
