// Stands in for the old support library's ContextCompat (support-v4 is not on Maven Central;
// ACRA 4.9.2's log file collector needs it): the framework's no-backup files directory.
package android.support.v4.content;

import android.content.Context;

import java.io.File;

public class ContextCompat {

    public static File getNoBackupFilesDir(Context context) {
        return context.getNoBackupFilesDir();
    }
}
