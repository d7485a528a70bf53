/*
 * Mediates a payment screen: it supplies the tax percentage to apply and relays the outcome of
 * room bookings and booking retries to the view. The tax is read synchronously from the
 * application's session profile rather than through an interactor. A retry wraps booking codes in
 * a RetryBooking and runs a cloud interactor whose callbacks land here. Results from the original
 * booking callbacks and from the retry callbacks go to the same view methods, so the view cannot
 * tell them apart.
 */
package com.melsalix.cubanacan.presentation.presenter.impl;

import com.melsalix.cubanacan.CubanacanApplication;
import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.GetTaxCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.ReintentarReservarHabitacionesCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.ReservarHabitacionesCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.impl.ReintentarReservarHabitacionesCloudInteractorImpl;
import com.melsalix.cubanacan.domain.model.migration.RetryBooking;
import com.melsalix.cubanacan.domain.repository.AccountRepositoryStorage;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryCloud;
import com.melsalix.cubanacan.domain.repository.ReservationsRepositoryCloud;
import com.melsalix.cubanacan.presentation.presenter.PagarActivityPresenter;
import com.melsalix.tpv.domain.model.ReservationResponse;

import java.util.List;

public class PagarActivityPresenterImpl extends AbstractPresenter implements PagarActivityPresenter,
        GetTaxCloudInteractor.Callback, ReservarHabitacionesCloudInteractor.Callback,
        ReintentarReservarHabitacionesCloudInteractor.Callback{

    private GetTaxCloudInteractor getTaxCloudInteractor;
    /**
     * View receiving all results; every interactor callback checks it for null before forwarding.
     */
    private PagarActivityPresenter.View callback;
    private ReintentarReservarHabitacionesCloudInteractor reintentarReservarHabitacionesCloudInteractor;

    private ReservationsRepositoryCloud reservationsRepositoryCloud;
    private HotelesRepositoryCloud hotelesRepositoryCloud;
    private AccountRepositoryStorage accountRepositoryStorage;

    public PagarActivityPresenterImpl(Executor executor, MainThread mainThread,
                                      PagarActivityPresenter.View callback,
                                      ReservationsRepositoryCloud reservationsRepositoryCloud,
                                      HotelesRepositoryCloud hotelesRepositoryCloud,
                                      AccountRepositoryStorage accountRepositoryStorage){
        super(executor, mainThread);
        this.callback = callback;
        this.reservationsRepositoryCloud = reservationsRepositoryCloud;
        this.hotelesRepositoryCloud = hotelesRepositoryCloud;
        this.accountRepositoryStorage = accountRepositoryStorage;
    }


    @Override
    public void retryReservarHabitaciones(List<String> reserves) {
        // The booking codes list is wrapped in a RetryBooking. It goes to the interactor together
        // with the hotels cloud repository.
        RetryBooking retryBooking = new RetryBooking();
        retryBooking.setBookingCodes(reserves);

        // The reference is kept so destroy can remove it; each retry call replaces it, so only the
        // latest retry is tracked.
        reintentarReservarHabitacionesCloudInteractor = new ReintentarReservarHabitacionesCloudInteractorImpl(mExecutor, mMainThread,
                hotelesRepositoryCloud, retryBooking, this);
        reintentarReservarHabitacionesCloudInteractor.execute();
    }

    @Override
    public void getTax() {
        try{
            // The flag and the percentage are read from the same session chain: with the customer
            // flag true and a percent of 3.5 the view gets 3.5, and with the flag false it gets
            // 0.0.
            if (CubanacanApplication.getInstance().sessionInstance.getSession().getIdentity().getProfile().getCustomer().getApplyElectronicTransactionPercent()){
                callback.onGetTaxSuccessful(CubanacanApplication.getInstance().sessionInstance.getSession().getIdentity().getProfile().getCustomer().getElectronicTransactionPercent());
            }else{
                callback.onGetTaxSuccessful(0.0);
            }
        } catch (Exception e){
            callback.onGetTaxSuccessful(0.0);
        }
    }

    /**
     * Forwards an interactor-supplied tax value unchanged; getTax itself does not pass through
     * here and calls the view directly.
     */
    @Override
    public void onGetTaxSuccessful(Double value) {
        if(callback != null){
            callback.onGetTaxSuccessful(value);
        }
    }

    /**
     * A server-side tax failure is reported as onGetTaxFail, kept separate from the exception path
     * below.
     */
    @Override
    public void onGetTaxServerFail() {
        if(callback != null){
            callback.onGetTaxFail();
        }
    }

    @Override
    public void onGetTaxException(Exception e) {
        if(callback != null){
            callback.onGetTaxException(e);
        }
    }

    @Override
    public void destroy() {
        mExecutor.remove(getTaxCloudInteractor);
        mExecutor.remove(reintentarReservarHabitacionesCloudInteractor);
    }

    @Override
    public void onReservarHabitacionesSuccessful(ReservationResponse reservationResponse) {
        if(callback != null){
            callback.onReservarHabitacionesSuccessful(reservationResponse);
        }
    }

    @Override
    public void onReservarHabitacionesFail() {
        if(callback != null){
            callback.onReservarHabitacionesFail();
        }
    }

    @Override
    public void onReservarHabitacionesException(Exception e) {
        if(callback != null){
            callback.onReservarHabitacionesException(e);
        }
    }

    /**
     * Retry results reuse the original booking view callbacks: success, fail and exception map
     * onto onReservarHabitacionesSuccessful, onReservarHabitacionesFail and
     * onReservarHabitacionesException.
     */
    @Override
    public void onReintentarReservarHabitacionesSuccessful(ReservationResponse reservationResponse) {
        if(callback != null){
            callback.onReservarHabitacionesSuccessful(reservationResponse);
        }
    }

    @Override
    public void onReintentarReservarHabitacionesFail() {
        if(callback != null){
            callback.onReservarHabitacionesFail();
        }
    }

    @Override
    public void onReintentarReservarHabitacionesException(Exception e) {
        if(callback != null){
            callback.onReservarHabitacionesException(e);
        }
    }


    /**
     * No work is done on resume, pause or stop; interactors are only removed in destroy.
     */
    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void onError(Exception e) {

    }
}
