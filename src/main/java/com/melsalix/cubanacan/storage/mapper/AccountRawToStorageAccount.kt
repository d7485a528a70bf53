/*
 * Maps a raw account into the storage-layer Account. It uses the same email, password, name,
 * country and locale rules as the domain mappers, except that the id goes through toInt. args is
 * ignored.
 */
package com.melsalix.cubanacan.storage.mapper

import com.melsalix.cubanacan.storage.mapper.core.Mapper
import com.melsalix.cubanacan.storage.model.migration.AccountRaw

class AccountRawToStorageAccount : Mapper<AccountRaw, com.melsalix.cubanacan.storage.model.Account> {
    override fun map(accountRaw: AccountRaw, args: List<Any?>?): com.melsalix.cubanacan.storage.model.Account {
        val accountTO = com.melsalix.cubanacan.storage.model.Account()

        // The safe call leaves a missing id as null instead of converting it.
        accountTO.id = accountRaw.id?.toInt()
        // Falls back to the username when no contact is typed exactly "Email" or its value is
        // null.
        accountTO.email = accountRaw.contacts.find { it.type == "Email" }?.value
                ?: accountRaw.userAccount?.username
        accountTO.password = accountRaw.userAccount?.password
        accountTO.address = accountRaw.address
        accountTO.name = accountRaw.firstName
        accountTO.lastname = accountRaw.lastName
        accountTO.country = accountRaw.country?.id
        accountTO.language = accountRaw.locale
        return accountTO
    }

}
