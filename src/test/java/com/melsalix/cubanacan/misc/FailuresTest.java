/*
 * Drives the failure paths of the running app under Robolectric: a local socket that answers the
 * TLS handshake with a fatal alert, a port where nothing listens, a crash reported through ACRA, a
 * failed customer lookup, and the resending of stored Report rows. Each test sets up the failure,
 * acts through activities, the ACRA reporter or the application object, and then uses waitFor to
 * wait for the asynchronous outcome: a started activity or service, a screen that finishes, lines
 * in the server log, or the set of unsent reports. The API base address is switched through the
 * cubanacan.api.url system property. Before each test, the static report-sender reference is
 * cleared by reflection.
 */
package com.melsalix.cubanacan.misc;

import android.app.Activity;
import android.content.Intent;
import android.security.KeyChain;
import android.widget.EditText;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.melsalix.cubanacan.CubanacanApplication;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.StandInServerRule;
import com.melsalix.cubanacan.presentation.ui.activity.CertificadoActivity;
import com.melsalix.cubanacan.presentation.ui.activity.ConfiguracionActivity;
import com.melsalix.cubanacan.presentation.ui.activity.EnviaReporteActivity;
import com.melsalix.cubanacan.presentation.ui.activity.LoginActivity;
import com.melsalix.cubanacan.presentation.ui.activity.MainActivity;
import com.melsalix.cubanacan.util.crash.ControlerReportSender;
import com.melsalix.cubanacan.util.crash.db.ReporManager;
import com.melsalix.cubanacan.util.crash.db.Report;

import org.acra.ACRA;
import org.acra.sender.SenderService;
import org.apache.commons.io.IOUtils;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

import static com.melsalix.cubanacan.StandInServerRule.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * When things go wrong: a server that cannot be reached, one whose TLS handshake fails, a crash, a failed service call, and the
 * stored reports behind the last two.
 */
@RunWith(RobolectricTestRunner.class)
public class FailuresTest {

    /**
     * JUnit applies the rule around each test; its server field gives the base URL and the log
     * lines that the report tests inspect.
     */
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /**
     * Cast to the app's own Application subclass, because the tests call its sendReport and
     * setServiceGenerator.
     */
    private final CubanacanApplication app = (CubanacanApplication) RuntimeEnvironment.getApplication();

    @Before
    public void noSendCycleLeftRunning() throws ReflectiveOperationException {
        // A send cycle an earlier test left running, its last step posted to a main looper since
        // reset, would make every sendReport of this test do nothing.
        Field sender = ControlerReportSender.class.getDeclaredField("controlerReportSender");
        // Allows writing the field even if it is not accessible from here; it is static, so set
        // takes a null target.
        sender.setAccessible(true);
        sender.set(null, null);
    }

    /** Opens the login form and logs in with this email, as the user does from the drawer's header. */
    private static LoginActivity logIn(String email) {
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The same button is clicked twice: first to open the login form, then, after the email
        // and password are filled in, to submit it.
        login.findViewById(R.id.btnRegistro).performClick();
        ((EditText) login.findViewById(R.id.correo)).setText(email);
        ((EditText) login.findViewById(R.id.pass)).setText("secreto1");
        login.findViewById(R.id.btnRegistro).performClick();
        return login;
    }

