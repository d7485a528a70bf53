/*
 * Implements account operations against the remote service with Retrofit calls executed
 * synchronously on the calling thread. Every method gets a service from ServiceGenerator and
 * treats only HTTP 200 as success. Any other status throws IOException holding the error body text
 * or "No Error Body". Login checks fetch the stored record by email and verify the password
 * locally against its BCrypt hash. AccountRaw responses become domain or storage objects through
 * mappers looked up in MapperFactory.dictionary by a (source, target) class pair. Registration and
 * update send the same AccountRaw payload built from an Account.
 */
package com.melsalix.cubanacan.network.retrofit.repository.migration

import android.content.Context
import com.melsalix.cubanacan.CubanacanApplication
import com.melsalix.cubanacan.domain.model.Account
import com.melsalix.cubanacan.domain.repository.AccountRepositoryCloud
import com.melsalix.cubanacan.network.retrofit.ServiceGenerator
import com.melsalix.cubanacan.network.retrofit.service.AccountService
import com.melsalix.cubanacan.network.retrofit.service.migration.AccountService as MigrationAccountService
import com.melsalix.cubanacan.presentation.model.account.ResponseAccount
import com.melsalix.cubanacan.presentation.model.account.UpdatePassword
import com.melsalix.cubanacan.storage.mapper.core.Mapper
import com.melsalix.cubanacan.storage.mapper.core.MapperFactory
import com.melsalix.cubanacan.storage.model.Account as AccountStorage
import com.melsalix.cubanacan.storage.model.migration.AccountRaw
import com.melsalix.cubanacan.storage.model.migration.Contact
import com.melsalix.cubanacan.storage.model.migration.Country
import com.melsalix.cubanacan.storage.model.migration.UserAccount
import com.melsalix.cubanacan.storage.repository.ParentRepository
import java.io.IOException
import org.mindrot.jbcrypt.BCrypt

/**
 * The Context is only handed to ParentRepository; no method here uses it directly.
 */
class AccountRepositoryCloudImpl(context: Context) : ParentRepository(context), AccountRepositoryCloud {

    /**
     * Goes through the older AccountService rather than the migration one. A 200 returns the body
     * unchanged, which may be null; any other status, including other 2xx codes such as 201,
     * throws.
     */
    @Throws(IOException::class)
    override fun checkEmail(email: String, token: String): Account? {

            val checkEmailCall = ServiceGenerator.getInstance()
                .createService(AccountService::class.java).checkAccount(email, token)

            val response = checkEmailCall.execute()

            if (response.code() == 200) {
                return response.body()
            } else {
                val error = if (response.errorBody() != null) response.errorBody()!!.string() else "No Error Body"
                throw IOException(error)
            }

    }

    /**
     * Authenticates on the device: the server is asked only for the account by email, and the
     * password is not sent. Returns null when the check fails or the body is null.
     */
    @Throws(IOException::class)
    override fun checkAccount(account: Account): Account? {

        val checkAccountCall = ServiceGenerator.getInstance()
            .createService(MigrationAccountService::class.java).loginUser(account.email)

        val response = checkAccountCall.execute()

        if (response.code() == 200) {

            val accountRaw = response.body()

            // A Google login stores the server's hash itself as the account's password. A missing
            // hash still goes to BCrypt, as before.
            val hash = accountRaw?.userAccount?.password
            // The equality test runs first and short-circuits, so BCrypt.checkpw is skipped
            // whenever the submitted value equals the stored hash string. Otherwise the value is
            // treated as a plaintext password, hashed with the stored hash's salt and compared.
            val passwordValidate: Boolean = (hash != null && account.password == hash) || BCrypt.checkpw(account.password, hash)

            var accountResult: Account? = null

            // Mapping happens only after validation, so a wrong password and an empty body both
            // end as null.
            if (passwordValidate) accountResult = accountRaw?.let {
                // Look up the registered AccountRaw -> Account mapper
                val mapperKey = Pair(AccountRaw::class, Account::class)
                // require fails with IllegalArgumentException naming both classes when no mapper
                // is registered, before the unchecked cast could fail on a null lookup.
                require(MapperFactory.dictionary.containsKey(mapperKey)) { "Missing mapper for ${AccountRaw::class} to ${Account::class}" }
                @Suppress("UNCHECKED_CAST")
                val mapper = MapperFactory.dictionary[mapperKey] as Mapper<AccountRaw, Account>
                mapper.map(it, null)
            }

            return accountResult

        } else {
            val error = if (response.errorBody() != null) response.errorBody()!!.string() else "No Error Body"
            throw IOException(error)
        }

    }

