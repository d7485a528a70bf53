package com.melsalix.cubanacan;

import android.provider.Settings;

/**
 * The app as a device runs it: every device has an ANDROID_ID, which Robolectric leaves unset.
 */
public class TestCubanacanApplication extends CubanacanApplication {

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        super.onCreate();
    }
}
