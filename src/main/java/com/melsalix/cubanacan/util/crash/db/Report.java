/*
 * ActiveAndroid model for the reports table, one row per stored report; rows are saved with save()
 * and queried by the column name constants, which both the annotations and the query strings use.
 */
package com.melsalix.cubanacan.util.crash.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "reports")
public class Report extends Model {

    public static final String ENVIADO = "enviado";
    public static final String TIME = "time";
    public static final String COMENTARIO = "comentario";
    public static final String REPORTE = "reporte";
    public static final String TYPE = "type";
    /**
     * The column name differs from the field name state_sync; the unsent query requires both this
     * column and enviado to be false.
     */
    public static final String STATE = "state_sync";
    /**
     * Values for the type column; ReportFactory stores its rows as TYPE_REQUEST_SERVICE.
     */
    public static final String TYPE_INTERN_APP = "intern_app";
    public static final String TYPE_REQUEST_SERVICE = "request_service";

    @Column(name = ENVIADO)
    private boolean enviado;

    @Column(name = TIME)
    private long time;

    @Column(name = COMENTARIO)
    private String comentario;

    @Column(name = REPORTE)
    private String reporte;

    @Column(name = TYPE)
    private String type;

    /**
     * Nothing in the shown code sets this, so new rows keep the Java default false and pass the
     * unsent filter.
     */
    @Column(name = STATE)
    private boolean state_sync;

    public Report() {
    }

    /**
     * Leaves type null and state_sync false; callers set type separately when needed.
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

    public boolean isState_sync() {
        return state_sync;
    }

    public void setState_sync(boolean state_sync) {
        this.state_sync = state_sync;
    }
}
