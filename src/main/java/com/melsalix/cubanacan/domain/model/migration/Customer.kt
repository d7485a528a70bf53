/*
 * Customer record with nullable scalar fields and collection fields that start as empty read-only
 * lists or an empty map. The collections are var, so they are replaced whole rather than edited in
 * place.
 */
package com.melsalix.cubanacan.domain.model.migration

class Customer {

    var id: Int? = null
    var locale: String? = null
    var country: Country? = null
    var categories: List<Category> = listOf()
    var contacts: List<Contacts> = listOf()
    var address: String? = null
    var name: String? = null
    var code: String? = null
    var enabled: Boolean? = null
    var notificationsEnabled: Boolean? = null
    var bankAccounts: List<BankAccount> = listOf()
    var localizations: Map<String, Localization> = mapOf()
    var requireContractData: Boolean? = null
    var termsAndConditions: String? = null
    var privacyPolicy: String? = null
    var electronicTransactionPercent: Double? = null
    var applyElectronicTransactionPercent: Boolean? = null
    var currency: Currency? = null
}
