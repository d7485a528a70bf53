/*
 * Fetches the terms and conditions text from the cloud through one interactor and forwards its
 * success, fail or exception outcome to the view. getTermsAndConditions builds a new interactor
 * each time, and destroy removes the most recent one from the executor.
 */
package com.melsalix.cubanacan.presentation.presenter.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.GetTermsConditionsCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.impl.GetTermsConditionsCloudInteractorImpl;
import com.melsalix.cubanacan.domain.repository.TermsConditionsRepositoryCloud;
import com.melsalix.cubanacan.presentation.presenter.TerminosUsoFragmentPresenter;

/**
 * Implementation of {@link com.melsalix.cubanacan.presentation.presenter.TerminosUsoFragmentPresenter}
 *
 */
public class TerminosUsoFragmentPresenterImpl extends AbstractPresenter implements TerminosUsoFragmentPresenter, GetTermsConditionsCloudInteractor.Callback {
    /**
     * Replaced on every request; earlier interactors are no longer referenced here.
     */
    private GetTermsConditionsCloudInteractor getTermsConditionsCloudInteractor;

    /**
     * May be null; each forward checks it before calling.
     */
    private View callback;

    private TermsConditionsRepositoryCloud termsConditionsRepositoryCloud;

    public TerminosUsoFragmentPresenterImpl(Executor executor, MainThread mainThread, View callback, TermsConditionsRepositoryCloud termsConditionsRepositoryCloud) {
        super(executor, mainThread);
        this.callback = callback;
        this.termsConditionsRepositoryCloud = termsConditionsRepositoryCloud;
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
        mExecutor.remove(getTermsConditionsCloudInteractor);
    }

    @Override
    public void getTermsAndConditions() {
        // This presenter is the callback, so the text arrives in onGetTermsAndConditionsSuccessful
        // rather than as a return value.
        getTermsConditionsCloudInteractor = new GetTermsConditionsCloudInteractorImpl(mExecutor, mMainThread, termsConditionsRepositoryCloud, this);
        getTermsConditionsCloudInteractor.execute();
    }

    @Override
    public void onError(Exception cause) {

    }

    @Override
    public void onGetTermsAndConditionsSuccessful(String terms) {
        // The text is passed on as received, with no null or empty check.
        if (callback != null) callback.onGetTermsAndConditionsSuccessful(terms);
    }

    @Override
    public void onGetTermsAndConditionsFail() {
        // Fail and exception stay distinct outcomes for the view.
        if (callback != null) callback.onGetTermsAndConditionsFail();
    }

    @Override
    public void onGetTermsAndConditionsException(Exception cause) {
        if (callback != null) callback.onGetTermsAndConditionsException(cause);
    }
}
