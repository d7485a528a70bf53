/*
 * Installs a CA certificate bundled as a raw resource through the system KeyChain installer, from
 * a dialog-style screen that shows explanatory HTML in a WebView. An application-wide flag is set
 * while the screen is open. The two buttons are the only way out: Cancel clears the flag and exits
 * the whole app, while Accept launches the installer and, once that reports success, finishes with
 * RESULT_OK and clears the flag.
 */
package com.melsalix.cubanacan.presentation.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.security.KeyChain;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.melsalix.cubanacan.CubanacanApplication;
import com.melsalix.cubanacan.R;

import org.apache.commons.io.IOUtils;

/**
 * Clase encargada de darle solución a la seguridad de la app, cargando el certificado
 */
public class CertificadoActivity extends AppCompatActivity {

    /**
     * Request code for starting this screen for a result; DestinoActivity reloads its destination
     * when this code returns RESULT_OK.
     */
    public static int CERTIFICATE_INSTALL = 47;
    /**
     * Sent as KeyChain.EXTRA_NAME, the name proposed for the certificate in the system install
     * dialog.
     */
    private static final String TAG = "DIGICERT HOTELES CUBANACAN";

    private AppCompatButton btnCancelar;
    private AppCompatButton btnAceptar;
    private WebView webView;
    private static int REQUEST_CA_INSTALL = 46;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CubanacanApplication.getInstance().setInstanceCertificate(true);
        setContentView(R.layout.activity_certificado_dialog);

        btnCancelar = (AppCompatButton)findViewById(R.id.btnCancelar);
        btnAceptar = (AppCompatButton)findViewById(R.id.btnAceptar);
        webView = (WebView)findViewById(R.id.webViewId);

        // Together with the empty onBackPressed, this leaves the two buttons as the only exits.
        setFinishOnTouchOutside(false);
        init();
    }

    private void init(){

        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                CubanacanApplication.getInstance().setInstanceCertificate(false);
                CubanacanApplication.getInstance().exitApplication();
            }
        });

        btnAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The whole resource is read into memory so its bytes can travel as an intent
                    // extra.
                    byte[] keychain = IOUtils.toByteArray(CubanacanApplication
                            .getInstance().getResources().openRawResource(R.raw.trusted_ca));
                    Intent installIntent = KeyChain.createInstallIntent();
                    installIntent.putExtra(KeyChain.EXTRA_CERTIFICATE,keychain);
                    installIntent.putExtra(KeyChain.EXTRA_NAME, TAG);
                    startActivityForResult(installIntent, REQUEST_CA_INSTALL);
                } catch (Exception e) { }
            }
        });

        String html = getString(R.string.instalar_cert);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDefaultFontSize(15);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as backing out of the installer, keeps this screen open so
        // Accept can be tried again.
        if ( resultCode == RESULT_OK && requestCode == REQUEST_CA_INSTALL) {
            setResult(RESULT_OK);
            finish();
            CubanacanApplication.getInstance().setInstanceCertificate(false);
        }
    }

    @Override
    public void onBackPressed() {
        // omitir por completo la accion del boton
    }

}