    /**
     * Builds an AccountRaw from the Account, posts it through the migration service and maps the
     * reply to ResponseAccount.
     */
    @Throws(IOException::class)
    override fun registerAccount(account: Account): ResponseAccount? {

        val registerAccountCall = ServiceGenerator.getInstance()
            .createService(MigrationAccountService::class.java)

        // Both city and address take the same Account.address value. The email contact carries the
        // account email and the phone contact the fixed value "0". The locale comes from the
        // application's codification, the title is fixed to "Sr" and the email doubles as
        // username. The password is copied as given, with no hashing in this method.
        val accountRaw = AccountRaw()

        accountRaw.id = account.id
        accountRaw.firstName = account.name
        accountRaw.lastName = account.lastname
        accountRaw.city = account.address
        accountRaw.address = account.address
        val country = Country()
        country.id = account.country
        accountRaw.country = country
        val emailContact = Contact()
        emailContact.type = "Email"
        emailContact.name = "Personal Email"
        emailContact.value = account.email
        accountRaw.contacts.add(emailContact)
        val phoneContact = Contact()
        phoneContact.type = "Phone"
        phoneContact.name = "Personal Phone"
        phoneContact.value = "0"
        accountRaw.contacts.add(phoneContact)
        accountRaw.locale = CubanacanApplication.getInstance()!!.codification
        accountRaw.personalTitle = "Sr"
        val userAccount = UserAccount()
        userAccount.username = account.email
        userAccount.password = account.password
        accountRaw.userAccount = userAccount

        // Executing blocks the calling thread until the server answers, so on Android this cannot
        // run on the main thread.
        val response = registerAccountCall.createAccount(accountRaw).execute()

        if (response.code() == 200) {

            val accountRawResponse = response.body()

            // Look up the registered AccountRaw -> ResponseAccount mapper
            val mapperKey = Pair(AccountRaw::class, ResponseAccount::class)
            require(MapperFactory.dictionary.containsKey(mapperKey)) { "Missing mapper for ${AccountRaw::class} to ${ResponseAccount::class}" }
            @Suppress("UNCHECKED_CAST")
            val mapperService = MapperFactory.dictionary[mapperKey] as Mapper<AccountRaw, ResponseAccount>

            // A 200 with an empty body throws NullPointerException here instead of returning null.
            val accountResponse = mapperService.map(accountRawResponse!!, null)

            // The submitted password overwrites whatever the mapper put on customer, so the caller
            // gets back the value it sent.
            accountResponse.customer.password = account.password

            return accountResponse

        } else {
            val error = if (response.errorBody() != null) response.errorBody()!!.string() else "No Error Body"
            throw IOException(error)
        }

    }

