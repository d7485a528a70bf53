/*
 * Factory ACRA calls to obtain the report sender; it returns a new CrashReportSender on each call
 * and ignores the context and configuration.
 */
package com.melsalix.cubanacan.util.crash.report;

import android.content.Context;

import org.acra.config.ACRAConfiguration;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderFactory;

public class AcraSenderFactory implements ReportSenderFactory {
    @Override
    public ReportSender create(Context context, ACRAConfiguration config) {
        return new CrashReportSender();
    }
}
