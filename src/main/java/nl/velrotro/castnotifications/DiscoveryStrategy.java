/*
 * Declares the callbacks a discovery policy receives for media-router route changes, Wi-Fi and
 * screen state, and notification activity, plus a query for the routes it currently holds.
 */
package nl.velrotro.castnotifications;

import android.support.v7.media.MediaRouter;

import java.util.Map;

interface DiscoveryStrategy {

	void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route);

	void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route, boolean removing);

	void onWifiConnected();

	void onWifiDisconnected();

	void onScreenTurnedOn();

	void onScreenTurnedOff();

	void onActiveNotificationsChanged(boolean hasActiveNotifications);

	Map<String, String> getAvailableRoutes();

	void onBackgroundDiscoveryStopped();
}
