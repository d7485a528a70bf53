/*
 * Books rooms by working out a customer id and passing it, with the reservation, to a cloud
 * interactor that reports back through this presenter. The id comes from the stored account when
 * one loads, and otherwise from the application's current session. The interactor's success, fail
 * and exception outcomes are forwarded one for one to the view, and destroy removes the most
 * recently started interactor from the executor.
 */
package com.melsalix.cubanacan.presentation.presenter.impl;

import com.melsalix.cubanacan.CubanacanApplication;
import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.ReservarHabitacionesCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.impl.ReservarHabitacionesCloudInteractorImpl;
import com.melsalix.cubanacan.domain.repository.AccountRepositoryStorage;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryCloud;
import com.melsalix.cubanacan.presentation.model.reserve.Reservation;
import com.melsalix.cubanacan.presentation.presenter.ReservarHabitacionesActivityPresenter;
import com.melsalix.cubanacan.storage.model.Account;
import com.melsalix.tpv.domain.model.ReservationResponse;

public class ReservarHabitacionesPresenterImpl extends AbstractPresenter implements ReservarHabitacionesActivityPresenter, ReservarHabitacionesCloudInteractor.Callback {

    /**
     * Replaced on every reservarHabitaciones call, so destroy can only remove the most recent
     * interactor.
     */
    private ReservarHabitacionesCloudInteractor reservarHabitacionesCloudInteractor;

    /**
     * View that receives the outcomes; each forward checks it for null first.
     */
    private ReservarHabitacionesActivityPresenter.View callback;

    private HotelesRepositoryCloud hotelesRepositoryCloud;
    private AccountRepositoryStorage accountRepositoryStorage;

    public ReservarHabitacionesPresenterImpl(Executor executor, MainThread mainThread,
                                             ReservarHabitacionesActivityPresenter.View resultsActivityCallback, HotelesRepositoryCloud hotelesRepositoryCloud,
                                             AccountRepositoryStorage accountRepositoryStorage) {
        super(executor, mainThread);
        this.callback = resultsActivityCallback;
        this.hotelesRepositoryCloud = hotelesRepositoryCloud;
        this.accountRepositoryStorage = accountRepositoryStorage;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
        mExecutor.remove(reservarHabitacionesCloudInteractor);
    }

    @Override
    public void reservarHabitaciones(Reservation reservation) {
        // A stored account takes precedence over the session, and its id is used without
        // consulting the session at all.
        Account account = accountRepositoryStorage.loadAccount();
        // Stays 0 when there is no account and the session chain breaks, and 0 is then passed to
        // the interactor as is.
        int idCustomer = 0;
        if (account != null) {
            idCustomer = account.getId();
        } else {
            // Fall back to the session customer; any missing link leaves the id at 0
            try {
                idCustomer = CubanacanApplication.getInstance().sessionInstance.getSession().getIdentity().getProfile().getCustomer().getId();
            } catch (NullPointerException e) {
            }
        }
        // Each call builds a fresh interactor with this presenter as the callback, so results
        // arrive through the on... methods below rather than as a return value.
        reservarHabitacionesCloudInteractor = new ReservarHabitacionesCloudInteractorImpl(mExecutor, mMainThread, hotelesRepositoryCloud, reservation, idCustomer, this);
        reservarHabitacionesCloudInteractor.execute();
    }

    @Override
    public void onError(Exception cause) {

    }

    @Override
    public void onReservarHabitacionesSuccessful(ReservationResponse response) {
        if (callback != null) callback.onReservarHabitacionesSuccessful(response);
    }

    @Override
    public void onReservarHabitacionesFail() {
        if (callback != null) callback.onReservarHabitacionesFail();
    }

    @Override
    public void onReservarHabitacionesException(Exception cause) {
        if (callback != null) callback.onReservarHabitacionesException(cause);
    }
}
