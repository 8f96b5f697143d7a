// Stand-in for the Umeng share SDK (not served by any registry): the platforms the app shares to,
// each with the app and screen of that platform that receives a shared image.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"),
    WEIXIN_CIRCLE("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"),
    SINA("com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity");

    /**
     * Unlike Umeng's enum, the constants here carry a target package and screen.
     */
    public final String packageName;
    public final String activityName;

    SHARE_MEDIA(String packageName, String activityName) {
        this.packageName = packageName;
        this.activityName = activityName;
    }
}
