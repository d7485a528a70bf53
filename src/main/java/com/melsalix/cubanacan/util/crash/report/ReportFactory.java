/*
 * Records a failed operation as a stored report, but only after a check request to a server
 * answers HTTP 200, and then requests a send without exiting the app. buildReport passes the
 * operation and the error text to AsyncMakeReports, which does the check, builds the report text,
 * saves the row and calls sendReport on the application, all on a background thread. When the
 * check fails or throws, nothing is stored and the exception is only logged.
 */
package com.melsalix.cubanacan.util.crash.report;

import android.os.AsyncTask;

import com.melsalix.cubanacan.CubanacanApplication;
import com.melsalix.cubanacan.util.L;
import com.melsalix.cubanacan.util.crash.db.Report;
import com.melsalix.cubanacan.util.crash.report.listeners.OnFinishMakeReports;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;

public class ReportFactory {


    public static void buildReport(String operation, String error) {
        AsyncMakeReports asyncMakeReports = new AsyncMakeReports();
        asyncMakeReports.execute(operation, error);
    }

    /** * Async task that stores a report when the server is reachable, then triggers sending * */
    private static class AsyncMakeReports extends AsyncTask<String, Integer, Boolean> {
        /**
         * buildReport never sets this, so for reports made there the onPostExecute callback is
         * skipped.
         */
        private OnFinishMakeReports finishMakeReports;
        /**
         * Milliseconds, so 10 seconds each for connecting and for reading.
         */
        private int TIME_OUT = 10000;

        public void setOnFinishSend(OnFinishMakeReports onFinishSend) {
            this.finishMakeReports = onFinishSend;
        }

        @Override
        protected Boolean doInBackground(String... texts) {
            boolean stored = false;
            String operation = texts[0];
            String error = texts[1];
            try {
                // This setting is static and applies to every HttpURLConnection in the process;
                // with it, a redirect answer is not followed, does not equal 200, and no report is
                // stored.
                HttpURLConnection.setFollowRedirects(false);
                // The system property cubanacan.check.url points the check at another server.
                URL url = new URL(System.getProperty("cubanacan.check.url", "https://reports.example/api/check"));
                // A timeout or a network error lands in the catch, and the report is dropped.
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(TIME_OUT);
                connection.setReadTimeout(TIME_OUT);
                int responseCode = connection.getResponseCode();
                // HTTP_OK is 200, inherited from HttpURLConnection; any other code, including
                // other 2xx codes, drops the report.
                if ( responseCode == HttpsURLConnection.HTTP_OK)
                {
                    L.e("SAVE REPORT "+operation,error);
                    Report r = new Report();
                    r.setTime(Calendar.getInstance().getTimeInMillis());
                    // E.g. operation "login" and error "timeout" give "DATE: <now>\nOPERATION:
                    // login\nERROR: timeout".
                    r.setReporte("DATE: " + new Date() + "\n" + "OPERATION: " + operation + "\n" + "ERROR: " + error);
                    r.setEnviado(false);
                    r.setType(Report.TYPE_REQUEST_SERVICE);
                    // Saved with enviado false and state_sync at its default false, so the next
                    // read of unsent reports includes it.
                    r.save();
                    // Called after save so the row is already stored when the send cycle reads the
                    // table; false is the value sendReport takes for exiting the app.
                    CubanacanApplication.getInstance().sendReport(false);
                    stored = true;
                }
            } catch (Exception e) {
                // Reached for a malformed URL, a connect or read timeout, a network error or a
                // save failure; the method then returns false.
                L.e("CHECK EXCEPTION "+e.toString()+" in operatino error "+operation,error);
            }
            return stored;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (finishMakeReports != null){
                finishMakeReports.onFinishMakeReports(result);
            }
        }
    }
}
