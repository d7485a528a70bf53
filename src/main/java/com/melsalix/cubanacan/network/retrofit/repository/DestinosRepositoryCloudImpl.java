/*
 * Fetches Destino data from the server with blocking Retrofit calls. Each method gets a new
 * DestinosService from ServiceGenerator and returns the body only on HTTP 200. Otherwise it throws
 * IOException with the error body text, or "No Error Body".
 */
package com.melsalix.cubanacan.network.retrofit.repository;

import android.content.Context;

import com.melsalix.cubanacan.domain.repository.DestinosRepositoryCloud;
import com.melsalix.cubanacan.network.retrofit.ServiceGenerator;
import com.melsalix.cubanacan.network.retrofit.service.DestinosService;
import com.melsalix.cubanacan.storage.model.Destino;
import com.melsalix.cubanacan.storage.repository.ParentRepository;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DestinosRepositoryCloudImpl extends ParentRepository implements DestinosRepositoryCloud {

    public DestinosRepositoryCloudImpl(Context context) {
        super(context);
    }

    @Override
    public Destino loadDestino(int id) throws IOException{
        DestinosService getService = ServiceGenerator.getInstance().createService(DestinosService.class);
        // The int id is passed as text, so id 42 becomes "42" in the request; no range check
        // happens here.
        Call<Destino> callsync = getService.getDestino(String.valueOf(id));
        Response<Destino> response = callsync.execute();
        if(response.code()==200){
            return response.body();
        }else{
            throw new IOException(response.errorBody()!=null?response.errorBody().string():"No Error Body");
        }
    }

    @Override
    public List<Destino> loadDestinos() throws IOException{
        DestinosService getService = ServiceGenerator.getInstance().createService(DestinosService.class);
        Call<List<Destino>> callsync = getService.getDestinos();
        // Runs on the calling thread; network failures and timeouts throw IOException before any
        // status check.
        Response<List<Destino>> response = callsync.execute();
        if(response.code()==200){
            return response.body();
        }else{
            throw new IOException(response.errorBody()!=null?response.errorBody().string():"No Error Body");
        }
    }
}