    /**
     * Same fetch-by-email flow as checkAccount but yields the storage Account, and the password
     * must pass BCrypt.checkpw, with no plain-hash equality shortcut.
     */
    @Throws(IOException::class)
    override fun loginUser(user: Account): AccountStorage? {

            val loginAccount = ServiceGenerator.getInstance().createService(MigrationAccountService::class.java).loginUser(user.email)

            val response = loginAccount.execute()

            if (response.code() == 200) {

                val accountRaw = response.body()

                // checkpw rehashes the submitted password with the stored hash's salt and
                // compares; no match leaves accountResult null.
                val passwordMatches: Boolean = BCrypt.checkpw(user.password, accountRaw?.userAccount?.password)

                var accountResult: AccountStorage? = null

                if (passwordMatches) {
                    accountResult = accountRaw?.let {
                        // Look up the registered AccountRaw -> storage Account mapper
                        val mapperKey = Pair(AccountRaw::class, AccountStorage::class)
                        require(MapperFactory.dictionary.containsKey(mapperKey)) { "Missing mapper for ${AccountRaw::class} to ${AccountStorage::class}" }
                        @Suppress("UNCHECKED_CAST")
                        val mapper = MapperFactory.dictionary[mapperKey] as Mapper<AccountRaw, AccountStorage>
                        mapper.map(it, null)
                    }
                }

                return accountResult

            } else {
                val error = if (response.errorBody() != null) response.errorBody()!!.string() else "No Error Body"
                throw IOException(error)
            }

    }

    /**
     * Uses the older AccountService and returns the body as received; non-200 statuses throw as
     * elsewhere.
     */
    @Throws(IOException::class)
    override fun updatePassword(updatePassword: UpdatePassword): AccountStorage? {

            val changePasswordCall = ServiceGenerator.getInstance()
                .createService(AccountService::class.java).updatePassword(updatePassword)

            val response = changePasswordCall.execute()

            if (response.code() == 200) {
                return response.body()
            } else {
                val error = if (response.errorBody() != null) response.errorBody()!!.string() else "No Error Body"
                throw IOException(error)
            }

    }

    /**
     * Sends the same payload shape as registerAccount to the migration service's update endpoint
     * and maps the reply to the storage Account.
     */
    @Throws(IOException::class)
    override fun updateAccount(account: Account): AccountStorage? {

        val updateAccountCall = ServiceGenerator.getInstance().createService(MigrationAccountService::class.java)

        val accountRaw = AccountRaw()

        accountRaw.id = account.id
        accountRaw.firstName = account.name
        accountRaw.lastName = account.lastname
        accountRaw.city = account.address
        accountRaw.address = account.address
        val country = Country()
        country.id = account.country
        accountRaw.country = country
        val emailContact = Contact()
        emailContact.type = "Email"
        emailContact.name = "Personal Email"
        emailContact.value = account.email
        accountRaw.contacts.add(emailContact)
        val phoneContact = Contact()
        phoneContact.type = "Phone"
        phoneContact.name = "Personal Phone"
        phoneContact.value = "0"
        accountRaw.contacts.add(phoneContact)
        accountRaw.locale = CubanacanApplication.getInstance()!!.codification
        accountRaw.personalTitle = "Sr"
        val userAccount = UserAccount()
        userAccount.username = account.email
        userAccount.password = account.password
        accountRaw.userAccount = userAccount

        // A null id falls back to 0L for the path argument, so an Account without an id targets id
        // 0 while the body carries a null id.
        val response = updateAccountCall.updateAccount(accountRaw.id ?: 0L, accountRaw).execute()

        if (response.code() == 200) {

            val accountRawResponse = response.body()

            // Look up the registered AccountRaw -> storage Account mapper
            val mapperKey = Pair(AccountRaw::class, AccountStorage::class)
            require(MapperFactory.dictionary.containsKey(mapperKey)) { "Missing mapper for ${AccountRaw::class} to ${AccountStorage::class}" }
            @Suppress("UNCHECKED_CAST")
            val mapperService = MapperFactory.dictionary[mapperKey] as Mapper<AccountRaw, AccountStorage>

            // As in registerAccount, an empty 200 body throws NullPointerException at the !!.
            val accountResponse = mapperService.map(accountRawResponse!!, null)

            // The submitted password replaces the mapped one, as registerAccount does for its
            // customer.
            accountResponse.password = account.password

            return accountResponse

        } else {
            val error = if (response.errorBody() != null) response.errorBody()!!.string() else "No Error Body"
            throw IOException(error)
        }

    }
}
