/*
 * Converts storage countries into domain Country objects, either one at a time or as a list that
 * reuses the single-item conversion for each element.
 */
package com.melsalix.cubanacan.domain.model.mapper;

import com.melsalix.cubanacan.domain.model.Country;

import java.util.ArrayList;
import java.util.List;

public class CountryDataMapper {

	public static Country transform(com.melsalix.cubanacan.storage.model.Country pais) {
        	Country paisDO = new Country();
        	
        	paisDO.setId(pais.getId());
        	paisDO.setCode(pais.getCode());
        	paisDO.setName(pais.getName());
       
        	return paisDO;
    }

    public static List<Country> transform(List<com.melsalix.cubanacan.storage.model.Country> paises) {
    	List<Country> listaDO = new ArrayList<Country>();

    	// A null or empty input list gives a new empty list, never null; a null element inside a
    	// non-empty list throws when its getters are called.
    	if(paises != null && paises.size() > 0) {
	        for (com.melsalix.cubanacan.storage.model.Country pais : paises) {
	            Country paisDO = transform(pais);
	            listaDO.add(paisDO);
	        }
	    }

        return listaDO;
    }
}
