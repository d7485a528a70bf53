/*
 * Callback told through a single boolean whether sending reports succeeded.
 */
package com.melsalix.cubanacan.util.crash.report.listeners;

public interface OnFinishSendReports {
    void onFinishSendReports(boolean success);
}
