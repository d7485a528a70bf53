/*
 * Drives a notifications screen that works with the user's stored account, their cloud
 * reservations, the server time, cancellation and payment preparation. Each public request builds
 * a fresh interactor with this presenter as its callback, sets its sync flag where needed and
 * executes it. Each callback then forwards the outcome to the view, guarded by a null check on the
 * view. No request here chains into another, so any order, such as loading the account before
 * checking it or before loadReservations, cancelReservation or payReservation, is left to the
 * caller, which passes the Account in. Most interactors are kept in fields so destroy can remove
 * them from the executor.
 */
package com.melsalix.cubanacan.presentation.presenter.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.CancelReservationCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.CheckAccountCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.DeleteAccountStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.GetReservationsByMailAndPasswordCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.GetTimeServerCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.LoadAccountStorageInteractor;
import com.melsalix.cubanacan.domain.interactor.PrepareReservationToPay;
import com.melsalix.cubanacan.domain.interactor.impl.CancelReservationCloudInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.CheckAccountCloudInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.DeleteAccountStorageInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.GetReservationsByMailAndPasswordCloudInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.GetTimeServerCloudInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.LoadAccountStorageInteractorImpl;
import com.melsalix.cubanacan.domain.interactor.impl.PrepareReservationToPayImpl;
import com.melsalix.cubanacan.domain.model.Account;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.domain.repository.AccountRepositoryCloud;
import com.melsalix.cubanacan.domain.repository.AccountRepositoryStorage;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryCloud;
import com.melsalix.cubanacan.domain.repository.ReservationsRepositoryCloud;
import com.melsalix.cubanacan.presentation.model.notification.RoomReservacion;
import com.melsalix.cubanacan.presentation.model.reserve.CancelarReservacion;
import com.melsalix.cubanacan.presentation.model.reserve.Reservation;
import com.melsalix.cubanacan.presentation.presenter.NotificationViewPresenter;
import com.melsalix.cubanacan.storage.repository.AccountRepositoryStorageImpl;
import com.melsalix.tpv.domain.model.ReservationResponse;

import java.util.List;

public class NotificationViewPresenterImpl extends AbstractPresenter implements NotificationViewPresenter, LoadAccountStorageInteractor.Callback, GetReservationsByMailAndPasswordCloudInteractor.Callback, GetTimeServerCloudInteractor.Callback, CancelReservationCloudInteractor.Callback, PrepareReservationToPay.Callback, CheckAccountCloudInteractor.Callback, DeleteAccountStorageInteractor.Callback {

    /**
     * This is the view that receives every outcome. When it is null, results and errors are
     * dropped.
     */
    private NotificationViewPresenter.View callback;
    private AccountRepositoryCloud accountRepositoryCloud;
    private AccountRepositoryStorage accountRepositoryStorage;
    private ReservationsRepositoryCloud reservationsRepositoryCloud;
    private HotelesRepositoryCloud hotelesRepositoryCloud;
    /**
     * Each interactor field holds only the instance from the latest call of its request method.
     * Earlier instances are no longer reachable for destroy.
     */
    private LoadAccountStorageInteractor loadAccountStorageInteractor;
    private CheckAccountCloudInteractor checkAccountCloudInteractor;
    private DeleteAccountStorageInteractor deleteAccountStorageInteractor;
    private GetReservationsByMailAndPasswordCloudInteractor getReservationsByMailCloudInteractor;
    private GetTimeServerCloudInteractor getTimeServerCloudInteractor;
    private PrepareReservationToPay prepareReservationToPay;

