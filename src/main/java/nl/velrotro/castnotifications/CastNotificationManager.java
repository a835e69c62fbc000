/*
 * Posts a copy of every cast notification for every cast route while Wi-Fi is connected, tagged
 * with the route id, and casts to the route when a copy is tapped. notify and cancel go through
 * the anonymous helper, which owns the shared notifications map and reposts all of them over the
 * current routes. The Wi-Fi strategy tracks routes through MediaRouter callbacks and calls the
 * helper back whenever routes or Wi-Fi state change, and it keeps discovery running only while
 * Wi-Fi is up, the screen is on and some notification is active. A tap replaces the route copies
 * with one untagged connecting notification, then polls the companion once a second, up to 20
 * times, before loading the media or showing an error and reposting.
 */
package nl.velrotro.castnotifications;

import android.app.*;
import android.content.*;
import android.net.*;
import android.net.wifi.WifiManager;
import android.os.*;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v7.media.*;

import com.google.android.gms.cast.*;

import org.json.JSONObject;

import java.util.*;
import java.util.function.Consumer;

/**
 * Shows cast notifications per cast device on Wi-Fi and casts a tapped one.
 */
public class CastNotificationManager {
	/**
	 * Action of the tap intents; the receiver registered in the constructor handles it along with
	 * screen and Wi-Fi broadcasts.
	 */
	private static final String ACTION_TAP = "nl.velrotro.castnotifications.TAP";
	private final Context context;
	private final MediaRouteSelector selector;
	private final NotificationBuilder builder;
	private final CastCompanionInterface castCompanion;
	private final MediaRouter router;
	private final NotificationManager manager;
	/**
	 * Keyed by notification id, so notifying again with the same id replaces the earlier entry.
	 */
	private final Map<Integer, CastNotification> notifications = new HashMap<>();
	private final NotificationHelper helper = new NotificationHelper() {
		// Route ids that copies were last posted for; they are needed to cancel the tagged copies
		// once a route disappears.
		private Set<String> postedRoutes = new HashSet<>();
		// Used as the request code of each tap PendingIntent, because intents that differ only in
		// extras would otherwise reuse one PendingIntent and carry stale id and route extras.
		private int taps;

		// Reposts before telling the strategy that notifications are active, which may start
		// discovery.
		public void add(CastNotification notification, Map<String,String> availableRoutes) {
			notifications.put(notification.id, notification);
			postNotifications(availableRoutes);
			strategy.onActiveNotificationsChanged(true);
		}

		public void addAll(List<CastNotification> added, Map<String,String> availableRoutes) {
			added.forEach(notification -> add(notification, availableRoutes));
		}

		// Example: with {living, kitchen} posted and {living} available, kitchen's copy of every
		// id is cancelled and each notification is reposted under the tag living. A null map,
		// meaning Wi-Fi is down, cancels every tagged copy.
		public void postNotifications(Map<String,String> availableRoutes) {
			// The old set becomes the removal list, and postedRoutes gets a fresh set so that
			// removeAll cannot touch the new one.
			Set<String> gone = postedRoutes;
			postedRoutes = availableRoutes == null ? new HashSet<>() : new HashSet<>(availableRoutes.keySet());
			gone.removeAll(postedRoutes);
			gone.forEach(routeId -> notifications.keySet().forEach(id -> manager.cancel(routeId, id)));
			for (CastNotification n : notifications.values()) {
				for (String routeId : postedRoutes) {
					// Carries both the id and the route so that onTap can find the notification
					// and the device.
					Intent tap = new Intent(ACTION_TAP).putExtra("id", n.id).putExtra("routeId", routeId);
					post(routeId, n.id, compat -> {
						builder.build(context, compat, n.id, n.title, routeId, n.time, n.customData, n.errorResumeAdded);
						compat.setContentIntent(PendingIntent.getBroadcast(context, taps++, tap, PendingIntent.FLAG_IMMUTABLE));
					});
				}
			}
		}

		public boolean hasActiveNotifications() {
			return !notifications.isEmpty();
		}

		// Cancels the untagged connecting or error notification and each route copy, but leaves
		// telling the strategy to the outer cancel.
		public void cancel(int castNotificationId) {
			notifications.remove(castNotificationId);
			manager.cancel(castNotificationId);
			postedRoutes.forEach(routeId -> manager.cancel(routeId, castNotificationId));
		}
	};
	/**
	 * Initialised after helper, which reads it only inside its methods, so it is set before any of
	 * them can run.
	 */
	private final DiscoveryStrategy strategy = new WifiDiscoveryStrategy();

