/*
 * Treats Account in the default Realm as a single-record table and maps the domain Account onto
 * it. save clears every stored account before copying in the given one, update edits the first
 * stored row in place or builds a new row from the domain id, and deleteAccount empties the table.
 * Each write opens its own Realm reference, runs in one transaction and passes the reference to
 * release in a finally block, so a thrown exception cancels the open transaction before the
 * reference is closed.
 */
package com.melsalix.cubanacan.storage.repository;

import android.content.Context;

import com.melsalix.cubanacan.domain.repository.AccountRepositoryStorage;

import io.realm.Realm;

public class AccountRepositoryStorageImpl
        extends ParentRepository
        implements AccountRepositoryStorage {

    public AccountRepositoryStorageImpl(Context context) {
        super(context);
    }

    /**
     * Leaves mContext null; no method in this class reads it.
     */
    public AccountRepositoryStorageImpl() {
    }

    @Override
    public com.melsalix.cubanacan.storage.model.Account loadAccount() {
        Realm realm = Realm.getDefaultInstance();
        // Returns the first Account row, or null when the table is empty.
        return realm.where(com.melsalix.cubanacan.storage.model.Account.class).findFirst();
    }

    @Override
    public void deleteAccount() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            realm.delete(com.melsalix.cubanacan.storage.model.Account.class);
            realm.commitTransaction();
        } finally {
            release(realm);
        }
    }

    @Override
    public void update(com.melsalix.cubanacan.domain.model.Account account) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            // Queried after beginTransaction, so a row found here is managed and the setters below
            // change it inside this transaction.
            com.melsalix.cubanacan.storage.model.Account ac = realm.where(com.melsalix.cubanacan.storage.model.Account.class).findFirst();
            if (ac == null) {
                ac = new com.melsalix.cubanacan.storage.model.Account();
                // A null domain id throws here, after the transaction has begun; release then
                // drops the transaction.
                ac.setId(account.getId().intValue());
            }

            ac.setName(account.getName());
            ac.setLastname(account.getLastname());
            ac.setAddress(account.getAddress());
            ac.setCountry(account.getCountry());
            ac.setEmail(account.getEmail());
            ac.setLanguage(account.getLanguage());
            ac.setPassword(account.getPassword());
            ac.setPhoto(account.getPhoto());
            realm.insertOrUpdate(ac);
            realm.commitTransaction();
        } finally {
            release(realm);
        }
    }

    @Override
    public void save(com.melsalix.cubanacan.storage.model.Account account) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            // Deleting first means the copied account ends up as the only row, whatever its id.
            realm.delete(com.melsalix.cubanacan.storage.model.Account.class);
            realm.copyToRealmOrUpdate(account);
            realm.commitTransaction();
        } finally {
            release(realm);
        }
    }
}
