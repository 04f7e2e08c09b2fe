/*
 * Runs each request on the IntentService worker thread. The caller supplies a ResultReceiver and a
 * Location under the extra keys below. The service asks Geocoder for at most one address and
 * answers through that same receiver, so the receiver is read and checked first.
 */
package com.galnerel.vournally.view.video.location;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.galnerel.vournally.common.log.AppLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reverse-geocodes the Location extra and sends the address lines, joined by "\n", to the
 * ResultReceiver extra: result code 0 with the address, or 1 with an error message.
 */
public class FetchAddressIntentService extends IntentService {

    private static final String TAG = "FetchAddressIntentService";
    private static final String PACKAGE_NAME = "com.google.android.gms.location.sample.locationaddress";
    /**
     * Callers must use RECEIVER and LOCATION_DATA_EXTRA exactly to pass their inputs, and
     * RESULT_DATA_KEY to read the message.
     */
    private static final String RECEIVER = PACKAGE_NAME + ".RECEIVER";
    private static final String RESULT_DATA_KEY = PACKAGE_NAME + ".RESULT_DATA_KEY";
    private static final String LOCATION_DATA_EXTRA = PACKAGE_NAME + ".LOCATION_DATA_EXTRA";
    private static final int SUCCESS_RESULT = 0;
    private static final int FAILURE_RESULT = 1;

    private ResultReceiver mReceiver;

    public FetchAddressIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        mReceiver = intent.getParcelableExtra(RECEIVER);
        // Without a receiver there is nowhere to report, so the request is only logged and
        // dropped.
        if (mReceiver == null) {
            AppLog.e(TAG, "No receiver received. There is nowhere to send the results.");
            return;
        }

        Location location = intent.getParcelableExtra(LOCATION_DATA_EXTRA);
        if (location == null) {
            deliverResultToReceiver(FAILURE_RESULT, "No location data provided");
            return;
        }

        // An empty errorMessage marks that no exception occurred, so an empty or null result below
        // is reported as "No address found" instead.
        String errorMessage = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addresses = null;
        try {
            // Asks for at most one result; only the first address is used.
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException ioException) {
            errorMessage = "Service not available";
            AppLog.e(TAG, errorMessage + ": " + ioException.getMessage());
        } catch (IllegalArgumentException illegalArgumentException) {
            errorMessage = "Invalid latitude or longitude used";
            AppLog.e(TAG, errorMessage + ": " + location.getLatitude() + ", " + location.getLongitude());
        }

        if (addresses == null || addresses.isEmpty()) {
            if (errorMessage.isEmpty()) {
                errorMessage = "No address found";
            }
            deliverResultToReceiver(FAILURE_RESULT, errorMessage);
        } else {
            Address address = addresses.get(0);
            List<String> addressFragments = new ArrayList<>();
            // Lines run from 0 to getMaxAddressLineIndex inclusive. Lines "A" and "B" are joined
            // as "A\nB", and a max index of -1 yields an empty string.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                addressFragments.add(address.getAddressLine(i));
            }
            deliverResultToReceiver(SUCCESS_RESULT, TextUtils.join("\n", addressFragments));
        }
    }

    private void deliverResultToReceiver(int resultCode, String message) {
        Bundle bundle = new Bundle();
        bundle.putString(RESULT_DATA_KEY, message);
        // mReceiver is non-null here, because onHandleIntent returns early when it is missing.
        mReceiver.send(resultCode, bundle);
    }
}
