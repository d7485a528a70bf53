package com.melsalix.cubanacan.util.crash.db;

import com.activeandroid.query.Select;
import com.activeandroid.query.Update;

import java.util.List;

public class ReporManager {

    /**
     * Selects rows where both enviado and state_sync are false. Rows with state_sync true are
     * never picked up for sending.
     */
    public static synchronized List<Report> getReportesNoEnviados() {
        synchronized (ReporManager.class) {
            return new Select().from(Report.class).where(Report.ENVIADO + " = ?", false).and(Report.STATE + " = ?", false).execute();
        }
    }

    /**
     * Sets enviado on the given rows, the ones a send cycle read and sent; rows stored since, or
     * left out of the cycle, stay as they are.
     */
    public static synchronized void cambiarTodosEnviados(List<Report> reports) {
        synchronized (ReporManager.class) {
            for (Report report : reports) {
                new Update(Report.class).set(Report.ENVIADO + " = ?", true).where("Id = ?", report.getId()).execute();
            }
        }
    }
}
