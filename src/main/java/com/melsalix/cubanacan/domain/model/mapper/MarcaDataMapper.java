/*
 * Builds domain Marca objects from storage ones, copying name, code and id and mapping the hotel
 * list through HotelDataMapper.
 */
package com.melsalix.cubanacan.domain.model.mapper;

import com.melsalix.cubanacan.domain.model.Marca;

import java.util.ArrayList;
import java.util.List;

public class MarcaDataMapper {
	
	public static Marca transform (com.melsalix.cubanacan.storage.model.Marca marca) {
		Marca marcaDO = new Marca();
		
		marcaDO.setName(marca.getName());		
		marcaDO.setCode(marca.getCode());	
		marcaDO.setId(marca.getId());	
		// The hotel list goes through HotelDataMapper's filter, so inactive hotels are left out.
		marcaDO.setHotels(HotelDataMapper.transform(marca.getHotels()));	
		
		return marcaDO;
	}
	
	public static List<Marca> transform(List<com.melsalix.cubanacan.storage.model.Marca> marcas) {
		List<Marca> listaDO = new ArrayList<Marca>();
		
		// Null or empty input returns an empty list.
		if(marcas != null && marcas.size() > 0) {
	        for (com.melsalix.cubanacan.storage.model.Marca t : marcas) {
	        	listaDO.add(transform(t));
	        }
		}
		
		return listaDO;
	}

}
