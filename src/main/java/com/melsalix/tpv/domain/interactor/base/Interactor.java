package com.melsalix.tpv.domain.interactor.base;

/**
 * This is the super interface of all the interactors in the domain layer. Any Interactor interface should extend this
 * interface to inherit its methods/contract.
 */
public interface Interactor {

    /**
     * This is the main method that starts an interactor. It will make sure that the interactor operation is done on a
     * background thread.
     */
    void execute();

    void unregisterCallBack();

    /**
     * Key the executor uses to track and withdraw this interactor; two interactors with the same
     * key overwrite each other.
     */
    String getUuid();

}
