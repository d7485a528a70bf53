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
     * Sets enviado on every row in the table, with no where clause.
     */
    public static synchronized void cambiarTodosEnviados() {
        synchronized (ReporManager.class) {
            new Update(Report.class).set(Report.ENVIADO + " = ?", true).execute();
        }
    }
}
