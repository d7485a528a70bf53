/*
 * Copies a RoomCriteria into a domain Criteria field by field, taking childrenAges as a new list
 * and deriving the child count from it.
 */
package com.melsalix.cubanacan.storage.mapper

import com.melsalix.cubanacan.domain.model.Criteria
import com.melsalix.cubanacan.presentation.model.search.migration.RoomCriteria
import com.melsalix.cubanacan.storage.mapper.core.Mapper

import java.util.ArrayList

class RoomCriteriaToCriteria : Mapper<RoomCriteria, Criteria> {
	override fun map(roomCriteria: RoomCriteria, args: List<Any?>?): Criteria {
		return Criteria().apply {
			childrenAges = ArrayList(roomCriteria.childrenAges)
			adults = roomCriteria.adults
			quantity = roomCriteria.quantity
			occupancy = roomCriteria.occupancy
			// Ages [4, 9] give childrens 2.
			childrens = roomCriteria.childrenAges.size
		}
	}
}
