// Stand-in for CookieBar2's org.aviran.cookiebar2.OnDismissCookieListener (modified 1.0.x API, not on Maven Central).
package org.aviran.cookiebar2;

/** Called once when the cookie is removed from the screen. */
public interface OnDismissCookieListener {
    void onDismiss();
}
