/*
 * Broadcast receiver whose onReceive is empty, so any broadcast it receives is ignored.
 */
package com.galnerel.vournally.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkConnectionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
    }
}
