/*
 * Posts or removes status-bar notifications in response to two broadcast actions, keyed by the
 * integer NOTIFICATION_ID extra. For the send action, id 102 builds an ongoing privacy
 * notification whose tap opens an activity in another package, id 104 builds a plain notification,
 * and any other id posts nothing. For the cancel action, the given id is cancelled, so a sender
 * must reuse the id it posted with.
 */
package com.motorola.blur.setupsettings;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationManageReceiver
extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Notification notification = null;
        // A missing extra yields 0, which matches neither case, so a send posts nothing while a
        // cancel targets id 0.
        int notificationID = intent.getIntExtra("NOTIFICATION_ID", 0);
        String action = intent.getAction();
        if ("com.motorola.blur.action.SEND_NOTIFICATION".equals(action)) {
            switch (notificationID) {
                case 102: {
                    Notification.Builder builder = new Notification.Builder(context);
                    builder.setTicker(context.getString(R.string.privacy_notification_title));
                    builder.setContentTitle(context.getString(R.string.privacy_notification_title));
                    builder.setContentText(context.getString(R.string.privacy_notification_text));
                    Intent notificationIntent = new Intent();
                    notificationIntent.setClassName("com.motorola.blur.setup", "com.motorola.blur.privacy.PrivacyPolicyActivity");
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    notificationIntent.putExtra("notification_id", 102);
                    builder.setContentIntent(PendingIntent.getActivity(context, 0, notificationIntent, 0));
                    builder.setSmallIcon(R.drawable.stat_sys_secure);
                    // Ongoing with no auto-cancel means it stays until a cancel broadcast arrives
                    // with id 102.
                    builder.setOngoing(true);
                    builder.setAutoCancel(false);
                    notification = builder.getNotification();
                    break;
                }
                // Being the last case, 104 needs no break to avoid running into other code.
                case 104: {
                    Notification.Builder builder = new Notification.Builder(context);
                    builder.setContentTitle(context.getString(R.string.transient_notification_title));
                    builder.setContentText(context.getString(R.string.transient_notification_text));
                    builder.setSmallIcon(R.drawable.ic_notification_open);
                    notification = builder.getNotification();
                }
            }
            // Null here means the id was neither 102 nor 104.
            if (notification != null) {
                NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                // The notification id doubles as the notification tag, so posting 102 twice
                // replaces rather than stacks.
                notificationManager.notify(notificationID, notification);
            }
        } else if ("com.motorola.blur.action.CANCAL_NOTIFICATION".equals(action)) {
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancelling an id with nothing posted under it has no visible effect.
            notificationManager.cancel(notificationID);
        }
    }
}
