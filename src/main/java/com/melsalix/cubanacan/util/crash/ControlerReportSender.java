/*
 * Reads the reports not yet sent from the local database, posts them as one JSON text to the
 * report service, and marks the rows it read as sent. Three AsyncTasks are chained through
 * listener callbacks on this singleton: sendReport starts AsyncGetReports, onFinishGetReports
 * starts AsyncSendReports, and onFinishSendReports starts AsyncInvalidateReports on success or
 * goes straight to onFinishUpdateReports on failure. Two fields carry state between steps:
 * asyncGetReports marks a cycle as running, and reportesLeidos keeps the rows read so that the
 * mark step touches exactly those rows.
 */
package com.melsalix.cubanacan.util.crash;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.melsalix.cubanacan.CubanacanApplication;
import com.melsalix.cubanacan.network.retrofit.ServiceGenerator;
import com.melsalix.cubanacan.network.retrofit.service.ReportService;
import com.melsalix.cubanacan.util.L;
import com.melsalix.cubanacan.util.crash.beans.ReportBundle;
import com.melsalix.cubanacan.util.crash.beans.ReportMessage;
import com.melsalix.cubanacan.util.crash.db.ReporManager;
import com.melsalix.cubanacan.util.crash.db.Report;
import com.melsalix.cubanacan.util.crash.report.listeners.OnFinishGetReports;
import com.melsalix.cubanacan.util.crash.report.listeners.OnFinishSendReports;
import com.melsalix.cubanacan.util.crash.report.listeners.OnFinishUpdateReports;

import java.util.List;

public class ControlerReportSender implements OnFinishGetReports, OnFinishSendReports, OnFinishUpdateReports {

    /**
     * Lazily created shared instance; every task in a cycle reports back to it as the listener.
     */
    private static ControlerReportSender controlerReportSender;
    /**
     * Overwritten on each sendReport call, even while a cycle runs, and read only when a cycle
     * finishes, so the latest caller's value applies to the running cycle.
     */
    private boolean exitAppOnfinished;

    private ControlerReportSender() {

    }

    public static ControlerReportSender getInstance() {
        if (controlerReportSender == null) {
            controlerReportSender = new ControlerReportSender();
        }
        return controlerReportSender;
    }

    /**
     * Non-null while a cycle runs, so a second sendReport call starts nothing; it is cleared by
     * onFinishUpdateReports or by a read that finds no reports.
     */
    private AsyncGetReports asyncGetReports;
    /**
     * The rows the running cycle read, and sends; only these are marked sent when it succeeds.
     */
    private List<Report> reportesLeidos;

    /**
     * Buscamos el reporte y posteriormente lo enviamos
     * @param exitAppOnFinished si se quiere cerra la apps despues que se termine de enviar el reporte
     */
    public void sendReport(boolean exitAppOnFinished) {
        this.exitAppOnfinished = exitAppOnFinished;
        if (asyncGetReports == null) {

            asyncGetReports = new AsyncGetReports();
            // The read task hands its JSON to onFinishGetReports here, which moves the cycle on to
            // the send step.
            asyncGetReports.setOnFinishSend(this);
            asyncGetReports.execute();
        }
    }

    /**
     * Enviamos el text con los Reportes
     *
     * @param text texto JSON con los reportes a enviar al servidor
     */
    private void sendText(String text) {
        AsyncSendReports asyncSendReports = new AsyncSendReports();
        asyncSendReports.setOnFinishSend(this);
        asyncSendReports.execute(text);
    }

    @Override
    public void onFinishGetReports(String text) {
        sendText(text);
    }

    @Override
    public void onFinishSendReports(boolean result) {
        // On failure the rows keep enviado false, so the next cycle reads and sends them again.
        if (result) {
            AsyncInvalidateReports asyncInvalidateReports = new AsyncInvalidateReports();
            asyncInvalidateReports.setOnFinishUpdateReports(this);
            asyncInvalidateReports.execute();
        } else {
            onFinishUpdateReports();
        }
    }

    @Override
    public void onFinishUpdateReports() {
        // Clearing the running marker is what lets the next sendReport start a new cycle.
        asyncGetReports = null;
        if (exitAppOnfinished){
            CubanacanApplication.getInstance().exitApplication();
        }
    }

    /** * Async task to send the reports to the API Service * */
    private class AsyncSendReports extends AsyncTask<String, Integer, Boolean> {
        private OnFinishSendReports onFinishSend;

        public void setOnFinishSend(OnFinishSendReports onFinishSend) {
            this.onFinishSend = onFinishSend;
        }

        @Override
        protected Boolean doInBackground(String... text) {
            boolean sent = false;
            // Only the first argument is sent; sendText always passes exactly one.
            String input = text[0];
            try {
                // Delivered only when the server answers with a 2xx code.
                sent = ServiceGenerator.getInstance().createService(ReportService.class).sendReport(new ReportMessage(input))
                        .execute().isSuccessful();
                L.e("SUCCESSFUL SEND REPORTS ",input);
            } catch (Exception e) {
                // the send failed; reported as false to the listener
            }
            return sent;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread, so the next task in the chain is started from
            // there.
            if (onFinishSend != null){
                onFinishSend.onFinishSendReports(result);
            }
        }
    }

    /** * Async task to read the unsent reports from the database * */
    private class AsyncGetReports extends AsyncTask<String, Integer, ReportBundle> {
        private OnFinishGetReports onFinishSend;

        void setOnFinishSend(OnFinishGetReports onFinishSend) {
            this.onFinishSend = onFinishSend;
        }

        @Override
        protected ReportBundle doInBackground(String... text) {
            ReportBundle reportBundle = new ReportBundle();
            // Kept in the outer field so AsyncInvalidateReports later marks these same rows, not
            // rows saved after this read.
            reportesLeidos = ReporManager.getReportesNoEnviados();
            reportBundle.setReports(reportesLeidos);
            return reportBundle;
        }

        @Override
        protected void onPostExecute(ReportBundle result) {
            super.onPostExecute(result);
            // With nothing unsent the cycle ends here: no request is made and the running marker
            // is cleared so a later call can start again.
            if (!result.getReports().isEmpty()) {
                if (onFinishSend != null){
                    // Gson writes the bundle as an object with a reports array of beans, e.g.
                    // {"reports":[{"enviado":false,"time":1000,"reporte":"..."}]}; null fields are
                    // omitted by default.
                    onFinishSend.onFinishGetReports(new Gson().toJson(result));
                }
            }else {
                asyncGetReports = null;
            }
        }
    }

    /**
     * Async task to mark the reports the cycle sent as sent
     **/
    private class AsyncInvalidateReports extends AsyncTask<Void, Void, Void> {
        private OnFinishUpdateReports onFinishUpdateReports;

        public void setOnFinishUpdateReports(OnFinishUpdateReports onFinishUpdateReports) {
            this.onFinishUpdateReports = onFinishUpdateReports;
        }

        @Override
        protected Void doInBackground(Void... v) {
            // Runs one update per row by its id, on the background thread.
            ReporManager.cambiarTodosEnviados(reportesLeidos);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (onFinishUpdateReports != null){
                onFinishUpdateReports.onFinishUpdateReports();
            }
        }
    }
}
