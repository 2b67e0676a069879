/*
 * Collects several shopping locations that share one address into a single map marker group. Each
 * add updates a running brochure total and a comma-separated title list that later becomes the
 * marker snippet.
 */
package com.taltatia.zenrorix.map;

import android.content.Context;

import com.taltatia.zenrorix.network.stores.ShoppingLocation;
import com.taltatia.zenrorix.network.stores.ShoppingLocations;
import com.google.android.gms.maps.model.MarkerOptions;

public class ShoppingLocationsGroup extends ShoppingLocations {

    private static final String SEPARATOR = ", ";
    private static final long serialVersionUID = 165818359002764108L;
    private String mGroupAddress;
    private MarkerOptions mMarker;
    private int mNumberBrochures;
    private final StringBuilder builder = new StringBuilder();

    public ShoppingLocationsGroup(Context context, String groupAddress) {
        super(context);
        mGroupAddress = groupAddress;
    }

    @Override
    public boolean add(ShoppingLocation shoppingLocation) {
       // The total and the title list are updated before super.add is called, whatever it returns.
       mNumberBrochures += shoppingLocation.getBrochureCount();
       builder.append(shoppingLocation.getTitle()).append(SEPARATOR);
       return super.add(shoppingLocation);
    }

    public boolean hasBrochures() {
        return mNumberBrochures != 0;
    }

    public String getSnippetText() {
        int separator = SEPARATOR.length();
        int length = builder.length();
        // Strips the trailing separator from the builder itself: titles A and B give "A, B, "
        // (length 6), trimmed to "A, B"; an empty group stays empty.
        if(length > separator){
            builder.delete(length-separator, length);
        }
        return builder.toString();
    }

    public String getGroupAddress() {
        return mGroupAddress;
    }

    public MarkerOptions getMarker() {
        return mMarker;
    }

    public void setMarker(MarkerOptions marker) {
        mMarker = marker;
    }
}
