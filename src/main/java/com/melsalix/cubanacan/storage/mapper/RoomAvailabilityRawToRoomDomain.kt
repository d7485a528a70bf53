package com.melsalix.cubanacan.storage.mapper

import com.melsalix.cubanacan.domain.model.Criteria
import com.melsalix.cubanacan.domain.model.Room
import com.melsalix.cubanacan.presentation.model.search.migration.RoomCriteria
import com.melsalix.cubanacan.storage.mapper.core.Mapper
import com.melsalix.cubanacan.storage.mapper.core.map
import com.melsalix.cubanacan.storage.model.migration.RoomAvailabilityRaw
import com.melsalix.cubanacan.storage.model.migration.SearchCriteriaPriceRaw

class RoomAvailabilityRawToRoomDomain : Mapper<RoomAvailabilityRaw, Room> {
	/**
	 * Inside apply, id and name resolve to the innermost receiver that declares them, checking
	 * Room first and then hotelRoomType.
	 */
	override fun map(roomAvailabilityRaw: RoomAvailabilityRaw, args: List<Any?>?) = roomAvailabilityRaw.hotelRoomType.run {
		Room().apply {
			roomTypeId = id
			roomName = name
			availability = roomAvailabilityRaw.availability
			basePrice = getBasePrice(roomAvailabilityRaw.searchCriteriaPrices)
			criteria = getSearchCriteria(roomAvailabilityRaw.searchCriteriaPrices)
		}
	}

	/**
	 * Uses the criteria of the first group. An empty list or a null
	 * searchCriteria gives a default Criteria().
	 */
	private fun getSearchCriteria(searchCriteriaPrices: List<SearchCriteriaPriceRaw>) = searchCriteriaPrices.firstOrNull() // first available search criteria
			?.searchCriteria
			?.let { roomCriteria -> // map room criteria to domain model
				map<RoomCriteria, Criteria, Any>(roomCriteria, args = null)
			} ?: Criteria()

	/**
	 * Null prices rank as Double.MAX_VALUE, and an empty list also returns Double.MAX_VALUE.
	 */
	private fun getBasePrice(searchCriteriaPrices: List<SearchCriteriaPriceRaw>): Double {
		// the lowest criteria price over all search criteria
		return searchCriteriaPrices.minOfOrNull { searchCriteriaPriceRaw ->
			searchCriteriaPriceRaw.criteriaPrices.minOfOrNull { criteriaPrice -> criteriaPrice.price ?: Double.MAX_VALUE } ?: Double.MAX_VALUE
		} ?: Double.MAX_VALUE
	}
}
