/*
 * Runs a hotel availability search through the cloud repository and reports the outcome to the
 * callback on the main thread. run passes the stored SearchAvailability to searchHoteles. A
 * non-null list goes to onSearchHotelesSuccessful and a null result goes to onSearchHotelesFail,
 * while procedureException posts onSearchHotelesException. Each posted Runnable reads callback
 * only when it runs, so calling unregisterCallBack before delivery drops the notification.
 */
package com.melsalix.cubanacan.domain.interactor.impl;

import com.melsalix.cubanacan.domain.executor.Executor;
import com.melsalix.cubanacan.domain.executor.MainThread;
import com.melsalix.cubanacan.domain.interactor.SearchHotelesCloudInteractor;
import com.melsalix.cubanacan.domain.interactor.base.AbstractInteractor;
import com.melsalix.cubanacan.domain.repository.HotelesRepositoryCloud;
import com.melsalix.cubanacan.presentation.model.search.SearchAvailability;

import java.util.List;

/**
 * This class is an implementation of {@link SearchHotelesCloudInteractor} that runs a search
 */

public class SearchHotelesCloudInteractorImpl extends AbstractInteractor implements SearchHotelesCloudInteractor {

    private HotelesRepositoryCloud hotelesRepositoryCloud;
    private SearchAvailability searchAvailability;
    /**
     * Set to null by unregisterCallBack, and read by each posted Runnable on the main thread
     * rather than when the Runnable is posted.
     */
    private Callback callback;

    /**
     * This constructor stores the search parameters and the callback to notify
     *
     * @param threadExecutor
     * @param mainThread
     * @param hotelesRepositoryCloud
     */
    public SearchHotelesCloudInteractorImpl(Executor threadExecutor,
                                            MainThread mainThread,
                                            HotelesRepositoryCloud hotelesRepositoryCloud,
                                            SearchAvailability searchAvailability,
                                            Callback callback) {
        super(threadExecutor, mainThread);
        this.hotelesRepositoryCloud = hotelesRepositoryCloud;
        this.searchAvailability = searchAvailability;
        this.callback = callback;
    }

    @Override
    public void unregisterCallBack() {
        // Results that are already posted but have not yet run find null here and are discarded.
        this.callback = null;
    }

    @Override
    public void procedureException(final Exception e) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onSearchHotelesException(e);
            }
        });
    }

    /**
     * Exceptions from searchHoteles are not caught here and leave run. Only a null list counts as
     * failure, so an empty list is still delivered as a success.
     */
    @Override
    public void run() throws Exception {
        // call for retrieve hoteles
        final List hotelList = hotelesRepositoryCloud.searchHoteles(searchAvailability);
        // check if list is null
        if (hotelList != null)
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null)
                        callback.onSearchHotelesSuccessful(hotelList);
                }
            });
        else mMainThread.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onSearchHotelesFail();
            }
        });
    }
}
