/*
 * Wraps a raw account in a ResponseAccount for the caller. The customer is built with the same
 * field rules as AccountRawToDomainAccount, and args is ignored.
 */
package com.melsalix.cubanacan.storage.mapper

import com.melsalix.cubanacan.domain.model.Account
import com.melsalix.cubanacan.presentation.model.account.ResponseAccount
import com.melsalix.cubanacan.storage.mapper.core.Mapper
import com.melsalix.cubanacan.storage.model.migration.AccountRaw

class AccountRawToResponseAccount : Mapper<AccountRaw, ResponseAccount> {
    override fun map(accountRaw: AccountRaw, args: List<Any?>?): ResponseAccount {
        val responseAccount = ResponseAccount()
        // Set unconditionally, so every result from this mapper carries "OK".
        responseAccount.operationMessage = "OK"
        val accountTO = Account()

        accountTO.id = accountRaw.id
        // Example: contacts typed "Phone" and "Email" give the Email value. A contact typed
        // "email" does not match, so the username is used, and with no user account the email is
        // null.
        accountTO.email = accountRaw.contacts.find { it -> it.type == "Email" }?.value
                ?: accountRaw.userAccount?.username
        accountTO.password = accountRaw.userAccount?.password
        accountTO.address = accountRaw.address
        accountTO.name = accountRaw.firstName
        accountTO.lastname = accountRaw.lastName
        accountTO.country = accountRaw.country?.id
        accountTO.language = accountRaw.locale
        responseAccount.customer = accountTO
        return responseAccount
    }

}
