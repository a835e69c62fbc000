/*
 * Holds one cast notification: its id, title, media to load once connected, optional custom data,
 * creation time, and whether a failed connection re-added it.
 */
package nl.velrotro.castnotifications;

import com.google.android.gms.cast.MediaInfo;

import org.json.JSONObject;

final class CastNotification {
	final int id;
	final String title;
	final MediaInfo mediaInfo;
	final JSONObject customData;
	final long time = System.currentTimeMillis();
	boolean errorResumeAdded;

	CastNotification(int id, String title, MediaInfo mediaInfo, JSONObject customData) {
		this.id = id;
		this.title = title;
		this.mediaInfo = mediaInfo;
		this.customData = customData;
	}
}
