/*
 * Builds domain Destino objects from storage ones, delegating the nested images to
 * ImagenDataMapper and the nested hotels to HotelDataMapper. The list overload applies the single
 * conversion to each element in order.
 */
package com.melsalix.cubanacan.domain.model.mapper;

import com.melsalix.cubanacan.domain.model.Destino;

import java.util.ArrayList;
import java.util.List;

public class DestinoDataMapper {
	
	public static Destino transform (com.melsalix.cubanacan.storage.model.Destino destino) {
		
	    	Destino destinoDO = new Destino();
	    	
	    	destinoDO.setId(destino.getId());   	
	    	destinoDO.setImagens(ImagenDataMapper.transform(destino.getImagens()));	    	
	    	// The hotel list passes through HotelDataMapper's filter, so a destination with hotels
	    	// whose active flag is false ends up with fewer hotels than stored.
	    	destinoDO.setHotels(HotelDataMapper.transform(destino.getHotels()));	    	
	    	destinoDO.setCode(destino.getCode());	    	
	    	destinoDO.setDescription(destino.getDescription());
	    	destinoDO.setName(destino.getName());	   
	    	return destinoDO;
	}
	
	
	public static List<Destino> transform(List<com.melsalix.cubanacan.storage.model.Destino> destinos) {
		List<Destino> listaDO = new ArrayList<Destino>();
		// Null or empty input yields an empty list rather than null.
		if(destinos != null && destinos.size() > 0) {
	        for (com.melsalix.cubanacan.storage.model.Destino t : destinos) {
	        	listaDO.add(transform(t));
	        }
		}
		return listaDO;
	}
	
}
