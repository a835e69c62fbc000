/*
 * Declares how cast notifications are added, posted, checked and cancelled by id; adding and
 * posting each take a nullable map of available routes.
 */
package nl.velrotro.castnotifications;

import android.support.annotation.Nullable;

import java.util.List;
import java.util.Map;

interface NotificationHelper {

	void add(CastNotification notification, @Nullable Map<String,String> availableRoutes);

	void addAll(List<CastNotification> notifications, @Nullable Map<String,String> availableRoutes);

	void postNotifications(@Nullable Map<String,String> availableRoutes);

	boolean hasActiveNotifications();

	void cancel(int castNotificationId);
}
