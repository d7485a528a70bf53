/*
 * Declares the remote fetch of the terms-and-conditions response as a raw, unparsed OkHttp
 * ResponseBody.
 */
package com.melsalix.cubanacan.domain.repository;

import java.io.IOException;

import okhttp3.ResponseBody;

public interface TermsConditionsRepositoryCloud {

    ResponseBody getTermsAndConditions() throws IOException;

}
