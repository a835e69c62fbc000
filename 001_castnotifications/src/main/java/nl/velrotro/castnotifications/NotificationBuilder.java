package nl.velrotro.castnotifications;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import org.json.JSONObject;

/**
 * Fills a supplied NotificationCompat.Builder for each notification state; the caller keeps the
 * builder and posts the result.
 */
public interface NotificationBuilder {

	/**
	 * Builds a cast notification.
	 */
	void build(Context context, NotificationCompat.Builder builder, int castNotificationId,
			String title, String routeId, long notificationTime,
			@Nullable JSONObject customData, boolean errorResumeAdded);

	/**
	 * Builds a "Connecting..." notification.
	 */
	void buildForConnecting(Context context, NotificationCompat.Builder builder,
			int castNotificationId, String title, long notificationTime,
			@Nullable JSONObject customData, String routeId);

	/**
	 * Builds a notification that shows an error state on connection failure.
	 */
	void buildForError(Context context, NotificationCompat.Builder builder, int castNotificationId,
			String title, String routeId, long notificationTime,
			@Nullable JSONObject customData);
}
