/*
 * Callback told through a single boolean whether making reports succeeded.
 */
package com.melsalix.cubanacan.util.crash.report.listeners;

public interface OnFinishMakeReports {
    void onFinishMakeReports(boolean success);
}
