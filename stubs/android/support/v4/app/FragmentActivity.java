// Stands in for the old support library's android.support.v4.app.FragmentActivity (support-v4 is
// not on Maven Central; ACRA 4.9.2 needs it): the base of ACRA's crash dialog, a plain Activity.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
