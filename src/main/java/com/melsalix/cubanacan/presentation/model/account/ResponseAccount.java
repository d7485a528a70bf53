package com.melsalix.cubanacan.presentation.model.account;

import com.melsalix.cubanacan.domain.model.Account;

/**
 * Answer to a registration: operationMessage is "OK" on success, and customer is the new account.
 */
public class ResponseAccount {

    private String operationMessage;
    private Account customer;

    public String getOperationMessage() {
        return operationMessage;
    }

    public void setOperationMessage(String operationMessage) {
        this.operationMessage = operationMessage;
    }

    public Account getCustomer() {
        return customer;
    }

    public void setCustomer(Account customer) {
        this.customer = customer;
    }
}
