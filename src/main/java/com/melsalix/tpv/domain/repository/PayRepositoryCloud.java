/*
 * Contract for sending a TPVInfoRequest to a server, given a base URL, a payment path and an
 * optional token, and returning its TPVResponse; I/O failures surface as IOException.
 */
package com.melsalix.tpv.domain.repository;

import com.melsalix.tpv.domain.model.TPVInfoRequest;
import com.melsalix.tpv.domain.model.TPVResponse;

import java.io.IOException;

public interface PayRepositoryCloud {

    TPVResponse prepareTpvData(String urlBase, String urlPay, String authToken, TPVInfoRequest tpvInfo) throws IOException;

}
