/* Stand-in for the support library's Nullable. */
package android.support.annotation;

public @interface Nullable {
}
