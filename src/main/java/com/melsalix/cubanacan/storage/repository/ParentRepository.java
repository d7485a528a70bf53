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
        try {
            realm.beginTransaction();
            realm.commitTransaction();
        } finally {
            release(realm);
        }
    }

    /**
     * Drops a write transaction that an exception left open, then closes this reference to the
     * thread's Realm.
     */
    protected static void release(Realm realm) {
        if (realm.isInTransaction()) {
            realm.cancelTransaction();
        }
        realm.close();
    }
}
