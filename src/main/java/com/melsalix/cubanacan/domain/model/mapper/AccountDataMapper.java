/*
 * Copies a storage-layer account into a new domain Account, field by field, including the photo
 * and language.
 */
package com.melsalix.cubanacan.domain.model.mapper;

import com.melsalix.cubanacan.domain.model.Account;

public class AccountDataMapper {

	public static Account transform(com.melsalix.cubanacan.storage.model.Account user) {
		
        	Account usuario = new Account();
        	usuario.setName(user.getName());
        	usuario.setLastname(user.getLastname());
        	usuario.setCountry(user.getCountry());
        	usuario.setEmail(user.getEmail());
        	usuario.setPassword(user.getPassword());
        	usuario.setAddress(user.getAddress());       	
        	// The id is unboxed with longValue(), so a null id throws a NullPointerException
        	// instead of leaving the domain id unset.
        	usuario.setId(user.getId().longValue());        	
        	usuario.setLanguage(user.getLanguage());
        	usuario.setPhoto(user.getPhoto());
        
        	return usuario;
    }
  
}
