/*
 * Callback run once updating reports finishes; it carries no result value.
 */
package com.melsalix.cubanacan.util.crash.report.listeners;

public interface OnFinishUpdateReports {
    void onFinishUpdateReports();
}
