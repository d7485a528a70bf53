/*
 * Mutable record of one hotel's details, nesting brand, category, destination, contacts, meal
 * plans, images, country and facilities; its text fields are nullable while counts default to
 * zero.
 */
package com.melsalix.cubanacan.storage.model.migration

class HotelRaw {
    var id : Int = 0
    var name : String? = null
    var shortDescription : String? = null
    var description : String? = null
    var latitude : Double? = null
    var longitude : Double? = null
    var address : String? = null

    var checkInTime : String? = null
    var checkOutTime : String? = null
    /**
     * These counts default to 0, so an unset value reads the same as an explicit zero.
     */
    var maxStay : Int = 0
    var minStay : Int = 0
    var maxOccupancy : Int = 0
    var roomQuantity : Int = 0
    /**
     * Nullable flags keep an unset state apart from false.
     */
    var popular : Boolean? = null
    var openForSale : Boolean? = null
    var enabled : Boolean? = null
    var code: String? = null

    var priority: Int = 0
    var rating: Double = 0.0

    var brand : BrandRaw? = null
    var category : CategoryRaw? = null
    var localizations : Map<String,LocalizationRaw> = mapOf()
    var touristicDestiny : TouristicDestinyRaw? = null

    var contacts : List<ContactRaw> = listOf()
    var socialNetworks : List<SocialNetworkRaw> = listOf()

    var mealPlans: List<MealPlanRaw> = listOf()

    var mainImage: ImageRaw? = null
    var images: List<ImageRaw> = listOf()

    var country: CountryRaw? = null

    var facilities: List<FacilityRaw> = listOf()
}
