package com.melsalix.cubanacan;

/**
 * Declares no members; only the type itself is present.
 */
public class DataBindingInfo {
}
