/*
 * Contract with a single operation, refresh, whose effect each implementation defines.
 */
package com.melsalix.tpv.domain.repository;

public interface ParentRepository {

    void refresh();

}
