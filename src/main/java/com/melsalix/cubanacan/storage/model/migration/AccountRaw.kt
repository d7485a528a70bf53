package com.melsalix.cubanacan.storage.model.migration

class AccountRaw {
    /**
     * id is null on an account not yet registered.
     */
    var id: Long? = null
    var firstName: String? = null
    var lastName: String? = null
    var personalTitle: String? = null
    var address: String? = null
    var city: String? = null
    var country: Country? = null
    var locale: String? = null
    /**
     * Email and phone come as contacts; the list starts empty so contacts can be added to it.
     */
    var contacts: MutableList<Contact> = mutableListOf()
    var userAccount: UserAccount? = null
}
