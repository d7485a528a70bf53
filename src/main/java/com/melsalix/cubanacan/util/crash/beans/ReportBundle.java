/*
 * Wraps the report beans in one object so Gson serializes them as a single reports array;
 * setReports converts each database row to a bean and replaces any earlier list.
 */
package com.melsalix.cubanacan.util.crash.beans;

import java.util.ArrayList;
import java.util.List;

public class ReportBundle {
    private ArrayList<Report> reports;

    public ArrayList<Report> getReports() {
        return reports;
    }

    public void setReports(List<com.melsalix.cubanacan.util.crash.db.Report> reports) {
        this.reports = new ArrayList<>();
        for ( com.melsalix.cubanacan.util.crash.db.Report report : reports) {
            this.reports.add(new Report(report));
        }
    }
}
