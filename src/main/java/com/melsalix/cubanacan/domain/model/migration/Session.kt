/*
 * Session data: identity, a numeric id, and the token the interceptor sends as the Authorization
 * header.
 */
package com.melsalix.cubanacan.domain.model.migration

class Session {
    var identity: Identity? = null
    var sessionId: Int? = null
    var token: String? = null
}
