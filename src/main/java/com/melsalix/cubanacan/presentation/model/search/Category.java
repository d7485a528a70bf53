/*
 * Six fixed category values: HOSTAL, then STARS1 to STARS5.
 */
package com.melsalix.cubanacan.presentation.model.search;

public enum Category {
    HOSTAL, STARS1, STARS2, STARS3, STARS4, STARS5
}
