// Stand-in for CookieBar2's org.aviran.cookiebar2.OnActionClickListener (modified 1.0.x API, not on Maven Central).
package org.aviran.cookiebar2;

/** Called when the cookie's action button is tapped. */
public interface OnActionClickListener {
    void onClick();
}
