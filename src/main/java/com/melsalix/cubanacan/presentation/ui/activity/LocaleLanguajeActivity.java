package com.melsalix.cubanacan.presentation.ui.activity;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import com.melsalix.cubanacan.CubanacanApplication;

import java.util.Locale;

/**
 * Base of the app's screens: shows them in the language stored under "codification" (e.g. "es_ES")
 * and keeps CubanacanApplication's current activity, which ThreadExecutor and exitApplication use.
 */
public abstract class LocaleLanguajeActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        String[] codification = CubanacanApplication.getInstance().getCodification().split("_");
        Locale locale = codification.length > 1 ? new Locale(codification[0], codification[1]) : new Locale(codification[0]);
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.setLocale(locale);
        super.attachBaseContext(newBase.createConfigurationContext(configuration));
    }

    @Override
    protected void onResume() {
        super.onResume();
        CubanacanApplication.getInstance().setCurrentActivity(this);
    }
}
