/*
 * Callback receiving the reports as one String once getting them finishes.
 */
package com.melsalix.cubanacan.util.crash.report.listeners;

public interface OnFinishGetReports {

    void onFinishGetReports(String reports);
}
