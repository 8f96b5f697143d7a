/*
 * Sends a local image file to one social platform by building a Umeng ShareAction with the
 * platform and an image made from the file, then sharing it.
 */
package com.example.tripggroup.common.tools;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

public class ShareUtils {

    /**
     * Shares the image file to the platform through Umeng.
     */
    public static void shareImg(Activity activity, String imagePath, SHARE_MEDIA media) {
        new ShareAction(activity).setPlatform(media).withMedia(new UMImage(activity, new File(imagePath))).share();
    }
}
