package com.melsalix.tpv.presentation.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Base of the payment screens: takes the language the caller puts under "locale" (e.g. "es") into
 * {@link #language} and shows the screen in it.
 */
public abstract class LocaleLanguageActivity extends AppCompatActivity {

    protected String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        language = getIntent().getStringExtra(TPVActivity.LOCALE);
        if (!TextUtils.isEmpty(language)) {
            Configuration configuration = getResources().getConfiguration();
            configuration.setLocale(new Locale(language));
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        }
    }
}
