/* Stand-in for the support library's MediaRouter; addRoute and removeRoute play cast devices. */
package android.support.v7.media;

import android.content.Context;
import android.os.Bundle;

import java.util.*;

public final class MediaRouter {
	public static final int CALLBACK_FLAG_REQUEST_DISCOVERY = 4;
	private static final MediaRouter sInstance = new MediaRouter();
	private final Set<Callback> mCallbacks = new LinkedHashSet<>();
	private final List<RouteInfo> mRoutes = new ArrayList<>();

	public static MediaRouter getInstance(Context context) {
		return sInstance;
	}

	public List<RouteInfo> getRoutes() {
		return mRoutes;
	}

	/**
	 * Ignores the selector and flags, so every callback hears every route. The support library
	 * instead filters route events by the selector and uses the flags to control discovery.
	 */
	public void addCallback(MediaRouteSelector selector, Callback callback, int flags) {
		mCallbacks.add(callback);
	}

	public void removeCallback(Callback callback) {
		mCallbacks.remove(callback);
	}

	public void addRoute(RouteInfo route) {
		mRoutes.add(route);
		mCallbacks.forEach(callback -> callback.onRouteAdded(this, route));
	}

	public void removeRoute(RouteInfo route) {
		mRoutes.remove(route);
		mCallbacks.forEach(callback -> callback.onRouteRemoved(this, route));
	}

	public static final class RouteInfo {
		private final String mId;
		private final Bundle mExtras;

		public RouteInfo(String id, Bundle extras) {
			mId = id;
			mExtras = extras;
		}

		public String getId() { return mId; }
		public String getName() { return mId; }
		public Bundle getExtras() { return mExtras; }
	}

	public abstract static class Callback {
		public void onRouteAdded(MediaRouter router, RouteInfo route) {}

		public void onRouteRemoved(MediaRouter router, RouteInfo route) {}
	}
}
