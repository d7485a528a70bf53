package com.melsalix.cubanacan.util.crash.beans;

/**
 * Body of a crash-report upload: message holds the reports as JSON text.
 */
public class ReportMessage {

    private String message;

    public ReportMessage(String message) {
        this.message = message;
    }
}
