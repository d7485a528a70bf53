/*
 * Application subclass that keeps app-wide state and wires up libraries when the process starts.
 * onCreate stores the instance in a static field, then initialises ActiveAndroid, ACRA crash
 * reporting, an encrypted default Realm configuration and the mapper factory, in that order. Other
 * code reaches the shared state through getInstance: the session instance, the certificate flag,
 * the current activity, the service generator, a lazily built credential and a list of
 * availability records. The language code comes from a stored preference, with the device locale
 * as the fallback.
 */
package com.melsalix.cubanacan;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.multidex.MultiDexApplication;

import com.activeandroid.ActiveAndroid;
import com.melsalix.cubanacan.domain.model.Credential;
import com.melsalix.cubanacan.network.retrofit.ServiceGenerator;
import com.melsalix.cubanacan.network.retrofit.interceptor.SessionInstance;
import com.melsalix.cubanacan.storage.mapper.MappersImpl;
import com.melsalix.cubanacan.storage.mapper.core.MapperFactory;
import com.melsalix.cubanacan.storage.model.migration.AvailabilityRaw;
import com.melsalix.cubanacan.util.L;
import com.melsalix.cubanacan.util.Util;
import com.melsalix.cubanacan.util.crash.ControlerReportSender;
import com.melsalix.cubanacan.util.crash.report.AcraSenderFactory;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

/**
 * ACRA builds its crash report senders through AcraSenderFactory.
 */
@ReportsCrashes(reportSenderFactoryClasses = {AcraSenderFactory.class})
public class CubanacanApplication extends MultiDexApplication {
    public SessionInstance sessionInstance;
    // Assigned in onCreate, so getInstance returns null until the application has been created.
    private static CubanacanApplication mInstance;
    // ThreadExecutor reads this flag to decide whether an SSL handshake failure should open
    // CertificadoActivity.
    private boolean instanceCertificate;
    private ServiceGenerator serviceGenerator;
    private Credential credential;
    // exitApplication and ThreadExecutor call methods on this value directly, so it must be set
    // before either of them uses it.
    private Activity mCurrentActivity;

    private List<AvailabilityRaw> availabilityRawList;

    // Runs before onCreate, so the session and the empty availability list exist before any
    // library is initialised.
    public CubanacanApplication() {
        sessionInstance = new SessionInstance();
        availabilityRawList = new ArrayList<>();

    }

    public boolean isInstanceCertificate() {
        return instanceCertificate;
    }

    public void setInstanceCertificate(boolean instanceCertificate) {
        this.instanceCertificate = instanceCertificate;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }


    public void setCurrentActivity(Activity mCurrentActivity) {
        this.mCurrentActivity = mCurrentActivity;
    }

    public static CubanacanApplication getInstance() {
        return mInstance;
    }


    // Returns the "codification" preference; when it is absent, returns
    // Locale.getDefault().toString(), for example "es_ES".
    public String getCodification() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        return settings.getString("codification",
                Locale.getDefault().toString());
    }

    // Keeps the text before the first underscore, so "es_ES" becomes "es". A value with no
    // underscore, such as "en", is returned whole.
    public String getLocale() {
        String codification = getCodification();
        return codification.split("_")[0];
    }

    @Override
    public void onCreate() {
        super.onCreate();
        L.i("TIME APP INIT", String.valueOf(System.currentTimeMillis()));
        // The static instance is set before the library calls below, and those calls receive it as
        // their context.
        mInstance = this;
        ActiveAndroid.initialize(mInstance, false);
        ACRA.init(mInstance);
        initRealm();
        MapperFactory.initializeMappers(new MappersImpl());
    }

    // Any exception from the sender is caught and dropped, so callers get no signal that sending
    // failed.
    public void sendReport(boolean first) {
        try {
            ControlerReportSender.getInstance().sendReport(first);
        } catch (Exception e) {
        }
    }

    public void exitApplication() {
        getCurrentActivity().finish();
    }

    // Built once on first access and cached afterwards. User and password are each passed through
    // Util.decodeKey with two string resources.
    public Credential getCredential() {
        if (credential == null) {
            credential = new Credential();
            credential.setUser(Util.decodeKey(getString(R.string.credu), getString(R.string.navigation_drawer_open)));
            credential.setPassword(Util.decodeKey(getString(R.string.crepa), getString(R.string.navigation_drawer_open)));
        }
        return credential;
    }

    public ServiceGenerator getServiceGenerator() {
        return serviceGenerator;
    }

    public void setServiceGenerator(ServiceGenerator serviceGenerator) {
        this.serviceGenerator = serviceGenerator;
    }

    // Fills a 64-byte Realm encryption key from the bytes of ANDROID_ID, copying at most 64 of
    // them and leaving the rest zero. For example, a 16-character id fills bytes 0 to 15 and
    // leaves bytes 16 to 63 at zero.
    private void initRealm() {
        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        byte[] key = new byte[64];
        for (int i = 0; i < key.length && i < android_id.getBytes().length; i++) {
            key[i] = android_id.getBytes()[i];
        }
        // Realm.init must run before the configuration builder is used.
        Realm.init(this);
        // When the schema needs a migration, deleteRealmIfMigrationNeeded deletes the stored
        // database instead of migrating it.
        RealmConfiguration config = new RealmConfiguration.Builder().encryptionKey(key)
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(config);
    }

    private static void disableSSLCertificateChecking() {
        TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] x509Certificates, String str) throws CertificateException {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] x509Certificates, String str) throws CertificateException {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return null;
            }
        }};
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCerts, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    // Starts as an empty list. The setter replaces the reference rather than copying the elements.
    public List<AvailabilityRaw> getAvailabilityRawList() {
        return availabilityRawList;
    }

    public void setAvailabilityRawList(List<AvailabilityRaw> availabilityRawList) {
        this.availabilityRawList = availabilityRawList;
    }
}
