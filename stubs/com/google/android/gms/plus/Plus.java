// Stand-in for Google Play services' com.google.android.gms.plus.Plus (Google+, shut down and not
// served): only the constants FragmentLogin passes to GoogleApiClient.Builder.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class Plus {
    public static final Api<Void> API = new Api<>();
    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");

    private Plus() {
    }
}
