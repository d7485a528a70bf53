/*
 * Plain holder for the result of PayRepositoryCloud.prepareTpvData: dispatch and confirm URLs, an
 * amount, merchant and client signatures, and a currency, each reached through a getter and
 * setter.
 */
package com.melsalix.tpv.domain.model;

public class TPVResponse {

    private String dispatchUrl;

    /**
     * The amount is a boxed Long, so it can be null and needs a check before unboxing.
     */
    private Long amount;

    private String merchantSignature;

    private String clientSignature;

    private String confirmUrl;

    private String currency;

    public String getDispatchUrl() {
        return dispatchUrl;
    }

    public void setDispatchUrl(String dispatchUrl) {
        this.dispatchUrl = dispatchUrl;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public String getMerchantSignature() {
        return merchantSignature;
    }

    public void setMerchantSignature(String merchantSignature) {
        this.merchantSignature = merchantSignature;
    }

    public String getClientSignature() {
        return clientSignature;
    }

    public void setClientSignature(String clientSignature) {
        this.clientSignature = clientSignature;
    }

    public String getConfirmUrl() {
        return confirmUrl;
    }

    public void setConfirmUrl(String confirmUrl) {
        this.confirmUrl = confirmUrl;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
