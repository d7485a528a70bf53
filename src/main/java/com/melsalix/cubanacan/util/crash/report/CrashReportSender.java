/*
 * Turns an ACRA crash report into a plain-text log and hands it to EnviaReporteActivity as an
 * extra, which starts in a fresh task instead of this sender posting the report anywhere itself.
 * createCrashLog builds the text and send launches the activity.
 */
package com.melsalix.cubanacan.util.crash.report;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.melsalix.cubanacan.presentation.ui.activity.EnviaReporteActivity;

import java.util.Date;

import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;

public class CrashReportSender implements ReportSender {

    @Override
    public void send(Context context, CrashReportData crashReportData) throws ReportSenderException {
        String bugReport = createCrashLog(crashReportData);
        Intent intent = new Intent(context, EnviaReporteActivity.class);
        intent.putExtra(EnviaReporteActivity.REPORTE_TEXT, bugReport);
        // CLEAR_TASK takes effect only together with NEW_TASK; the pair clears the task the
        // activity is placed in, and NEW_TASK also allows starting it from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Builds one "KEY: value" line per field, then a blank line, then the stack trace; a field
     * that get returns as null prints as the word null through string concatenation.
     */
    private String createCrashLog(CrashReportData report) {
        Date now = new Date();
        String infoPackageName = "PACKAGE_NAME: " + report.get(ReportField.PACKAGE_NAME)+ "\n";
        String infoVersionCode = "APP_VERSION_CODE: " + report.get(ReportField.APP_VERSION_CODE) + "\n";
        String infoVersionName = "APP_VERSION_NAME: " + report.get(ReportField.APP_VERSION_NAME) + "\n";
        String infoAndroidVersion =  "ANDROID_VERSION: " + report.get(ReportField.ANDROID_VERSION) + "\n";
        // Read from Build on the running device, not from the collected report data.
        String infoManufacturer =  "MANUFACTURER: " + Build.MANUFACTURER + "\n";
        String infoMemory = "AVAILABLE_MEM_SIZE: " + report.get(ReportField.AVAILABLE_MEM_SIZE) + "\n";
        String infoMemoryTotal = "TOTAL_MEM_SIZE: " + report.get(ReportField.TOTAL_MEM_SIZE) + "\n";
        String infoUserIp = "USER_IP: " + report.get(ReportField.USER_IP) + "\n";
        String infoUserEmail = "USER_EMAIL: " + report.get(ReportField.USER_EMAIL) + "\n";
        String infoDeviceId ="DEVICE_ID: " + report.get(ReportField.DEVICE_ID) + "\n";
        String infoBrand = "BRAND: " + report.get(ReportField.BRAND) + "\n";
        String infoPhoneModel = "PHONE_MODEL: " + report.get(ReportField.PHONE_MODEL) + "\n";
        // The time the log is built in send, not a time field from the report.
        String infoDate = "DATE: " + now + "\n";
        String error = "ERROR: " + report.get(ReportField.STACK_TRACE) + "\n";
        // Output order, e.g. "PACKAGE_NAME: ...\n...\nPHONE_MODEL: ...\nDATE: ...\n\nERROR: <stack
        // trace>\n", with the error always last after the blank line.
        return infoPackageName +  infoVersionCode + infoVersionName + infoAndroidVersion + infoManufacturer + infoMemory + infoMemoryTotal + infoUserIp + infoUserEmail + infoDeviceId + infoBrand + infoPhoneModel + infoDate +"\n"+ error;
    }
}
