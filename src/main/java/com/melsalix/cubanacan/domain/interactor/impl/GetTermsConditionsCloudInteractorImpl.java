/*
 * Looks up the terms and conditions text for the current language and reports it through a
 * Callback posted to MainThread. run() reads the session's customer from the application singleton
 * rather than calling the repository. A localized entry keyed by the application's codification
 * wins; otherwise the customer's default text is used. A null text leads to
 * onGetTermsAndConditionsFail, and exceptions given to procedureException are posted to
 * onGetTermsAndConditionsException.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.CubanacanApplication;
import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.GetTermsConditionsCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.repository.TermsConditionsRepositoryCloud;

public class GetTermsConditionsCloudInteractorImpl extends AbstractInteractor implements GetTermsConditionsCloudInteractor {

    private TermsConditionsRepositoryCloud termsConditionsRepositoryCloud;
    private Callback callback;

    public GetTermsConditionsCloudInteractorImpl(Executor threadExecutor,
                                                 MainThread mainThread,
                                                 TermsConditionsRepositoryCloud termsConditionsRepositoryCloud,
                                                 Callback callback) {
        super(threadExecutor, mainThread);
        this.termsConditionsRepositoryCloud = termsConditionsRepositoryCloud;
        this.callback = callback;
    }

    @Override
    public void unregisterCallBack() {
        this.callback = null;
    }

    @Override
    public void procedureException(final Exception exception) {
        // Posted so exceptions reach the callback on MainThread.
        this.mMainThread.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onGetTermsAndConditionsException(exception);
            }
        });
    }

    @Override
    public void run() throws Exception {

        // The current codification is the key into the customer's localization map.
        String codification = CubanacanApplication.getInstance().getCodification();
        final String termint;
        // Any null along this chain throws from run(); in synchronous mode execute() passes that
        // exception to procedureException.
        if (CubanacanApplication.getInstance().sessionInstance.getSession().getIdentity().getProfile().getCustomer().getLocalizations().containsKey(codification)) {
            termint = CubanacanApplication.getInstance().sessionInstance.getSession().getIdentity().getProfile().getCustomer()
                    .getLocalizations().get(codification).getTermsAndConditions();
        } else {
            // Fallback when the map has no entry for the codification: the customer's default
            // text.
            termint = CubanacanApplication.getInstance().sessionInstance.getSession().getIdentity().getProfile().getCustomer
                    ().getTermsAndConditions();
        }

        // A null text, localized or default, is reported as a failure rather than delivered.
        if (termint != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null)
                        callback.onGetTermsAndConditionsSuccessful(termint);
                }
            });
        } else {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null)
                        callback.onGetTermsAndConditionsFail();
                }
            });
        }
    }
}
