/*
 * Declares the app's custom permission names as string constants in the nested permission class,
 * so code can refer to these push-messaging permissions by constant instead of repeating the
 * literal.
 */
package com.example.tripggroup1;

public final class Manifest {
  public static final class permission {
    public static final String PUSH_PROVIDER = "com.jilvtou.travel.permission.PUSH_PROVIDER";

    public static final String PUSH_WRITE_PROVIDER = "com.jilvtou.travel.permission.PUSH_WRITE_PROVIDER";

    public static final String PROCESS_PUSH_MSG = "com.jilvtou.travel.permission.PROCESS_PUSH_MSG";

    public static final String JPUSH_MESSAGE = "com.jilvtou.travel.permission.JPUSH_MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.jilvtou.travel.permission.MIPUSH_RECEIVE";
  }
}
