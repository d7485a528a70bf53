/*
 * Contract for interactors: start, identity, removal, sync or async choice, callback release and
 * exception reporting.
 */
package com.melsalix.cubanacan.domain.interactor.base;

public interface Interactor {
    void execute();

    String getUuid();

    void remove();

    void setAsync(boolean async);

    void unregisterCallBack();

    void procedureException(Exception exception);
}
