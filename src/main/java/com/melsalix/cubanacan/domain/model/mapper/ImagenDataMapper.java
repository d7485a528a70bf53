/*
 * Converts images, stored as key and value pairs, into new domain Imagen objects, from either
 * storage images or existing domain images. The list methods loop over the single-item
 * conversions.
 */
package com.melsalix.cubanacan.domain.model.mapper;

import com.melsalix.cubanacan.domain.model.Imagen;

import java.util.ArrayList;
import java.util.List;

public class ImagenDataMapper {

	public static Imagen transform(com.melsalix.cubanacan.storage.model.Imagen imagen) {
		return new Imagen(imagen.getKey(), imagen.getValue());
	}
	
	/**
	 * Used by the notification list method, so reservation hotels get their own Imagen instances.
	 */
	public static Imagen transform(com.melsalix.cubanacan.domain.model.Imagen imagenP) {
		return new Imagen(imagenP.getKey(), imagenP.getValue());
	}
	
	public static List<Imagen> transform(List<com.melsalix.cubanacan.storage.model.Imagen> imagenes) {
		List<Imagen> imagenesBC = new ArrayList<Imagen>();
		// A null list yields an empty list, never null.
		if(imagenes != null) {
			for (com.melsalix.cubanacan.storage.model.Imagen imagen : imagenes) {
				imagenesBC.add(transform(imagen));
			}
		}
		return imagenesBC;
	}
	
	/**
	 * This cannot be another transform overload because both list parameters erase to List, which
	 * would clash with the storage list method.
	 */
	public static List<Imagen> transformFromNotification(List<com.melsalix.cubanacan.domain.model.Imagen> imagenes) {
		List<Imagen> imagenesBC = new ArrayList<Imagen>();
		if(imagenes != null) {
			for (com.melsalix.cubanacan.domain.model.Imagen imagen : imagenes) {
				imagenesBC.add(transform(imagen));
			}
		}
		return imagenesBC;
	}
	
}
