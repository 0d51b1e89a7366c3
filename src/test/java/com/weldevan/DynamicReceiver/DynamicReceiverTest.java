/*
 * Tests DynamicReceiver's static API under Robolectric against a freshly set-up Activity. Each
 * test either sends or directly delivers an auth intent carrying "Extra" and "Timestamp" and then
 * reads the static received value, except the last, which inspects the app-ready broadcast.
 */
package com.weldevan.DynamicReceiver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynamicReceiverTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final long now = System.currentTimeMillis();

    private void sendAuth(String extra, long timestamp) {
        activity.sendBroadcast(new Intent("com.weldevan.motar3d.auth").putExtra("Extra", extra).putExtra("Timestamp", timestamp));
        // Broadcast delivery is queued on the main looper, so idling it runs any registered
        // onReceive before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void keepsFreshValue() {
        DynamicReceiver.registerReceiver(activity);
        sendAuth("fresh", now);
        assertEquals("fresh", DynamicReceiver.getReceivedData());
    }

    @Test
    public void ignoresStaleOrOtherIntent() {
        DynamicReceiver.registerReceiver(activity);
        // The timestamp is six minutes old, which the test expects to be rejected; checking
        // inequality keeps the result independent of whatever the static value held before.
        sendAuth("stale", now - 6 * 60 * 1000);
        assertNotEquals("stale", DynamicReceiver.getReceivedData());
        // Calling onReceive directly bypasses registration, so only the receiver's own action
        // check can reject the "other" intent.
        DynamicReceiver.instance.onReceive(activity, new Intent("other").putExtra("Extra", "other").putExtra("Timestamp", now));
        assertNotEquals("other", DynamicReceiver.getReceivedData());
    }

    @Test
    public void unregisteredTakesNothing() {
        DynamicReceiver.registerReceiver(activity);
        DynamicReceiver.unregisterReceiver(activity);
        sendAuth("late", now);
        assertNotEquals("late", DynamicReceiver.getReceivedData());
    }

    @Test
    public void sendsAppReady() {
        DynamicReceiver.sendAppReadyIntent(activity);
        // The shadow application records sent broadcasts; index 0 is the only one this test sends.
        Intent sent = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.weldevan.VRPortal", sent.getPackage());
        assertEquals("com.weldevan.motar3d.appready", sent.getAction());
        assertEquals(activity.getPackageName(), sent.getStringExtra("senderPackage"));
    }
}
