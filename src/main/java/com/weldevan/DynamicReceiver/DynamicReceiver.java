package com.weldevan.DynamicReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.Date;

public class DynamicReceiver extends BroadcastReceiver {
    private static final String TAG = "DynamicReceiver";
    private static String receivedData;
    public static DynamicReceiver instance;

    // Getter method to retrieve receivedData
    public static String getReceivedData() {
        return receivedData;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Check if the received intent matches the special action
        if (intent.getAction().equals("com.weldevan.motar3d.auth")) {
            Log.w(TAG, "Matching intent received");

            // Extract the extra value from the intent
            String extraValue = intent.getStringExtra("Extra");
            // Extract the timestamp from the intent
            long timestamp = intent.getLongExtra("Timestamp", 0);

            // Check if the intent is not older than 5 minutes
            long currentTime = new Date().getTime();
            if (currentTime - timestamp <= 5 * 60 * 1000) { // 5 minutes in milliseconds
                // Store the extra value in a static variable
                receivedData = extraValue;
            } else {
                Log.w(TAG, "Received intent is older than 5 minutes. Ignoring.");
                // The value carries auth data, so it is not written to the log
                Log.w(TAG, "intent value was discarded");
            }
        } else {
            Log.w(TAG, "Received intent does not match the desired action. Ignoring.");
        }
    }

    public static void registerReceiver(Object activity) {
        Log.w(TAG, "Receiver register called ...");
        Context context = (Context) activity;
        // Keep the new instance so it can be unregistered later
        instance = new DynamicReceiver();
        IntentFilter filter = new IntentFilter("com.weldevan.motar3d.auth");
        context.registerReceiver(instance, filter);
        Log.w(TAG, "Receiver register registered ...");
    }

    public static void unregisterReceiver(Object activity) {
        Context context = (Context) activity;
        // Unregister the instance stored by registerReceiver
        context.unregisterReceiver(instance);
        Log.w(TAG, "Receiver register unregistered ...");
    }

    public static void sendAppReadyIntent(Object activity) {
        Context context = (Context) activity;
        Intent appReadyIntent = new Intent();
        appReadyIntent.setPackage("com.weldevan.VRPortal");  // Set the target package
        appReadyIntent.setAction("com.weldevan.motar3d.appready");
        appReadyIntent.putExtra("senderPackage", context.getPackageName());

        // Send the broadcast
        context.sendBroadcast(appReadyIntent);
        Log.w(TAG, "intent sent in plugin ...");
    }

}
