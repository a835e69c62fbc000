/* Stand-in for Play services' MediaInfo. */
package com.google.android.gms.cast;

public final class MediaInfo {
}
