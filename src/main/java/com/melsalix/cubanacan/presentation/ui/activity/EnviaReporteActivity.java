/*
 * Shows a crash report passed in the REPORTE_TEXT extra above a comment box. Accept stores a
 * Report built from both and calls the application's sendReport; cancel just closes.
 */
package com.melsalix.cubanacan.presentation.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.melsalix.cubanacan.CubanacanApplication;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.util.crash.db.Report;

/**
 * Shown after a crash with the report CrashReportSender built: the user adds a comment and sends
 * it, which saves the report and sends the unsent ones before the app ends; or cancels.
 */
public class EnviaReporteActivity extends LocaleLanguajeActivity {

    /**
     * Intent extra key for the report text that is both shown and saved.
     */
    public static final String REPORTE_TEXT = "reporte_text";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_envia_reporte);
        // A touch outside the window does not close it, so only the buttons or back leave this
        // screen.
        setFinishOnTouchOutside(false);
        final String reporte = getIntent().getStringExtra(REPORTE_TEXT);
        final EditText comentario = (EditText) findViewById(R.id.comentario);
        ((TextView) findViewById(R.id.reporte)).setText(reporte);

        ((AppCompatButton) findViewById(R.id.btnCancelar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is stored on cancel.
                finish();
            }
        });
        ((AppCompatButton) findViewById(R.id.btnAceptar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment is read at the click, so it holds what was typed, and the time is
                // that of the click.
                Report report = new Report(false, System.currentTimeMillis(), comentario.getText().toString(), reporte);
                report.setType(Report.TYPE_INTERN_APP);
                report.save();
                CubanacanApplication.getInstance().sendReport(true);
            }
        });
    }
}
