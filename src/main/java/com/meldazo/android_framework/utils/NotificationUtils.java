package com.meldazo.android_framework.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class NotificationUtils {
    /**
     * Removes Notification from the status bar
     * @param context context
     * @param id id of the notification post which you want to remove
     */
    public static void removeNotification(Context context, int id) {
        // id must match the one passed to notify when the notification was posted.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
    }

    /**
     * returns NotificationCompat Builder containing basic fields
     * @param context context
     * @param title title of the notification
     * @param message message or content text of the notification
     * @param smallIcon icon to be shown
     * @param autoCancel autoCancel true or false
     * @param intent attach an intent to notification post , can be null
     * @return the prepared builder
     */
    public static NotificationCompat.Builder initBasicBuilder (Context context, String title,String message, int smallIcon, boolean autoCancel, Intent intent){
        // Prepare intent which is triggered if the
        // notification is selected
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        // A small icon is required, or the notification is not shown.
        notificationBuilder.setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(autoCancel);
        if (intent!=null){
            // Request code 0 and flags 0 return any existing PendingIntent whose Intent is equal
            // apart from extras. A later intent differing only in extras therefore keeps the
            // earlier extras.
            PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, 0);
            notificationBuilder.setContentIntent(pIntent);
        }
        return notificationBuilder;

    }


    /**
     * Shows notification to the user with sound,light and vibration enabled
     *
     * @param context   context
     * @param title     title of the notification
     * @param message   message of the notification
     * @param smallIcon icon to be displayed
     */

    public static void showNotification(Context context, String title, String message, int smallIcon, boolean autoCancel, Intent intent, int id) {
        NotificationCompat.Builder notificationBuilder = initBasicBuilder(context, title, message, smallIcon, autoCancel, intent);
        // Get an instance of the NotificationManager service
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Build the notification and post it
        Notification notification = notificationBuilder.build();

        // The defaults bits are added to the built notification, so lights, vibration and sound
        // apply whatever the builder set.
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_SOUND;
        // Posting again with the same id replaces the existing notification instead of adding one.
        notificationManager.notify(id, notification);

    }

    /**
     * The suppression covers Notification.PRIORITY_MAX below.
     */
    @SuppressWarnings("deprecation")
    public static void showNotification(Context context, String title, String message, int smallIcon, boolean autoCancel, Intent intent, int id, int iconId1, String titleIcon1, PendingIntent pendingIntent1, int iconId2, String titleIcon2, PendingIntent pendingIntent2) {

        NotificationCompat.Builder notificationBuilder = initBasicBuilder(context, title, message, smallIcon, autoCancel, intent);
        // Both actions are always added, in this order, so the first pair comes first.
        notificationBuilder.addAction(iconId1, titleIcon1,pendingIntent1);
        notificationBuilder.addAction(iconId2,titleIcon2,pendingIntent2);



        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder.setPriority(Notification.PRIORITY_MAX);
        // setWhen(0) replaces the post time on this notification with 0.
        notificationBuilder.setWhen(0);
        Notification notification = notificationBuilder.build();
        // for light,sound,vibration

        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notificationManager.notify(id, notification);
    }


}
