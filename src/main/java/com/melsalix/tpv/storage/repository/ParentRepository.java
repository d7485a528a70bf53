/*
 * Base repository that keeps the Context passed to its constructor in a protected field for
 * subclasses; refresh() is an empty implementation.
 */
package com.melsalix.tpv.storage.repository;

import android.content.Context;

public class ParentRepository implements com.melsalix.tpv.domain.repository.ParentRepository {

    protected Context mContext;

    public ParentRepository(Context context) {
        mContext = context;
    }

    @Override
    public void refresh() {

    }

}
