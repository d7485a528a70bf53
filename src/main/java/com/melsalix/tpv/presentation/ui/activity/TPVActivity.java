/*
 * Runs a card payment inside a WebView. onCreate validates the Intent extras, then loadWebView
 * builds a hidden HTML form from the reservation's payment data and submits it by POST to the
 * dispatch URL as soon as the page loads. onPrepareTpvDataSuccessful builds the same form from a
 * TPVResponse instead. The TpvWebViewClient is given the OK and KO URLs and this activity as its
 * listener, and reports outcomes through onGetUrlOk, onGetUrlKo and onGetError. Each of these
 * shows a non-cancelable dialog and finishes, with RESULT_OK only for the OK case; pressing back
 * asks before leaving with RESULT_CANCELED.
 */
package com.melsalix.tpv.presentation.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.melsalix.tpv.R;
import com.melsalix.tpv.domain.model.ReservationResponse;
import com.melsalix.tpv.domain.model.TPVInfoRequest;
import com.melsalix.tpv.domain.model.TPVResponse;
import com.melsalix.tpv.presentation.presenter.TPVActivityPresenter;
import com.melsalix.tpv.presentation.ui.customviews.TpvWebViewClient;
import com.melsalix.tpv.presentation.ui.customviews.listeners.WebViewCallBack;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcels;