	public CastNotificationManager(Context context, MediaRouteSelector selector,
			NotificationBuilder builder, CastCompanionInterface castCompanion) {
		// The receiver is registered on the application context, while the router is taken from
		// the caller's context.
		this.context = context.getApplicationContext();
		this.selector = selector;
		this.builder = builder;
		this.castCompanion = castCompanion;
		router = MediaRouter.getInstance(context);
		manager = context.getSystemService(NotificationManager.class);
		IntentFilter filter = new IntentFilter(ACTION_TAP);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		this.context.registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				if (ACTION_TAP.equals(intent.getAction())) {
					// A missing or already cancelled id yields null, and onTap ignores it.
					onTap(notifications.get(intent.getIntExtra("id", 0)), intent.getStringExtra("routeId"));
				} else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
					strategy.onScreenTurnedOn();
				} else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
					strategy.onScreenTurnedOff();
				} else if (((NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO)).isConnected()) {
					strategy.onWifiConnected();
				} else {
					strategy.onWifiDisconnected();
				}
			}
		}, filter, Context.RECEIVER_NOT_EXPORTED);
	}

	public void notify(int id, String title, MediaInfo mediaInfo, @Nullable JSONObject customData) {
		// While Wi-Fi is down the routes are null, so no copy appears until the strategy reposts.
		helper.add(new CastNotification(id, title, mediaInfo, customData), strategy.getAvailableRoutes());
	}

	public void cancel(int id) {
		helper.cancel(id);
		// Once no notifications remain, this lets the strategy stop discovery.
		strategy.onActiveNotificationsChanged(helper.hasActiveNotifications());
	}

	private void onTap(CastNotification n, String routeId) {
		if (n != null) {
			// Hands the companion the CastDevice kept in the extras of the tapped route. If no
			// route matches, nothing is selected, but polling still runs.
			router.getRoutes().stream().filter(route -> route.getId().equals(routeId))
					.forEach(route -> castCompanion.onDeviceSelected(CastDevice.getFromBundle(route.getExtras())));
			helper.cancel(n.id);
			// Posted untagged, so it is not touched by the route cancellations and is replaced
			// later by the error notification under the same id.
			post(null, n.id, compat -> builder.buildForConnecting(context, compat, n.id, n.title, n.time, n.customData, routeId));
			awaitConnection(n, routeId, 20);
		}
	}

	/**
	 * Starting from 20, the checks run at 1 to 20 seconds. If the 20th check, made with checksLeft
	 * 1, still finds no connection, the error path runs.
	 */
	private void awaitConnection(CastNotification n, String routeId, int checksLeft) {
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			if (castCompanion.isApplicationConnected()) {
				castCompanion.loadMedia(n.mediaInfo);
				// Removes the connecting notification and updates the strategy.
				cancel(n.id);
			} else if (checksLeft > 1) {
				awaitConnection(n, routeId, checksLeft - 1);
			} else {
				post(null, n.id, compat -> builder.buildForError(context, compat, n.id, n.title, routeId, n.time, n.customData));
				// Set before re-adding, so that the reposted route copies are built with the error
				// flag.
				n.errorResumeAdded = true;
				helper.add(n, strategy.getAvailableRoutes());
			}
		}, 1000);
	}

	private void post(String tag, int id, Consumer<NotificationCompat.Builder> fill) {
		NotificationCompat.Builder compat = new NotificationCompat.Builder(context);
		fill.accept(compat);
		manager.notify(tag, id, compat.getNotification());
	}

	/**
	 * Keeps a map from route id to name for routes seen through MediaRouter callbacks, and exposes
	 * it only while Wi-Fi is connected.
	 */
	private class WifiDiscoveryStrategy extends MediaRouter.Callback implements DiscoveryStrategy {
		private final Map<String, String> routes = new HashMap<>();
		/**
		 * screenOn starts true because no screen broadcast arrives for the current state, while
		 * Wi-Fi counts as down until the state broadcast says otherwise.
		 */
		private boolean wifiConnected, screenOn = true, notificationsActive;

		public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
			routes.put(route.getId(), route.getName());
			routesChanged();
		}

		public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
			onRouteRemoved(router, route, true);
		}

		public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route, boolean removing) {
			routes.remove(route.getId());
			routesChanged();
		}

		public void onWifiConnected() {
			update(true);
		}

		public void onWifiDisconnected() {
			update(false);
		}

		/**
		 * Screen events keep the Wi-Fi state and only recheck whether discovery should run.
		 */
		public void onScreenTurnedOn() {
			screenOn = true;
			update(wifiConnected);
		}

		public void onScreenTurnedOff() {
			screenOn = false;
			update(wifiConnected);
		}

		public void onActiveNotificationsChanged(boolean hasActiveNotifications) {
			notificationsActive = hasActiveNotifications;
			update(wifiConnected);
		}

		public Map<String, String> getAvailableRoutes() {
			// Returns the live map rather than a copy, and null while Wi-Fi is down, which the
			// helper treats as no routes.
			return wifiConnected ? routes : null;
		}

		public void onBackgroundDiscoveryStopped() {
			// Drops routes the router no longer lists, and reposts only if one was removed.
			if (routes.keySet().removeIf(id -> router.getRoutes().stream().noneMatch(route -> route.getId().equals(id)))) {
				routesChanged();
			}
		}

		private void update(boolean wifi) {
			boolean wifiChanged = wifiConnected != wifi;
			wifiConnected = wifi;
			// Discovery needs all three conditions; losing any of them removes the callback and
			// prunes the stale routes.
			if (wifiConnected && screenOn && notificationsActive) {
				router.addCallback(selector, this, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY);
			} else {
				router.removeCallback(this);
				onBackgroundDiscoveryStopped();
			}
			// A change in Wi-Fi flips availability between null and the map, so the copies must be
			// reposted or cancelled.
			if (wifiChanged) {
				routesChanged();
			}
		}

		private void routesChanged() {
			helper.postNotifications(getAvailableRoutes());
		}
	}
}
