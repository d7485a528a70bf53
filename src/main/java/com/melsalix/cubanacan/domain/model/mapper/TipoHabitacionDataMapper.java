/*
 * Converts storage room types, stored as key and value pairs, into domain TipoHabitacion objects,
 * one at a time or as a list.
 */
package com.melsalix.cubanacan.domain.model.mapper;

import com.melsalix.cubanacan.domain.model.TipoHabitacion;

import java.util.ArrayList;
import java.util.List;

public class TipoHabitacionDataMapper {
	
	public static TipoHabitacion transform(com.melsalix.cubanacan.storage.model.TipoHabitacion tipoHabitacion) {
		// The key and the value are passed through unchanged, and a null element throws.
		return new TipoHabitacion(tipoHabitacion.getKey(), tipoHabitacion.getValue());
	}
	
	public static List<TipoHabitacion> transform(List<com.melsalix.cubanacan.storage.model.TipoHabitacion> tiposHabitacion) {
		List<TipoHabitacion> tiposHabitacionBC = new ArrayList<TipoHabitacion>();
		// A null input list gives an empty list.
		if(tiposHabitacion != null) {
			for (com.melsalix.cubanacan.storage.model.TipoHabitacion tipoHabitacion : tiposHabitacion) {
				tiposHabitacionBC.add(transform(tipoHabitacion));
			}
		}
		return tiposHabitacionBC;
	}
	
}
