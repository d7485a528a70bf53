/*
 * Login request body with fixed account fields and a nested direct-customer credential that
 * callers edit.
 */
package com.melsalix.cubanacan.domain.model.migration

class LoginRequest {

    val username = "appmovil"

    val password = "YOUR_PASSWORD"

    val directCustomerCredential: DirectCustomerCredential = DirectCustomerCredential()
}
