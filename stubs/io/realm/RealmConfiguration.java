// Stands in for io.realm.RealmConfiguration (Realm Java), whose library needs Android-native code.
package io.realm;

/**
 * Settings of the default Realm. The in-memory stand-in has no file to encrypt or migrate, so it
 * only keeps them.
 */
public class RealmConfiguration {

    private final byte[] encryptionKey;
    private final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(byte[] encryptionKey, boolean deleteRealmIfMigrationNeeded) {
        this.encryptionKey = encryptionKey;
        this.deleteRealmIfMigrationNeeded = deleteRealmIfMigrationNeeded;
    }

    public static class Builder {

        private byte[] encryptionKey;
        private boolean deleteRealmIfMigrationNeeded;

        public Builder() {
        }

        /**
         * The key must be 64 bytes long.
         */
        public Builder encryptionKey(byte[] key) {
            if (key == null || key.length != 64) {
                throw new IllegalArgumentException("The provided key must be 64 bytes.");
            }
            this.encryptionKey = key.clone();
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(encryptionKey, deleteRealmIfMigrationNeeded);
        }
    }
}
