/*
 * Produces domain Hotel objects from two sources: full storage hotels and a reservation
 * notification. Storage hotels are copied with nested amenities, images and location converted by
 * their own mappers. The list overload keeps only active hotels, and the other mappers reuse it
 * for their hotel lists.
 */
package com.melsalix.cubanacan.domain.model.mapper;

import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.presentation.model.notification.RoomReservacion;

import java.util.ArrayList;
import java.util.List;

public class HotelDataMapper {

	public static Hotel transform(com.melsalix.cubanacan.storage.model.Hotel hotel) {	
		// A null storage hotel maps to null, unlike the list overload, which never returns null.
		if(hotel != null) {	
			Hotel hotelDO = new Hotel();		
			hotelDO.setId(hotel.getId());
			hotelDO.setActive(hotel.getActive());
			hotelDO.setAddress(hotel.getAddress());
			hotelDO.setAllInclusive(hotel.getAllInclusive());
			hotelDO.setAmenities(ServicioDataMapper.transform(hotel.getAmenities()));	
			hotelDO.setBrand(hotel.getBrand());
			hotelDO.setCategory(hotel.getCategory());	
			hotelDO.setCheckInTime(hotel.getCheckInTime());	
			hotelDO.setCheckOutTime(hotel.getCheckOutTime());
			hotelDO.setCode(hotel.getCode());
			hotelDO.setDescription(hotel.getDescription());
			hotelDO.setFax(hotel.getFax());
			hotelDO.setFromPrice(hotel.getFromPrice());			
			hotelDO.setImages(ImagenDataMapper.transform(hotel.getImages()));
			hotelDO.setLatitude(hotel.getLatitude());
			hotelDO.setLongitude(hotel.getLongitude());
			hotelDO.setName(hotel.getName());	
			hotelDO.setPhone(hotel.getPhone());
			// LocalizacionDataMapper turns a missing location into an empty Localizacion, so the
			// domain hotel always has a location object.
			hotelDO.setLocation(LocalizacionDataMapper.transform(hotel.getLocation()));
			hotelDO.setPriority(hotel.getPriority());		
			hotelDO.setRoomQuantity(hotel.getRoomQuantity());
			hotelDO.setServices(hotel.getServices());
			// A null favourite flag is stored as false, so callers can treat it as a plain
			// boolean.
			hotelDO.setFavorito(hotel.getFavorito() == null ? false : hotel.getFavorito());
			hotelDO.setCurrency(hotel.getCurrency());
			
			return hotelDO;
		} else {
			return null;
		}
	}

	/**
	 * A null reservation gives an empty Hotel, not null. Otherwise only the hotel of the first
	 * room is read, so the reservation must have at least one room.
	 */
	public static Hotel transform(RoomReservacion reservacion) {	
		
		Hotel hotelDO = new Hotel();
		
		if(reservacion != null){
		
			// Each field re-reads the first room; an empty room list throws
			// IndexOutOfBoundsException.
			hotelDO.setId(reservacion.getRooms().get(0).getHotel().getId());			
			hotelDO.setCategory(reservacion.getRooms().get(0).getHotel().getCategory());		
			// The notification images are already domain Imagen objects, so the notification
			// variant copies them into new instances.
			hotelDO.setImages(ImagenDataMapper.transformFromNotification(reservacion.getRooms().get(0).getHotel().getImages()));
			hotelDO.setName(reservacion.getRooms().get(0).getHotel().getName());	
		
		}
		
		return hotelDO;
		
	}
	
	public static List<Hotel> transform(List<com.melsalix.cubanacan.storage.model.Hotel> hoteles) {
		
		List<Hotel> hotelesBC = new ArrayList<Hotel>();
	        
			// A null or empty input gives an empty list.
			if(hoteles != null && hoteles.size() > 0){
			
				for (int i = 0; i < hoteles.size(); i++) {
					
					// A null element fails instanceof, and break then ends the whole loop, so
					// later hotels are dropped: for [A, null, B] only A is kept.
					if (hoteles.get(i) instanceof com.melsalix.cubanacan.storage.model.Hotel){
						
						com.melsalix.cubanacan.storage.model.Hotel storageHotel = hoteles.get(i);
				    
				        // A null active flag counts as active, and only an explicit false is
				        // skipped: flags [true, null, false] give two hotels.
				        if (storageHotel.getActive() == null || storageHotel.getActive()) {
				        	hotelesBC.add(transform(storageHotel));
				        }
					} else {
						break;
					}
			    }
        	}
		
		return hotelesBC;
	}
  
}
