package com.melsalix.cubanacan.storage.repository;

import android.content.Context;

import io.realm.Realm;

public class ParentRepository
        implements com.melsalix.cubanacan.domain.repository.ParentRepository {

    protected Context mContext;

    public ParentRepository(Context mContext){
        this.mContext=mContext;
    }

    /**
     * Leaves mContext null, for subclasses that never read it.
     */
    public ParentRepository() {
    }

    @Override
    public void refresh() {
        // An empty write transaction; beginning it advances this thread's Realm to the latest
        // version.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.commitTransaction();
    }
}
