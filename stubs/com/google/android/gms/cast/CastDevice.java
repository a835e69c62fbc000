/* Stand-in for Play services' CastDevice, kept in a route's extras. */
package com.google.android.gms.cast;

import android.os.Bundle;

import java.io.Serializable;

public final class CastDevice implements Serializable {
	public static CastDevice getFromBundle(Bundle extras) {
		// Null extras throw here; Play services returns null.
		return (CastDevice) extras.getSerializable("castDevice");
	}

	public void putInBundle(Bundle extras) {
		extras.putSerializable("castDevice", this);
	}
}
