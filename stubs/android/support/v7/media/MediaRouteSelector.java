/* Stand-in for the support library's MediaRouteSelector. */
package android.support.v7.media;

public final class MediaRouteSelector {
}
