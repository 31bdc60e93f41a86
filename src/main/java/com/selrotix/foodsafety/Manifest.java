/*
 * Permission name strings for this app's package, kept as constants in a nested permission class
 * so code can refer to them.
 */
package com.selrotix.foodsafety;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.selrotix.foodsafety.permission.C2D_MESSAGE";

    public static final String MESSAGE = "com.selrotix.foodsafety.push.permission.MESSAGE";

    /**
     * 小米推送权限
     */
    public static final String MIPUSH_RECEIVE = "com.selrotix.foodsafety.permission.MIPUSH_RECEIVE";
  }
}
