package com.melsalix.cubanacan;

public final class Manifest {
    public static final class permission {
        /**
         * The permission name is the package name plus the C2D_MESSAGE suffix.
         */
        public static final String C2D_MESSAGE = "com.melsalix.cubanacan.permission.C2D_MESSAGE";
    }
}
