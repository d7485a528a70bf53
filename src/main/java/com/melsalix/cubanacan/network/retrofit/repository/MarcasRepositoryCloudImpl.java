/*
 * Loads the Marca list from the server in one blocking Retrofit call through a MarcasService
 * obtained from ServiceGenerator, returning the decoded list on HTTP 200.
 */
package com.melsalix.cubanacan.network.retrofit.repository;

import android.content.Context;

import com.melsalix.cubanacan.domain.repository.MarcasRepositoryCloud;
import com.melsalix.cubanacan.network.retrofit.ServiceGenerator;
import com.melsalix.cubanacan.network.retrofit.service.MarcasService;
import com.melsalix.cubanacan.storage.model.Marca;
import com.melsalix.cubanacan.storage.repository.ParentRepository;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MarcasRepositoryCloudImpl extends ParentRepository implements MarcasRepositoryCloud {

    public MarcasRepositoryCloudImpl(Context context) {
        super(context);
    }

    @Override
    public List<Marca> loadMarcas() throws IOException{
        // A new service proxy, and with it a new Retrofit and OkHttpClient, is built on each call.
        MarcasService getService = ServiceGenerator.getInstance().createService(MarcasService.class);
        Call<List<Marca>> callsync = getService.getMarcas();
        Response<List<Marca>> response = callsync.execute();
        // Any other status, including other 2xx codes, throws IOException whose message is the
        // error body text or "No Error Body".
        if(response.code()==200){
            return response.body();
        }else{
            throw new IOException(response.errorBody()!=null?response.errorBody().string():"No Error Body");
        }
    }

}
