/*
 * Robolectric tests that drive the application through broadcast intents and check what it posts
 * to the shadow notification manager. Every broadcast goes through send, which also drains the
 * main looper, so the receiver has run before any assertion reads notifications. The tests cover
 * the static context being cleared on terminate, ongoing and dismissible notifications, cancelling
 * by id, and ignoring a missing or unhandled id.
 */
package com.motorola.blur.setupsettings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric builds a fresh application for each test, so this manager starts empty and the
     * size check in the last test can expect zero.
     */
    private final ShadowNotificationManager manager = shadowOf(app.getSystemService(android.app.NotificationManager.class));

    private void send(String action, Integer id) {
        Intent intent = new Intent("com.motorola.blur.action." + action);
        if (id != null) intent.putExtra("NOTIFICATION_ID", id);
        app.sendBroadcast(intent);
        // Broadcasts are delivered through the main looper, so without idle() no receiver would
        // have run and every lookup would return null.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startSharesBlurAppUntilTerminate() throws Exception {
        assertTrue(app instanceof BlurApp);
        // The holder is private and static, so it is read by reflection, and get(null) needs no
        // instance.
        Field context = ContextUtil.class.getDeclaredField("sContext");
        context.setAccessible(true);
        assertSame(app, context.get(null));
        app.onTerminate();
        assertNull(context.get(null));
    }

    @Test
    public void privacyNotificationIsOngoingAndOpensThePolicy() {
        send("SEND_NOTIFICATION", 102);
        Notification n = manager.getNotification(102);
        assertEquals("Privacy policy", n.tickerText);
        assertEquals("Privacy policy", shadowOf(n).getContentTitle());
        assertEquals("Tap to read the privacy policy.", shadowOf(n).getContentText());
        assertEquals(R.drawable.stat_sys_secure, n.getSmallIcon().getResId());
        // A nonzero masked value means the ongoing bit is set, so the user can't swipe this one
        // away.
        assertNotEquals(0, n.flags & Notification.FLAG_ONGOING_EVENT);
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("com.motorola.blur.privacy.PrivacyPolicyActivity", tap.getComponent().getClassName());
        // The tap intent carries the id under a lowercase key, not the broadcast's
        // NOTIFICATION_ID.
        assertEquals(102, tap.getIntExtra("notification_id", 0));
    }

    @Test
    public void transientNotificationCanBeDismissed() {
        send("SEND_NOTIFICATION", 104);
        Notification n = manager.getNotification(104);
        assertEquals("Setup", shadowOf(n).getContentTitle());
        assertEquals("Setup is not yet finished.", shadowOf(n).getContentText());
        assertEquals(R.drawable.ic_notification_open, n.getSmallIcon().getResId());
        assertEquals(0, n.flags & Notification.FLAG_ONGOING_EVENT);
    }

    @Test
    public void cancelRemovesOnlyThatNotification() {
        send("SEND_NOTIFICATION", 102);
        send("SEND_NOTIFICATION", 104);
        // With both ids posted, this shows the cancel removes only 104 and leaves 102.
        send("CANCAL_NOTIFICATION", 104);
        assertNull(manager.getNotification(104));
        assertNotNull(manager.getNotification(102));
    }

    @Test
    public void sendWithNoOrUnknownIdPostsNothing() {
        send("SEND_NOTIFICATION", null);
        // A null id sends no extra, and 103 is not one of the handled ids, so neither broadcast
        // should post anything.
        send("SEND_NOTIFICATION", 103);
        assertEquals(0, manager.size());
    }
}
