/*
 * Converts a storage hotel link into a domain VinculoHotel.
 */
package com.melsalix.cubanacan.domain.model.mapper;

import com.melsalix.cubanacan.domain.model.VinculoHotel;

public class VinculoHotelDataMapper {

	public static VinculoHotel transform(com.melsalix.cubanacan.storage.model.VinculoHotel vinculoHotel) {
		// intValue() on a null key throws NullPointerException.
		return new VinculoHotel(vinculoHotel.getKey().intValue(), vinculoHotel.getValue());
	}
	
}
