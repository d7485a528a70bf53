/*
 * Settings screen whose one option is the interface language. On start it finds the active
 * language code in the cod_idiomas array and shows the label at the same index of the lang array,
 * so both arrays must list languages in the same order. Tapping the row opens a single-choice
 * dialog. A choice is committed to the default shared preferences under "codification", and the
 * screen's result becomes RESULT_OK.
 */
package com.melsalix.cubanacan.presentation.ui.activity;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.melsalix.cubanacan.CubanacanApplication;
import com.melsalix.cubanacan.R;

public class ConfiguracionActivity extends LocaleLanguajeActivity {

    private LinearLayout lenguaje;
    private TextView nameLenguaje;
    private int position;

    /**
     * Request code under which callers can start this screen for a result.
     */
    public static final int REQUEST_CONFIGURACION = 56;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuracion);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.activity_configuracion));
        lenguaje = (LinearLayout) findViewById(R.id.lenguaje);
        nameLenguaje = (TextView) findViewById(R.id.nameLenguaje);

    }

    @Override
    protected void onStart() {
        super.onStart();

        final String cod_lang[] = getResources().getStringArray(R.array.cod_idiomas);
        final String[] lang = getResources().getStringArray(R.array.lang);
        String code =  CubanacanApplication.getInstance().getCodification();
        // Falls back to the last entry when the current code matches none; for example, with three
        // codes and no match, position stays 2.
        position = cod_lang.length-1;
        for(int i=0;i<cod_lang.length;i++) {
            if(TextUtils.equals(cod_lang[i],code)) {
                position=i;
                break;
            }
        }
        nameLenguaje.setText(lang[position]);
        lenguaje.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up again on each tap, since the code may have changed since onStart, so
                // the dialog preselects the current language.
                String code =  CubanacanApplication.getInstance().getCodification();
                position = cod_lang.length-1;
                for(int i=0;i<cod_lang.length;i++) {
                    if(TextUtils.equals(cod_lang[i],code)) {
                        position=i;
                        break;
                    }
                }
                new MaterialDialog.Builder(ConfiguracionActivity.this)
                        .title(getString(R.string.lenguaje))
                        .items(lang)
                        .theme(Theme.LIGHT)
                        .itemsCallbackSingleChoice(position,new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                // commit() writes synchronously, so the preference is stored
                                // before the result is set and the dialog closes.
                                PreferenceManager.getDefaultSharedPreferences(ConfiguracionActivity.this).edit().
                                        putString("codification", cod_lang[which]).commit();
                                nameLenguaje.setText(lang[which]);
                                setResult(RESULT_OK);
                                dialog.dismiss();
                                // Returning true accepts the selection.
                                return true;
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            setResult(RESULT_CANCELED);
        }
        return super.onOptionsItemSelected(item);
    }
}
