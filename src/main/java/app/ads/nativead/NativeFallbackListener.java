/*
 * Lets a caller act on a failed native load in place of hiding the container.
 */
package app.ads.nativead;

public interface NativeFallbackListener {
    void onFallback();
}
