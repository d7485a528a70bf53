/*
 * Loads Oferta records from the server in a single blocking Retrofit call through
 * OfertasEspecialesService. It returns the decoded list on HTTP 200 and throws IOException
 * otherwise. Transport failures and timeouts also throw IOException from execute.
 */
package com.melsalix.cubanacan.network.retrofit.repository;

import android.content.Context;

import com.melsalix.cubanacan.domain.repository.OfertasEspecialesRepositoryCloud;
import com.melsalix.cubanacan.network.retrofit.ServiceGenerator;
import com.melsalix.cubanacan.network.retrofit.service.OfertasEspecialesService;
import com.melsalix.cubanacan.storage.model.Oferta;
import com.melsalix.cubanacan.storage.repository.ParentRepository;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class OfertasEspecialesRepositoryCloudImpl extends ParentRepository implements OfertasEspecialesRepositoryCloud {

    public OfertasEspecialesRepositoryCloudImpl(Context context) {
        super(context);
    }

    @Override
    public List<Oferta> loadOfertas() throws IOException{
        OfertasEspecialesService getService = ServiceGenerator.getInstance().createService(OfertasEspecialesService.class);
        // The names differ across layers: loadOfertas maps to the service's getOfertasEspeciales.
        Call<List<Oferta>> callsync = getService.getOfertasEspeciales();
        Response<List<Oferta>> response = callsync.execute();
        // The failure message is the server's error body text, or "No Error Body" when Retrofit
        // supplies none, as it does for 2xx replies other than 200.
        if(response.code()==200){
            return response.body();
        }else{
            throw new IOException(response.errorBody()!=null?response.errorBody().string():"No Error Body");
        }
    }


}
