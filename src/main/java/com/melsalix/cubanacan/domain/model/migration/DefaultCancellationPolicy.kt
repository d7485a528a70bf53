/*
 * Holds untyped cancellation rules in a read-only list that starts empty.
 */
package com.melsalix.cubanacan.domain.model.migration

class DefaultCancellationPolicy {

    val cancellationPolicyRules: List<Any> = listOf()
}