    @Test
    public void aFailedHandshakeOpensCertificadoWhoseButtonsInstallTheCaOrEndTheApp() throws Exception {
        // Port 0 lets the system pick a free port; the socket is bound to loopback only and closed
        // when the try block ends.
        try (ServerSocket tls = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
            Thread refuser = new Thread(() -> {
                // Loops so that every connection attempt gets the alert; accept throws once the
                // server socket is closed, and the thread then returns.
                while (true) {
                    try (Socket client = tls.accept()) {
                        // Reads the ClientHello record whole, then answers with a fatal
                        // handshake_failure alert record.
                        DataInputStream hello = new DataInputStream(client.getInputStream());
                        // A TLS record starts with a one-byte type and a two-byte version, which
                        // are skipped, then a two-byte length; reading that many bytes takes the
                        // whole ClientHello before the alert is written.
                        hello.skipBytes(3);
                        hello.readFully(new byte[hello.readUnsignedShort()]);
                        client.getOutputStream().write(new byte[]{0x15, 3, 3, 0, 2, 2, 40});
                    } catch (IOException e) {
                        return;
                    }
                }
            });
            // Daemon, so a thread blocked in accept can't keep the JVM alive.
            refuser.setDaemon(true);
            refuser.start();
            // Points the app at the refusing socket over https, so the login request fails during
            // the handshake.
            System.setProperty("cubanacan.api.url", "https://127.0.0.1:" + tls.getLocalPort() + "/crs-api/");
            LoginActivity login = logIn("ana@example.com");
            // The certificate screen is started for result after the request fails on another
            // thread, hence the wait before reading it.
            waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult opened = shadowOf(login).getNextStartedActivityForResult();
            assertEquals(CertificadoActivity.class.getName(), opened.intent.getComponent().getClassName());
            assertEquals(CertificadoActivity.CERTIFICATE_INSTALL, opened.requestCode);

            CertificadoActivity certificado = Robolectric.buildActivity(CertificadoActivity.class, opened.intent).setup().get();
            // Accepting must start the KeyChain install intent carrying the bytes of the raw CA
            // resource, and must leave the certificate screen open.
            certificado.findViewById(R.id.btnAceptar).performClick();
            Intent install = shadowOf(certificado).getNextStartedActivity();
            assertEquals(KeyChain.createInstallIntent().getAction(), install.getAction());
            assertArrayEquals(IOUtils.toByteArray(app.getResources().openRawResource(R.raw.trusted_ca)),
                    install.getByteArrayExtra(KeyChain.EXTRA_CERTIFICATE));
            assertFalse(certificado.isFinishing());

            // Cancelling must finish both the certificate screen and the login screen behind it.
            certificado.findViewById(R.id.btnCancelar).performClick();
            assertTrue(certificado.isFinishing());
            assertTrue(login.isFinishing());
        }
    }

