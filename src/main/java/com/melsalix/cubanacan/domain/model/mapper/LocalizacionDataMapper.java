/*
 * Maps storage locations, stored as key and value pairs, to domain Localizacion objects, either
 * singly or as a list.
 */
package com.melsalix.cubanacan.domain.model.mapper;

import com.melsalix.cubanacan.domain.model.Localizacion;

import java.util.ArrayList;
import java.util.List;

public class LocalizacionDataMapper {

	public static Localizacion transform(com.melsalix.cubanacan.storage.model.Localizacion localizacion) {
		// A null location gives an empty Localizacion from the no-argument constructor, so the
		// result is never null.
		if(localizacion != null) {
			return new Localizacion(localizacion.getKey(), localizacion.getValue());
		} else {
			return new Localizacion();
		}
	}
	
	public static List<Localizacion> transform(List<com.melsalix.cubanacan.storage.model.Localizacion> localizaciones) {
		List<Localizacion> localizacionesBC = new ArrayList<Localizacion>();
		// A null list gives an empty list, and null elements become empty locations rather than
		// throwing.
		if(localizaciones != null) {
			for (com.melsalix.cubanacan.storage.model.Localizacion localizacion : localizaciones) {
				localizacionesBC.add(transform(localizacion));
			}
		}
		return localizacionesBC;
	}
	
}
