package nl.velrotro.castnotifications;

import android.content.Context;
import android.support.v4.app.NotificationCompat;

/**
 * Callback that fills in a caller-supplied NotificationCompat.Builder for three states: normal
 * playback, connecting, and error. The builder is passed in rather than returned, so
 * implementations configure it in place. Only build receives isPlaying; the connecting and error
 * variants carry no playback state.
 */
public interface NotificationBuilder {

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
