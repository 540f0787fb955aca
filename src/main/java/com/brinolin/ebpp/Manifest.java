/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant.
 */
package com.brinolin.ebpp;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.brinolin.ebpp.permission.C2D_MESSAGE";
  }
}
