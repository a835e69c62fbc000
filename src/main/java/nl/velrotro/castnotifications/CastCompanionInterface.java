/*
 * Declares three methods for implementers: one takes a Cast SDK CastDevice, one returns a boolean,
 * one takes MediaInfo.
 */
package nl.velrotro.castnotifications;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;

public interface CastCompanionInterface {
    void onDeviceSelected(CastDevice device);
    boolean isApplicationConnected();
    void loadMedia(MediaInfo mediaInfo);
}
