/*
 * Converts storage offers into domain Oferta objects, copying the amounts and the publish, start
 * and end dates, and mapping nested images through ImagenDataMapper and rooms through
 * HabitacionDataMapper. The list overload converts each element in turn.
 */
package com.melsalix.cubanacan.domain.model.mapper;

import com.melsalix.cubanacan.domain.model.Oferta;

import java.util.ArrayList;
import java.util.List;

public class OfertaDataMapper {

	public static Oferta transform (com.melsalix.cubanacan.storage.model.Oferta oferta) {
		Oferta ofertaDO = new Oferta();
		
		ofertaDO.setId(oferta.getId());
		ofertaDO.setName(oferta.getName());
		ofertaDO.setDescription(oferta.getDescription());
		ofertaDO.setAmount(oferta.getAmount());
		ofertaDO.setEndDate(oferta.getEndDate());
		ofertaDO.setFlatAmount(oferta.getFlatAmount());
		ofertaDO.setImagens(ImagenDataMapper.transform(oferta.getImagens()));
		ofertaDO.setLastMinute(oferta.getLastMinute());
		ofertaDO.setPublishDate(oferta.getPublishDate());
		ofertaDO.setStartDate(oferta.getStartDate());
		// Each mapped room carries a hotel link, so an offer room with no hotel makes this
		// conversion throw.
		ofertaDO.setRooms(HabitacionDataMapper.transform(oferta.getRooms()));
		
		return ofertaDO;
	}
	
	public static List<Oferta> transform(List<com.melsalix.cubanacan.storage.model.Oferta> ofertas) {
		List<Oferta> ofertasDO = new ArrayList<Oferta>();
		// Only null is checked here; an empty list just skips the loop, and both cases give an
		// empty list.
		if(ofertas != null) {
			for (com.melsalix.cubanacan.storage.model.Oferta oferta : ofertas) {
				ofertasDO.add(transform(oferta));
			}
		}
		return ofertasDO;
	}
	
}