public class TPVActivity extends LocaleLanguageActivity
        implements TPVActivityPresenter.View, WebViewCallBack, DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    public static final int REQUEST_TPV = 6574;

    /**
     * Intent extra keys: onCreate throws ExceptionInInitializerError unless TITULAR_FULLNAME,
     * TPV_INFO, URL_BASE and URL_PAY are present, while AUTH_TOKEN, URL_OK and URL_KO may be
     * omitted.
     */
    public static final String TITULAR_FULLNAME = "titularFullName";
    public static final String TPV_INFO = "tpvInfo";
    public static final String URL_BASE = "urlBase";
    public static final String URL_PAY = "urlPay";
    public static final String URL_OK = "urlOK";
    public static final String URL_KO = "urlKO";
    public static final String AUTH_TOKEN = "authToken";
    public static final String LOCALE = "locale";

    /**
     * Fallbacks when the Intent lacks URL_OK or URL_KO; the chosen pair goes both to the web
     * client and into the form's UrlOK and UrlKO fields.
     */
    private final String DEFAULT_URLOK = "http://www.shop.example/portal/#/es/pay-success";
    private final String DEFAULT_URLKO = "http://www.shop.example/portal/#/es/pay-error";

    private WebView wvNavigator;

    private String titularFullName;
    private TPVInfoRequest tpvInfo;
    private String urlBase;
    private String urlPay;
    private String urlOK;
    private String urlKO;
    private String authToken;
    /**
     * Reservation unwrapped from the "response" extra; loadWebView reads nearly every form field
     * from its booking and payment responses.
     */
    private ReservationResponse response;
    private CharSequence appName;

    private TPVActivityPresenter tpvActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tpv);

        Resources res = getResources();
        // Looks app_name up by name in the running package instead of through a compiled R
        // constant; if no such string exists, getIdentifier returns 0 and getText throws
        // Resources.NotFoundException.
        appName = res.getText(res.getIdentifier("app_name", "string", getPackageName()));

        wvNavigator = findViewById(R.id.wvNavigator);

        // Get parent info
        if (getIntent().getExtras() == null)
            throw new ExceptionInInitializerError("You must set Titular Full Name & specify TPV info");

        // Uses a literal key with no constant and no presence check, unlike the extras below, yet
        // loadWebView dereferences it, so callers must supply it.
        response = Parcels.unwrap(getIntent().getParcelableExtra("response"));

        Bundle extras = getIntent().getExtras();

        // Each required key is checked only with containsKey, so a key present with a null value
        // passes and leaves its field null.
        if (!extras.containsKey(TITULAR_FULLNAME))
            throw new ExceptionInInitializerError("You must specify Titular Full Name");
        titularFullName = extras.getString(TITULAR_FULLNAME);

        if (!extras.containsKey(TPV_INFO))
            throw new ExceptionInInitializerError("You must specify TPV info");
        tpvInfo = Parcels.unwrap(extras.getParcelable(TPV_INFO));

        if (!extras.containsKey(URL_BASE))
            throw new ExceptionInInitializerError("You must specify url Base");
        urlBase = extras.getString(URL_BASE);

        if (!extras.containsKey(URL_PAY))
            throw new ExceptionInInitializerError("You must specify url Pay");
        urlPay = extras.getString(URL_PAY);

        // Without AUTH_TOKEN the field stays null.
        if (extras.containsKey(AUTH_TOKEN))
            authToken = extras.getString(AUTH_TOKEN);

        if (extras.containsKey(URL_OK))
            urlOK = extras.getString(URL_OK);
        else
            urlOK = DEFAULT_URLOK;

        if (extras.containsKey(URL_KO))
            urlKO = extras.getString(URL_KO);
        else
            urlKO = DEFAULT_URLKO;

        // The form is built straight from the reservation extra; this method makes no server call
        // first.
        loadWebView();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the activity by itself; both buttons route to
        // onClick, and dismissing the dialog routes to onCancel.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.cancel_pagar_tpv))
                .setPositiveButton(getString(R.string.salir_tpv), this)
                .setNegativeButton(getString(R.string.cancelar_tpv), this)
                .setOnCancelListener(this)
                .create()
                .show();
    }

    // Escapes a value for use inside a single-quoted HTML attribute; null stays null.
    private static String escapeHtml(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    /**
     * Builds the same auto-submitting form as loadWebView, but fed from the server's TPVResponse.
     * Amount, confirm URL, signatures, currency and dispatch URL come from that response, the
     * order number comes from tpvInfo, and the language code comes from this activity's locale.
     */
    @Override
    public void onPrepareTpvDataSuccessful(TPVResponse tpvResponse) {
        WebSettings webSettings = wvNavigator.getSettings();
        // JavaScript must be on for the body's onload handler to submit the form; the web client
        // is rebuilt with the current OK and KO URLs.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        wvNavigator.setWebViewClient(
                TpvWebViewClient.Build()
                        .setListener(this)
                        .setUrlOk(urlOK)
                        .setUrlKo(urlKO)
                        .build()
        );

        // HashMap has no fixed iteration order, so the hidden inputs appear in the form in an
        // unspecified order.
        Map<String, String> map = new HashMap<>();
        map.put("operation[Ds_Merchant_Amount]", String.valueOf(tpvResponse.getAmount()));
        map.put("operation[Ds_Merchant_Order]", tpvInfo.getOrderNumber());
        map.put("operation[Ds_Merchant_ProductDescription]", String.format(getString(R.string.pago_pedido_tpv), tpvInfo.getOrderNumber()));
        map.put("operation[Ds_Merchant_Titular]", titularFullName);
        map.put("operation[Ds_Merchant_UrlConfirm]", tpvResponse.getConfirmUrl());
        map.put("operation[Ds_Merchant_UrlOK]", urlOK);
        map.put("operation[Ds_Merchant_UrlKO]", urlKO);
        map.put("operation[Ds_Merchant_MerchantName]", String.valueOf(appName));
        // Consumer language code: "001" for Spanish (also the default), "002" for English
        String language = "001";
        // this.language comes from LocaleLanguageActivity; null or empty keeps "001", and any
        // other code, such as "fr", falls through the switch and also keeps "001".
        if (!TextUtils.isEmpty(this.language)) {
            switch (this.language) {
                case "es":
                    language = "001";
                    break;
                case "en":
                    language = "002";
                    break;
            }
        }
        map.put("operation[Ds_Merchant_ConsumerLanguage]", language);
        map.put("operation[Ds_Merchant_MerchantSignature]", tpvResponse.getMerchantSignature());
        map.put("operation[Ds_ClientSignature]", tpvResponse.getClientSignature());
        map.put("operation[Ds_Merchant_Currency]", tpvResponse.getCurrency());

        Collection<Map.Entry<String, String>> entries = map.entrySet();

        String actionUrl = tpvResponse.getDispatchUrl();
        StringBuilder sbHtml = new StringBuilder();
        sbHtml.append("<html><head></head>");
        sbHtml.append("<body onload='form1.submit()'>");
        // The action URL and every value pass through escapeHtml, while keys are inserted as is;
        // they are fixed literals containing no quotes or ampersands.
        sbHtml.append(String.format("<form id='form1' action='%s' method='%s'>", escapeHtml(actionUrl), "post"));
        for (Map.Entry<String, String> pairs : entries) {
            sbHtml.append(String.format("<input name='%s' type='hidden' value='%s' />", pairs.getKey(), escapeHtml(pairs.getValue())));
        }
        sbHtml.append("</form></body></html>");

        // Base64, as in loadWebView, so '#' and '%' in the markup are not read as URL syntax.
        String base64 = Base64.encodeToString(sbHtml.toString().getBytes(), Base64.DEFAULT);
        // getBytes() uses the platform default charset, UTF-8 on Android, which matches the
        // charset declared here.
        wvNavigator.loadData(base64, "text/html; charset=utf-8", "base64");
    }


    /**
     * Builds and loads the auto-submitting form from
     * response.getBookingResponse().getPaymentResponse(), which must be non-null. Only the titular
     * name, the OK and KO URLs and the merchant name come from elsewhere.
     */
    private void loadWebView() {
        WebSettings webSettings = wvNavigator.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        wvNavigator.setWebViewClient(
                TpvWebViewClient.Build()
                        .setListener(this)
                        .setUrlOk(urlOK)
                        .setUrlKo(urlKO)
                        .build()
        );

        Map<String, String> map = new HashMap<>();
        // String.valueOf turns the cents total into its decimal text, e.g. 1250 becomes "1250".
        map.put("operation[Ds_Merchant_Amount]", String.valueOf(response.getBookingResponse().getPaymentResponse().getTotalAmountInCents()));
        map.put("operation[Ds_Merchant_Order]", response.getBookingResponse().getPaymentResponse().getOrderNumber());
        map.put("operation[Ds_Merchant_ProductDescription]", String.format(getString(R.string.pago_pedido_tpv), response.getBookingResponse().getPaymentResponse().getOrderNumber()));
        map.put("operation[Ds_Merchant_Titular]", titularFullName);
        map.put("operation[Ds_Merchant_UrlConfirm]", response.getBookingResponse().getPaymentResponse().getConfirmUrl());
        map.put("operation[Ds_Merchant_UrlOK]", urlOK);
        map.put("operation[Ds_Merchant_UrlKO]", urlKO);
        map.put("operation[Ds_Merchant_MerchantName]", String.valueOf(appName));
        // Unlike onPrepareTpvDataSuccessful, the consumer language code comes from the payment
        // response, not from the activity's locale.
        map.put("operation[Ds_Merchant_ConsumerLanguage]", response.getBookingResponse().getPaymentResponse().getLanguage());
        map.put("operation[Ds_Merchant_MerchantSignature]", response.getBookingResponse().getPaymentResponse().getMerchantSignature());
        map.put("operation[Ds_ClientSignature]", response.getBookingResponse().getPaymentResponse().getClientSignature());
        map.put("operation[Ds_Merchant_Currency]", response.getBookingResponse().getPaymentResponse().getCurrencyTpvCode());

        Collection<Map.Entry<String, String>> entries = map.entrySet();

        String actionUrl = response.getBookingResponse().getPaymentResponse().getDispatchUrl();
        StringBuilder sbHtml = new StringBuilder();
        sbHtml.append("<html><head></head>");
        sbHtml.append("<body onload='form1.submit()'>");
        sbHtml.append(String.format("<form id='form1' action='%s' method='%s'>", escapeHtml(actionUrl), "post"));
        for (Map.Entry<String, String> pairs : entries) {
            sbHtml.append(String.format("<input name='%s' type='hidden' value='%s' />", pairs.getKey(), escapeHtml(pairs.getValue())));
        }
        sbHtml.append("</form></body></html>");
        String base64 = Base64.encodeToString(sbHtml.toString().getBytes(), Base64.DEFAULT);
        wvNavigator.loadData(base64, "text/html; charset=utf-8", "base64");
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showError(Exception ex) {
    }

    @Override
    public void onPrepareTpvDataFail() {
        // RESULT_CANCELED is set before the dialog appears; the dialog can't be cancelled, so
        // pressing Accept is the only way to dismiss it.
        setResult(RESULT_CANCELED);
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.error_reserva_tpv))
                .setPositiveButton(getString(R.string.aceptar_tpv), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    public void onPrepareTpvDataException(Exception exception) {
        // Same dialog as onPrepareTpvDataFail, but the result is set only when Accept is pressed.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.error_reserva_tpv))
                .setPositiveButton(getString(R.string.aceptar_tpv), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The positive button ends the payment with RESULT_CANCELED, the negative one just
        // dismisses and keeps the payment page, and any other button code is ignored.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                setResult(RESULT_CANCELED);
                dialog.dismiss();
                finish();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The only path that returns RESULT_OK; the non-cancelable dialog makes the user confirm
     * before the activity finishes.
     */
    @Override
    public void onGetUrlOk() {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.success_pay))
                .setPositiveButton(getString(R.string.aceptar_tpv), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    public void onGetUrlKo() {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.fail_pay))
                .setPositiveButton(getString(R.string.aceptar_tpv), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Shows the same failure message as onGetUrlKo and likewise finishes with RESULT_CANCELED.
     */
    @Override
    public void onGetError() {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.fail_pay))
                .setPositiveButton(getString(R.string.aceptar_tpv), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Dismissing the leave dialog without pressing a button changes nothing, so the payment page
     * stays open.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }

}
