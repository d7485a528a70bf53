/*
 * Converts storage hotel amenities, stored as key and value pairs, into domain Servicio objects,
 * singly or as a list.
 */
package com.melsalix.cubanacan.domain.model.mapper;

import com.melsalix.cubanacan.domain.model.Servicio;

import java.util.ArrayList;
import java.util.List;

public class ServicioDataMapper {

	public static Servicio transform(com.melsalix.cubanacan.storage.model.Servicio servicio) {
		// A null element throws here, since its getters are called without a check.
		return new Servicio(servicio.getKey(), servicio.getValue());
	}
	
	public static List<Servicio> transform(List<com.melsalix.cubanacan.storage.model.Servicio> servicios) {
		List<Servicio> serviciosBC = new ArrayList<Servicio>();
		// A null list gives an empty list, not null.
		if(servicios != null) {
			for (com.melsalix.cubanacan.storage.model.Servicio servicio  : servicios) {
				serviciosBC.add(transform(servicio));
			}
		}
		return serviciosBC;
	}
	
}
