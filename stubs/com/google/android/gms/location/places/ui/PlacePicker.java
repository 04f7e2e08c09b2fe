// Stand-in for Places (play-services-places, not served; plain stand-in): opens PlacePickerActivity and
// reads the place it returns.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;

public class PlacePicker {

    public static Place getPlace(Intent intent, Context context) {
        return new Place(intent.getStringExtra(PlacePickerActivity.EXTRA_NAME),
                intent.getStringExtra(PlacePickerActivity.EXTRA_ADDRESS));
    }

    public static class IntentBuilder {

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            // Firebase's builder opens the Play services place picker; this stub opens the local
            // PlacePickerActivity, and build never throws.
            return new Intent(activity, PlacePickerActivity.class);
        }
    }
}
