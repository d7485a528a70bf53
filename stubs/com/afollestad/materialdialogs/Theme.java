// Stands in for material-dialogs' Theme (the served 0.9.6.0 is built on the old support library,
// which does not run beside AndroidX here).
package com.afollestad.materialdialogs;

public enum Theme {
    LIGHT, DARK
}
