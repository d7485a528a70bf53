/*
 * Loads the Country list from the server through PaisesService, with a new service proxy from
 * ServiceGenerator for each call, blocking until the response arrives.
 */
package com.melsalix.cubanacan.network.retrofit.repository;

import android.content.Context;

import com.melsalix.cubanacan.domain.repository.PaisesRepositoryCloud;
import com.melsalix.cubanacan.network.retrofit.ServiceGenerator;
import com.melsalix.cubanacan.network.retrofit.service.PaisesService;
import com.melsalix.cubanacan.storage.model.Country;
import com.melsalix.cubanacan.storage.repository.ParentRepository;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PaisesRepositoryCloudImpl extends ParentRepository implements PaisesRepositoryCloud {

    public PaisesRepositoryCloudImpl(Context context) {
        super(context);
    }

    @Override
    public List<Country> loadPaises() throws IOException{
        PaisesService getService = ServiceGenerator.getInstance().createService(PaisesService.class);
        Call<List<Country>> callsync = getService.getPaises();
        Response<List<Country>> response = callsync.execute();
        // Only HTTP 200 returns the list; any other status throws IOException with the error body
        // text or "No Error Body", and transport failures throw from execute itself.
        if(response.code()==200){
            return response.body();
        }else{
            throw new IOException(response.errorBody()!=null?response.errorBody().string():"No Error Body");
        }
    }
}
