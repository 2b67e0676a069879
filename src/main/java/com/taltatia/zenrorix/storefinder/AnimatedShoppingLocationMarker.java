/*
 * Pairs a map Marker with a view model id and acts as the Picasso Target for that marker's icon.
 * Picasso delivers the loaded bitmap to onBitmapLoaded, which converts it to a BitmapDescriptor
 * and sets it on the marker. Failure and preparation leave the icon unchanged.
 */
package com.taltatia.zenrorix.storefinder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * A shopping location's marker on the map together with the id of its view model. It is the
 * Picasso target of the marker's icon: the marker shows the icon once it is loaded. The fragment
 * keeps a reference to it for as long as the marker is on the map, since Picasso holds targets
 * only weakly.
 */
public class AnimatedShoppingLocationMarker implements Target {

    /**
     * Package-private so that other storefinder classes can reach the marker directly.
     */
    final Marker marker;

    private final String modelId;

    public AnimatedShoppingLocationMarker(Marker marker, String modelId) {
        this.marker = marker;
        this.modelId = modelId;
    }

    public String getModelId() {
        return modelId;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Without a descriptor the marker keeps its current icon.
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(bitmap);
        if (icon != null) {
            marker.setIcon(icon);
        }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        // the marker keeps the map's default icon
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
