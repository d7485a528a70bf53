/*
 * Plain data copy of a stored report, detached from the database model, which is the shape Gson
 * writes into the JSON sent to the server.
 */
package com.melsalix.cubanacan.util.crash.beans;

public class Report {

    private boolean enviado;
    private long time;
    private String reporte;
    private String comentario;
    private String type;

    public Report() {
    }

    /**
     * Copies the five report fields from the database row; the row id and state_sync are not
     * carried over, so they never appear in the sent JSON.
     */
    public Report(com.melsalix.cubanacan.util.crash.db.Report report){
        setEnviado(report.isEnviado());
        setTime(report.getTime());
        setReporte(report.getReporte());
        setComentario(report.getComentario());
        setType(report.getType());
    }
    /**
     * Leaves type null, which Gson then omits from the output.
     */
    public Report(boolean enviado, long time, String comentario, String reporte) {
        this.enviado = enviado;
        this.time = time;
        this.comentario = comentario;
        this.reporte = reporte;
    }

    public boolean isEnviado() {
        return enviado;
    }

    public void setEnviado(boolean enviado) {
        this.enviado = enviado;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getReporte() {
        return reporte;
    }

    public void setReporte(String reporte) {
        this.reporte = reporte;
    }

    public String getComentario() {
        return comentario;
    }

    public void setComentario(String comentario) {
        this.comentario = comentario;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
