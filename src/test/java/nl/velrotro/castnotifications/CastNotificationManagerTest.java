/*
 * Drives one manager through routes appearing and vanishing, the screen turning off, a tap whose
 * connection times out and a second tap that connects. A single dynamic proxy plays both builder
 * and companion, recording each call's last argument under the method name.
 */
package nl.velrotro.castnotifications;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.NotificationManager;
import android.content.*;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.lang.reflect.Proxy;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class CastNotificationManagerTest {
	@Test
	public void notificationsFollowRoutesAndATapCasts() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Map<String, Object> calls = new HashMap<>();
		// Calls without arguments, here isApplicationConnected, answer whether "connected" has
		// been stored. Every other call stores its last argument, so build's entry holds the error
		// flag.
		Object app = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {NotificationBuilder.class,
				CastCompanionInterface.class}, (proxy, method, args) -> args == null ? calls.containsKey("connected")
						: calls.put(method.getName(), args[args.length - 1]));
		MediaRouter router = MediaRouter.getInstance(context);
		ShadowNotificationManager posted = shadowOf(context.getSystemService(NotificationManager.class));
		Bundle extras = new Bundle();
		new CastDevice().putInBundle(extras);
		// Sticky, so the manager's receiver gets a connected Wi-Fi state.
		context.sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(
				WifiManager.EXTRA_NETWORK_INFO,
				ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, State.CONNECTED)));
		new CastNotificationManager(context, null, (NotificationBuilder) app, (CastCompanionInterface) app)
				.notify(1, "Movie", null, null);
		router.addRoute(new MediaRouter.RouteInfo("living", extras));
		router.addRoute(new MediaRouter.RouteInfo("kitchen", null));
		assertEquals(2, posted.size());
		router.removeRoute(router.getRoutes().get(1));
		// Screen-off stops discovery, so the hall route added next gets no copy and only living's
		// remains.
		context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idleMainLooper();
		router.addRoute(new MediaRouter.RouteInfo("hall", null));
		assertEquals(1, posted.size());
		posted.getNotification("living", 1).contentIntent.send();
		// All twenty checks fail, so the error notification shows and the notification is re-added
		// with its flag set, which build records as true.
		idleMainLooper(20, SECONDS);
		assertNotNull(calls.get("onDeviceSelected"));
		assertEquals(true, calls.get("build"));
		posted.getNotification("living", 1).contentIntent.send();
		// Set after the second tap, so its first check loads the media and cancels every copy.
		calls.put("connected", true);
		idleMainLooper(1, SECONDS);
		assertTrue(calls.containsKey("loadMedia"));
		assertEquals(0, posted.size());
	}
}
