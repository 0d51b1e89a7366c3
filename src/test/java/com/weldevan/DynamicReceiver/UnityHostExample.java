/*
 * Drives the receiver end to end as a host app would: it registers, announces readiness, receives
 * an auth broadcast, prints what was stored and sent, then unregisters.
 */
package com.weldevan.DynamicReceiver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// Plays the Unity app's part; the auth broadcast stands in for VR Portal.
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() {
        // Routes Robolectric's log output to standard output so log lines appear in the run.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DynamicReceiver.registerReceiver(activity);
        DynamicReceiver.sendAppReadyIntent(activity);
        activity.sendBroadcast(new Intent("com.weldevan.motar3d.auth")
                .putExtra("Extra", System.getProperty("extra", "sample-token"))
                .putExtra("Timestamp", System.currentTimeMillis()));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("receivedData: " + DynamicReceiver.getReceivedData());
        // Index 0 is the app-ready intent because it was broadcast before the auth intent.
        Intent ready = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        System.out.println("sent: " + ready.getPackage() + " " + ready.getAction() + " senderPackage=" + ready.getStringExtra("senderPackage"));
        DynamicReceiver.unregisterReceiver(activity);
    }
}
