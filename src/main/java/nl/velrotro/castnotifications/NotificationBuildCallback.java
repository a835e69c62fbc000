package nl.velrotro.castnotifications;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import org.json.JSONObject;

/**
 * Makes it possible for you to customize the notifications.
 *
 * A {@link NotificationCompat.Builder} is given to your implementation of this interface,
 * where you can directly change it.
 */
public interface NotificationBuildCallback {

    /**
     * Called when a notification is built.
     */
    void
    onBuild(
        final Context context,
        final NotificationCompat.Builder builder,
        final int castNotificationId,
        final String title,
        final String routeId,
        final long notificationTime,
        @Nullable final JSONObject custom,
        final boolean errorResumeAdded
    );

    /**
     * Called when a connecting notification is built.
     */
    void
    onBuildForConnecting(
        final Context context,
        final NotificationCompat.Builder builder,
        final int castNotificationId,
        final String title,
        final long notificationTime,
        @Nullable final JSONObject custom,
        final String routeId
    );

    /**
     * Called when an error notification is built.
     */
    void
    onBuildForError(
        final Context context,
        final NotificationCompat.Builder builder,
        final int castNotificationId,
        final String title,
        final String routeId,
        final long notificationTime,
        @Nullable final JSONObject custom
    );
}
