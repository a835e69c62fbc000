package nl.velrotro.castnotifications;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import org.json.JSONObject;

/**
 * Fills a supplied NotificationCompat.Builder for each notification state; the caller keeps the
 * builder and posts the result.
 *
 * Callback that fills in a caller-supplied NotificationCompat.Builder for three states: normal
 * playback, connecting, and error. The builder is passed in rather than returned, so
 * implementations configure it in place. Only build receives isPlaying; the connecting and error
 * variants carry no playback state.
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

	/**
	 * Implement this to provide a custom notification.
	 *
	 * @param context    The context to use.
	 * @param builder    The builder to use.
	 * @param smallIcon  The small icon resource id.
	 * @param title      The title.
	 * @param text       The text.
	 * @param isPlaying  Whether the Chromecast is currently playing back the media.
	 */
	void build (Context context, NotificationCompat.Builder builder, int smallIcon, String title, String text, boolean isPlaying);

	/**
	 * Implement this to provide a custom notification when connecting.
	 *
	 * @param context    The context to use.
	 * @param builder    The builder to use.
	 * @param smallIcon  The small icon resource id.
	 * @param title      The title.
	 * @param text       The text.
	 */
	void buildForConnecting (Context context, NotificationCompat.Builder builder, int smallIcon, String title, String text);

	/**
	 * Implement this to provide a custom notification for errors.
	 *
	 * @param context    The context to use.
	 * @param builder    The builder to use.
	 * @param smallIcon  The small icon resource id.
	 * @param title      The title.
	 * @param text       The text.
	 */
	void buildForError (Context context, NotificationCompat.Builder builder, int smallIcon, String title, String text);
}
