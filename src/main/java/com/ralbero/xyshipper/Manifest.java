/*
 * Declares the custom permission string this app uses for its Getui push service.
 */
package com.ralbero.xyshipper;

public final class Manifest {
  public static final class permission {
    public static final String xyshipper = "getui.permission.GetuiService.com.ralbero.xyshipper";
  }
}