    @Test
    public void theSplashMovesOnWhenTheServerCannotBeReached() throws IOException {
        int closed;
        // Binds a free port and closes it at once, leaving an address where nothing listens.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closed = free.getLocalPort();
        }
        System.setProperty("cubanacan.api.url", "http://127.0.0.1:" + closed + "/crs-api/");
        // Returns the intent the splash screen starts next; even with no server reachable, the
        // next screen must be MainActivity.
        Intent next = StandInServerRule.logInFromSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aCrashIsShownThenSavedWithTheCommentAndSentToTheServer() throws ReflectiveOperationException {
        // ACRA keeps the first Application it is given, as a process has only one; each test has its own.
        Field first = ACRA.class.getDeclaredField("mApplication");
        first.setAccessible(true);
        // Clearing this static field lets init accept this test's application.
        first.set(null, null);
        ACRA.init(app);
        // Reports an exception that was never thrown; ACRA then starts its SenderService through
        // the app.
        ACRA.getErrorReporter().handleException(new IllegalStateException("boom"));
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        // Robolectric only records started services, so the test builds SenderService from the
        // captured intent and delivers a start command itself; this is what leads to the crash
        // screen being started.
        Robolectric.buildService(SenderService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent crash = shadowOf(app).getNextStartedActivity();
        // Masking with both flags ignores any other flags but requires both new-task and
        // clear-task to be set.
        int task = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(task, crash.getFlags() & task);

        EnviaReporteActivity screen = Robolectric.buildActivity(EnviaReporteActivity.class, crash).setup().get();
        String shown = ((TextView) screen.findViewById(R.id.reporte)).getText().toString();
        // The shown text is passed as the assertion message, so a failure prints what was actually
        // on the screen.
        assertTrue(shown, shown.contains("ERROR: java.lang.IllegalStateException: boom"));
        ((EditText) screen.findViewById(R.id.comentario)).setText("Al abrir el mapa");
        screen.findViewById(R.id.btnAceptar).performClick();

        // The database is read only after the crash screen finishes once Accept has been clicked.
        waitFor(screen::isFinishing);
        // Counts only in-app reports; the query ignores rows of any other type.
        List<Report> saved = new Select().from(Report.class).where("type = ?", Report.TYPE_INTERN_APP).execute();
        assertEquals(1, saved.size());
        assertEquals("Al abrir el mapa", saved.get(0).getComentario());
        // The report must be marked as sent, and the first line in the server log must hold both
        // the comment and the exception.
        assertTrue(saved.get(0).isEnviado());
        String sent = rule.server.logs().get(0);
        assertTrue(sent, sent.contains("Al abrir el mapa") && sent.contains("IllegalStateException: boom"));
    }

    @Test
    public void aFailedServiceCallIsSavedAndSentToTheServer() {
        // Opens the session from the splash first, then logs in with an email the server doesn't
        // know; the test expects the resulting failed customers call to be reported.
        StandInServerRule.logInFromSplash();
        logIn("nadie@example.com");

        waitFor(() -> !rule.server.logs().isEmpty());
        String sent = rule.server.logs().get(0);
        assertTrue(sent, sent.contains("OPERATION: customers") && sent.contains("no customer with that email")
                && sent.contains(Report.TYPE_REQUEST_SERVICE));
        // Sending completes asynchronously, so the test waits until no unsent report is left, then
        // checks that exactly one row exists in all.
        waitFor(() -> ReporManager.getReportesNoEnviados().isEmpty());
        assertEquals(1, new Select().from(Report.class).execute().size());
    }

    @Test
    public void onlyUnsentUnsyncedReportsGoOutAndOnesTheServerRefusesStayUnsent() {
        // Three reports: unsent and unsynced, sent, and unsent but synced; only the first must
        // come back from getReportesNoEnviados.
        Report unsent = report(false, false);
        report(true, false);
        Report synced = report(false, true);
        assertEquals(List.of(unsent.getTime()), ReporManager.getReportesNoEnviados().stream().map(Report::getTime).toList());

        String api = System.getProperty("cubanacan.api.url");
        // A base URL with an added missing/ path, so the server refuses the upload and the report
        // must stay unsent.
        System.setProperty("cubanacan.api.url", rule.server.baseUrl() + "missing/");
        // The send cycle ends by finishing the current activity, so a ConfiguracionActivity is
        // started first and its finishing marks the end of the cycle.
        Activity current = Robolectric.buildActivity(ConfiguracionActivity.class).setup().get();
        app.sendReport(true);
        waitFor(current::isFinishing);
        assertEquals(1, ReporManager.getReportesNoEnviados().size());

        // Taken, the report is marked sent, and only it: the synced one it left out stays unsent.
        System.setProperty("cubanacan.api.url", api);
        // Clears the service generator before the second send, which must then reach the server at
        // the restored URL.
        app.setServiceGenerator(null);
        Activity next = Robolectric.buildActivity(ConfiguracionActivity.class).setup().get();
        app.sendReport(true);
        waitFor(next::isFinishing);
        assertTrue(ReporManager.getReportesNoEnviados().isEmpty());
        // The synced report was left out of the send, so it must still be unsent afterwards.
        assertFalse(new Select().from(Report.class).where("time = ?", synced.getTime()).<Report>execute().get(0).isEnviado());
    }

    /**
     * A static counter that gives each report a distinct time, which the queries above use to find
     * a single row.
     */
    private static long time = 1;

    private static Report report(boolean enviado, boolean sync) {
        // The arguments are the sent flag, the time, null and the report text.
        Report report = new Report(enviado, time++, null, "ERROR: x");
        report.setState_sync(sync);
        report.save();
        return report;
    }
}
