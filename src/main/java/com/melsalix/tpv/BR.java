package com.melsalix.tpv;

/**
 * A convenience class to access fields in the data-bound classes.
 *
 * This class should only be accessed when building the application, therefore, missing fields could appear at first
 * if the application has not been built (the fields are generated at build time).
 *
 * Please build the application to get rid of these errors.
 *
 */
@SuppressWarnings("ALL")
public class BR {
  /**
   * Id zero refers to every bindable field at once.
   */
  public static final int _all =0;

}
