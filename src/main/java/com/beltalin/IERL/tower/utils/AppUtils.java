/*
 * Holds shared constants: user-facing messages, the intent extra keys DEVICE_ID and DEVICE_NAME
 * that Homemain puts on its intent, and a client name.
 */
package com.beltalin.IERL.tower.utils;

public class AppUtils {

    public static boolean WELCOME = false;
    public static String SERVER_NOT_RESPOND = "Server Not Respons";
    public static String ERROR = "Error...!!!";
    public static String DEVICE_ID = "DEVICE_ID";
    public static String DEVICE_NAME = "DEVICE_NAME";
    public static String PARAM_ID = "PARAM_ID";
    public static String DEFAULT = "Default";

    public static String CLIENT_NAME = "acmeco";
}
