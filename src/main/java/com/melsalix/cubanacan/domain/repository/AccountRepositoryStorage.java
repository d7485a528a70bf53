/*
 * Declares local persistence for one stored account: saving it, loading it, updating it from a
 * domain Account, deleting it, and refresh.
 */
package com.melsalix.cubanacan.domain.repository;

import com.melsalix.cubanacan.storage.model.Account;

public interface AccountRepositoryStorage extends ParentRepository{

    void save(Account account);

    Account loadAccount();

    void update(com.melsalix.cubanacan.domain.model.Account account);

    void deleteAccount();
}
