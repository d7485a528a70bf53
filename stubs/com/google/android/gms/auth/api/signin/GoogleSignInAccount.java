// Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInAccount: the
// account an account picker returned, read from its result Intent (see GoogleSignInApi's EXTRA_ names).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

public final class GoogleSignInAccount {
    private final Intent data;

    GoogleSignInAccount(Intent data) {
        this.data = data;
    }

    public String getEmail() {
        return data.getStringExtra(GoogleSignInApi.EXTRA_EMAIL);
    }

    public String getGivenName() {
        return data.getStringExtra(GoogleSignInApi.EXTRA_GIVEN_NAME);
    }

    public String getFamilyName() {
        return data.getStringExtra(GoogleSignInApi.EXTRA_FAMILY_NAME);
    }

    public String getIdToken() {
        return data.getStringExtra(GoogleSignInApi.EXTRA_ID_TOKEN);
    }

    public Uri getPhotoUrl() {
        String url = data.getStringExtra(GoogleSignInApi.EXTRA_PHOTO_URL);
        return url == null ? null : Uri.parse(url);
    }
}
