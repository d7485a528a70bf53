/*
 * Turns storage rooms into domain Habitacion objects built from the id, the name and a hotel link
 * made by VinculoHotelDataMapper.
 */
package com.melsalix.cubanacan.domain.model.mapper;

import com.melsalix.cubanacan.domain.model.Habitacion;

import java.util.ArrayList;
import java.util.List;

public class HabitacionDataMapper {

	public static Habitacion transform(com.melsalix.cubanacan.storage.model.Habitacion habitacion) {
		// The hotel link is read without a null check, so a room with no hotel throws.
		return new Habitacion(habitacion.getId(), habitacion.getName(), VinculoHotelDataMapper.transform(habitacion.getHotel()));
	}
	
	public static List<Habitacion> transform(List<com.melsalix.cubanacan.storage.model.Habitacion> habitaciones) {
		List<Habitacion> habitacionesBC = new ArrayList<Habitacion>();
		// A null list gives an empty list; an empty list skips the loop.
		if(habitaciones != null) {
			for (com.melsalix.cubanacan.storage.model.Habitacion habitacion : habitaciones) {
				habitacionesBC.add(transform(habitacion));
			}
		}
		return habitacionesBC;
	}
	
}
