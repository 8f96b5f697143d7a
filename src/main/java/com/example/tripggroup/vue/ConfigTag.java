/*
 * Returns this build's WeChat app id and API key through two getters over fixed private constants.
 */
package com.example.tripggroup.vue;

/**
 * WeChat settings of this build. No merchant account exists for it, so both values are
 * placeholders.
 */
public class ConfigTag {

    private static final String WX_APP_ID = "wx_placeholder_app_id";
    private static final String WX_API_KEY = "placeholder_wechat_api_key";

    public static String getAppID() {
        return WX_APP_ID;
    }

    public static String getWXApiKey() {
        return WX_API_KEY;
    }
}
