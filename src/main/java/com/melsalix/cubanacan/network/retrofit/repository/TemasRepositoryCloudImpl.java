/*
 * Fetches Tema data from the server with blocking Retrofit calls through TemasService, building a
 * new service from ServiceGenerator for each call. Both methods return the decoded body on HTTP
 * 200 and otherwise throw IOException with the error body text or "No Error Body".
 */
package com.melsalix.cubanacan.network.retrofit.repository;

import android.content.Context;

import com.melsalix.cubanacan.domain.repository.TemasRepositoryCloud;
import com.melsalix.cubanacan.network.retrofit.ServiceGenerator;
import com.melsalix.cubanacan.network.retrofit.service.TemasService;
import com.melsalix.cubanacan.storage.model.Tema;
import com.melsalix.cubanacan.storage.repository.ParentRepository;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TemasRepositoryCloudImpl extends ParentRepository implements TemasRepositoryCloud {

    public TemasRepositoryCloudImpl(Context context) {
        super(context);
    }

    @Override
    public List<Tema> loadTemas() throws IOException{
        TemasService getService = ServiceGenerator.getInstance().createService(TemasService.class);
        Call<List<Tema>> callsync = getService.getTemas();
        Response<List<Tema>> response = callsync.execute();
        // Other 2xx codes, such as 204, are treated as failures here, just like 4xx and 5xx.
        if(response.code()==200){
            return response.body();
        }else{
            throw new IOException(response.errorBody()!=null?response.errorBody().string():"No Error Body");
        }
    }

    @Override
    public Tema loadTema(int id) throws IOException{
        TemasService getService = ServiceGenerator.getInstance().createService(TemasService.class);
        // The int id is sent as text, so id 7 becomes "7"; no range check happens here.
        Call<Tema> callsync = getService.getTema(String.valueOf(id));
        Response<Tema> response = callsync.execute();
        if(response.code()==200){
            return response.body();
        }else{
            throw new IOException(response.errorBody()!=null?response.errorBody().string():"No Error Body");
        }
    }
}
