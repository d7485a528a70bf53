/*
 * Builds domain Tema objects from storage ones, with images mapped by ImagenDataMapper and hotels
 * by HotelDataMapper, and the list overload converts each element.
 */
package com.melsalix.cubanacan.domain.model.mapper;

import com.melsalix.cubanacan.domain.model.Tema;

import java.util.ArrayList;
import java.util.List;

public class TemaDataMapper {
	
	public static Tema transform (com.melsalix.cubanacan.storage.model.Tema tema) {
		
		
		Tema temaDO = new Tema();
		
		temaDO.setId(tema.getId());
		temaDO.setImagens(ImagenDataMapper.transform(tema.getImagens()));
		// HotelDataMapper's list conversion skips inactive hotels and stops at the first null
		// element.
		temaDO.setHotels(HotelDataMapper.transform(tema.getHotels()));
		temaDO.setCode(tema.getCode());
		temaDO.setDescription(tema.getDescription());
		temaDO.setName(tema.getName());
		
		return temaDO;
	}
	
	public static List<Tema> transform(List<com.melsalix.cubanacan.storage.model.Tema> temas) {
		
		List<Tema> listaDO = new ArrayList<Tema>();
		
		// A null or empty list returns an empty list, never null.
		if(temas != null && temas.size() > 0) {
	        for (com.melsalix.cubanacan.storage.model.Tema t : temas) {
	        	listaDO.add(transform(t));
	        }
		}
		
		return listaDO;
	}
	
}
