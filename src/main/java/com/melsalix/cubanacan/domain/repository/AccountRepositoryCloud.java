/*
 * Declares the remote account operations: email and account checks, registration, login, and
 * profile and password updates, each of which may fail with IOException.
 */
package com.melsalix.cubanacan.domain.repository;

import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.presentation.model.account.ResponseAccount;
import com.melsalix.cubanacan.presentation.model.account.UpdatePassword;

import java.io.IOException;

public interface AccountRepositoryCloud {

    Account checkEmail(String email,String token) throws IOException;

    ResponseAccount registerAccount(Account account) throws IOException;

    Account checkAccount(Account account) throws IOException;

    /**
     * Takes the domain Account but returns the storage-model Account, as do updateAccount and
     * updatePassword.
     */
    com.melsalix.cubanacan.storage.model.Account loginUser(Account account) throws IOException;

    com.melsalix.cubanacan.storage.model.Account updateAccount(Account account) throws IOException;

    com.melsalix.cubanacan.storage.model.Account updatePassword(UpdatePassword updatePassword) throws IOException;

}
