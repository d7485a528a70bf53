/*
 * Talks to the reservation endpoints with blocking Retrofit calls through ReservationsService. The
 * three fetches share one pattern: build a service, execute on the calling thread, and return the
 * body on HTTP 200. Otherwise they throw IOException with the error body text, or "No Error Body".
 */
package com.melsalix.cubanacan.network.retrofit.repository;

import android.content.Context;

import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.domain.repository.ReservationsRepositoryCloud;
import com.melsalix.cubanacan.network.retrofit.ServiceGenerator;
import com.melsalix.cubanacan.network.retrofit.service.ReservationsService;
import com.melsalix.cubanacan.presentation.model.notification.RoomReservacion;
import com.melsalix.cubanacan.presentation.model.reserve.CancelarReservacion;
import com.melsalix.cubanacan.storage.repository.ParentRepository;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ReservationsRepositoryCloudImpl extends ParentRepository implements ReservationsRepositoryCloud {

    public ReservationsRepositoryCloudImpl(Context context) {
        super(context);
    }

    @Override
    public Double getTax() throws IOException {
        ReservationsService reservationsService = ServiceGenerator.getInstance().createService(ReservationsService.class);
        // The tax is decoded into a boxed Double, which callers unbox themselves.
        Call<Double> callsync = reservationsService.getTax();
        Response<Double> response = callsync.execute();
        // Other 2xx codes also fall through to the exception.
        if(response.code()==200){
            return response.body();
        }else{
            throw new IOException(response.errorBody()!=null?response.errorBody().string():"No Error Body");
        }
    }

    @Override
    public String getTimeServer() throws IOException {
        ReservationsService reservationsService = ServiceGenerator.getInstance().createService(ReservationsService.class);
        // The server time is returned as the String Gson decodes, with no date parsing here.
        Call<String> callsync = reservationsService.getTimeServer();
        Response<String> response = callsync.execute();
        if(response.code()==200){
            return response.body();
        }else{
            throw new IOException(response.errorBody()!=null?response.errorBody().string():"No Error Body");
        }
    }

    @Override
    public List<RoomReservacion> getReservations(Account account) throws IOException {
        ReservationsService reservationsService = ServiceGenerator.getInstance().createService(ReservationsService.class);
        // The domain Account is handed to getReservations, and the reply decodes into
        // RoomReservacion entries.
        Call<List<RoomReservacion>> callsync = reservationsService.getReservations(account);
        Response<List<RoomReservacion>> response = callsync.execute();
        if(response.code()==200){
            return response.body();
        }else{
            throw new IOException(response.errorBody()!=null?response.errorBody().string():"No Error Body");
        }
    }

    @Override
    public Boolean cancelarReservacion(CancelarReservacion cancelarReservacion, Account account)throws IOException{
        // Cancellation is not performed remotely; always reports failure.
        return false;
    }
}