    /**
     * The storage parameter is declared as the concrete AccountRepositoryStorageImpl but is stored
     * under the AccountRepositoryStorage interface type.
     */
    public NotificationViewPresenterImpl(Executor executor, MainThread mainThread, NotificationViewPresenter.View callback
            , AccountRepositoryStorageImpl accountRepositoryStorage,AccountRepositoryCloud accountRepositoryCloud
            , ReservationsRepositoryCloud reservationsRepositoryCloud, HotelesRepositoryCloud hotelesRepositoryCloud) {
        super(executor, mainThread);

        this.callback = callback;
        this.accountRepositoryStorage = accountRepositoryStorage;
        this.accountRepositoryCloud = accountRepositoryCloud;
        this.reservationsRepositoryCloud = reservationsRepositoryCloud;
        this.hotelesRepositoryCloud = hotelesRepositoryCloud;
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
         // The cancel interactor is never stored in a field, so it is not among these. Fields for
         // requests never made are null when passed to remove.
         mExecutor.remove(this.loadAccountStorageInteractor);
         mExecutor.remove(this.checkAccountCloudInteractor);
         mExecutor.remove(this.deleteAccountStorageInteractor);
        mExecutor.remove(this.getReservationsByMailCloudInteractor);
        mExecutor.remove(this.getTimeServerCloudInteractor);
        mExecutor.remove(this.prepareReservationToPay);
    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void loadAccount() {
        // This runs with setAsync(false). Its three outcomes map to the view's onLoadAccount,
        // onLoadAccountError and onLoadAccountException.
        this.loadAccountStorageInteractor = new LoadAccountStorageInteractorImpl(mExecutor, mMainThread, accountRepositoryStorage, this);
        this.loadAccountStorageInteractor.setAsync(false);
        this.loadAccountStorageInteractor.execute();
    }

    @Override
    public void checkAccount(Account account) {
        // This is the only interactor here explicitly given setAsync(true). Its outcome comes back
        // through onAccountExist, onAccountNotExist or onAccountCheckException.
        this.checkAccountCloudInteractor = new CheckAccountCloudInteractorImpl(mExecutor, mMainThread, accountRepositoryCloud,account, this);
        this.checkAccountCloudInteractor.setAsync(true);
        this.checkAccountCloudInteractor.execute();
    }

    @Override
    public void deleteAccount() {
        // This runs with setAsync(false). Success and exception are forwarded by
        // onDeleteAccountSuccessful and onDeleteAccountException.
        this.deleteAccountStorageInteractor = new DeleteAccountStorageInteractorImpl(mExecutor, mMainThread, accountRepositoryStorage, this);
        this.deleteAccountStorageInteractor.setAsync(false);
        this.deleteAccountStorageInteractor.execute();
    }

    @Override
    public void loadReservations(Account account) {
        // No setAsync call is made here. The outcomes arrive on the onGetReservationsByMail
        // callbacks and reach the view under the onLoadReservations names.
        this.getReservationsByMailCloudInteractor = new GetReservationsByMailAndPasswordCloudInteractorImpl(mExecutor, mMainThread, reservationsRepositoryCloud,account,this);
        this.getReservationsByMailCloudInteractor.execute();
    }

    @Override
    public void getTimerServer() {
        // The server time is fetched through the reservations cloud repository. The success value
        // is a String passed to the view unchanged.
        this.getTimeServerCloudInteractor = new GetTimeServerCloudInteractorImpl(mExecutor,mMainThread,reservationsRepositoryCloud,this);
        this.getTimeServerCloudInteractor.execute();
    }

    @Override
    public void payReservation(RoomReservacion roomReservacion, Account account) {
         // This prepares payment from the given room reservation and account with setAsync(false).
         // It reports only success or exception; there is no separate fail callback.
         this.prepareReservationToPay = new PrepareReservationToPayImpl(mExecutor, mMainThread,roomReservacion,account,this);
        this.prepareReservationToPay.setAsync(false);
        this.prepareReservationToPay.execute();
    }

    @Override
    public void onLoadAccountSuccessfull(Account account) {
        if (callback != null)
            callback.onLoadAccount(account);
    }

    @Override
    public void onLoadAccountFail() {
        if (callback != null)
            callback.onLoadAccountError();
    }

    @Override
    public void onLoadAccountException(Exception e) {
        if (callback != null)
            callback.onLoadAccountException(e);
    }

    @Override
    public void cancelReservation(CancelarReservacion cancelarReservacion,Account account) {
        // The interactor lives only in this local variable, so destroy has no reference to it. Its
        // result still arrives through the three onCancelReservation callbacks below.
        CancelReservationCloudInteractor cancelReservationCloudInteractor = new CancelReservationCloudInteractorImpl(mExecutor, mMainThread, reservationsRepositoryCloud, cancelarReservacion, account, this);
        cancelReservationCloudInteractor.execute();
    }

    @Override
    public void onCancelReservationSuccessful(CancelarReservacion cancelarReservacion) {
        // The CancelarReservacion reported by the interactor is handed to the view on both success
        // and failure, while an exception carries no reservation.
        if (callback != null)
            callback.onCancelReservationSuccessful(cancelarReservacion);
    }

    @Override
    public void onCancelReservationFail(CancelarReservacion cancelarReservacion) {
        if (callback != null)
            callback.onCancelReservationFail(cancelarReservacion);
    }

    @Override
    public void onCancelReservationException(Exception e) {
        if (callback != null)
            callback.onCancelReservationException(e);
    }

    @Override
    public void onGetReservationsByMailSuccessful(List<RoomReservacion> roomReservacionList) {
        if (callback != null)
            callback.onLoadReservationsSuccessful(roomReservacionList);
    }

    @Override
    public void onGetReservationsByMailFail() {
        if (callback != null)
            callback.onLoadReservationsFail();
    }

    @Override
    public void onGetReservationsByMailException(Exception e) {
        if (callback != null)
            callback.onLoadReservationsException(e);
    }

    @Override
    public void onGetTimerServerSuccessful(String s) {
        if (callback != null)
            callback.onGetTimerServerSuccessful(s);
    }

    @Override
    public void onGetTimerServerFail() {
        if (callback != null)
            callback.onGetTimerServerFail();
    }

    @Override
    public void onGetTimerServerException(Exception e) {
        if (callback != null)
            callback.onGetTimerServerException(e);
    }

    @Override
    public void onPrepareReservationToPaySuccessful(ReservationResponse response, Reservation reservation, Hotel hotel) {
        if (callback != null)
            callback.onPayReservationSuccess(response,reservation,hotel);
    }

    @Override
    public void onPrepareReservationToPayException(Exception e) {
        if (callback != null)
            callback.onPayReservationException(e);
    }

    @Override
    public void onAccountExist(Account account) {
        if (callback != null)
            callback.onAccountExist();
    }

    @Override
    public void onAccountNotExist(Account account) {
        if (callback != null)
            callback.onAccountNotExist();
    }

    @Override
    public void onAccountCheckException(Exception e) {
        if (callback != null)
            callback.onCheckAccountException(e);
    }

    @Override
    public void onDeleteAccountSuccessful() {
        if (callback != null)
            callback.onDeleteAccountSuccessful();
    }

    @Override
    public void onDeleteAccountException(Exception e) {
        if (callback != null)
            callback.onDeleteAccountException(e);
    }

}
