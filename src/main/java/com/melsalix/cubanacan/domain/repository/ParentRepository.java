/*
 * Declares the single refresh hook that most storage repository interfaces here inherit.
 */
package com.melsalix.cubanacan.domain.repository;

public interface ParentRepository {
     void refresh();
}
