/*
 * Calls the account endpoints synchronously through Retrofit. Every method asks ServiceGenerator
 * for a fresh AccountService and executes the call on the calling thread. It returns the decoded
 * body on HTTP 200 and otherwise throws IOException carrying the server's error body text or the
 * fixed message "No Error Body". Because execute blocks, these methods must run off the Android
 * main thread.
 */
package com.melsalix.cubanacan.network.retrofit.repository;

import android.content.Context;

import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.domain.repository.AccountRepositoryCloud;
import com.melsalix.cubanacan.network.retrofit.ServiceGenerator;
import com.melsalix.cubanacan.network.retrofit.service.AccountService;
import com.melsalix.cubanacan.presentation.model.account.ResponseAccount;
import com.melsalix.cubanacan.presentation.model.account.UpdatePassword;
import com.melsalix.cubanacan.storage.repository.ParentRepository;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class AccountRepositoryCloudImpl extends ParentRepository implements AccountRepositoryCloud {

    public AccountRepositoryCloudImpl(Context context) {
        super(context);
    }

    @Override
    public Account checkEmail(String email,String derivedToken) throws IOException{
        // Email and token go to the service's checkAccount endpoint; the checkAccount method below
        // uses validateAccount instead.
        AccountService getService = ServiceGenerator.getInstance().createService(AccountService.class);
        Call<Account> callsync = getService.checkAccount(email,derivedToken);
        // Blocks until the server answers or a timeout elapses; connection failures and timeouts
        // throw IOException straight from execute.
        Response<Account> response = callsync.execute();
        // Only exactly 200 counts as success. A 201 or 204 also lands in the else branch, where
        // Retrofit's errorBody is null for 2xx codes, giving the message "No Error Body".
        if(response.code()==200){
            return response.body();
        }else{
            // string() reads and closes the error body, so it can be read only once; its text
            // becomes the exception message.
            throw new IOException(response.errorBody()!=null?response.errorBody().string():"No Error Body");
        }
    }

    @Override
    public Account checkAccount(Account account) throws IOException{
        AccountService getService = ServiceGenerator.getInstance().createService(AccountService.class);
        // Sends the whole domain Account to validateAccount.
        Call<Account> callsync = getService.validateAccount(account);
        Response<Account> response = callsync.execute();
        if(response.code()==200){
            return response.body();
        }else{
            throw new IOException(response.errorBody()!=null?response.errorBody().string():"No Error Body");
        }
    }

    @Override
    public ResponseAccount registerAccount(Account account) throws IOException{
        AccountService getService = ServiceGenerator.getInstance().createService(AccountService.class);
        // Registration replies with a ResponseAccount rather than an Account.
        Call<ResponseAccount> callsync = getService.createAccount(account);
        Response<ResponseAccount> response = callsync.execute();
        if(response.code()==200){
            return response.body();
        }else{
            throw new IOException(response.errorBody()!=null?response.errorBody().string():"No Error Body");
        }
    }

    @Override
    public com.melsalix.cubanacan.storage.model.Account loginUser(Account account) throws IOException {
        AccountService getService = ServiceGenerator.getInstance().createService(AccountService.class);
        // Login sends a domain Account and decodes the reply into the storage-model Account.
        Call<com.melsalix.cubanacan.storage.model.Account> callsync = getService.loginUser(account);
        Response<com.melsalix.cubanacan.storage.model.Account> response = callsync.execute();
        if(response.code()==200){
            return response.body();
        }else{
            throw new IOException(response.errorBody()!=null?response.errorBody().string():"No Error Body");
        }
    }

    @Override
    public com.melsalix.cubanacan.storage.model.Account updatePassword(UpdatePassword updatePassword) throws IOException {
        AccountService getService = ServiceGenerator.getInstance().createService(AccountService.class);
        // Password and profile updates also reply with the storage-model Account.
        Call<com.melsalix.cubanacan.storage.model.Account> callsync = getService.updatePassword(updatePassword);
        Response<com.melsalix.cubanacan.storage.model.Account> response = callsync.execute();
        if(response.code()==200){
            return response.body();
        }else{
            throw new IOException(response.errorBody()!=null?response.errorBody().string():"No Error Body");
        }
    }

    @Override
    public com.melsalix.cubanacan.storage.model.Account updateAccount(Account updateAccount) throws IOException {
        AccountService getService = ServiceGenerator.getInstance().createService(AccountService.class);
        Call<com.melsalix.cubanacan.storage.model.Account> callsync = getService.updateAccount(updateAccount);
        Response<com.melsalix.cubanacan.storage.model.Account> response = callsync.execute();
        if(response.code()==200){
            return response.body();
        }else{
            throw new IOException(response.errorBody()!=null?response.errorBody().string():"No Error Body");
        }
    }
}
