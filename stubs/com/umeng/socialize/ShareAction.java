// Stand-in for the Umeng share SDK (not served by any registry): share() hands the image to the
// platform's app as Android does, with an ACTION_SEND aimed at that app's share screen.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMImage image;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public void share() {
        // Starts the platform's screen directly, where the Umeng SDK goes through each platform's
        // SDK and reports to a UMShareListener.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image.file));
        intent.setClassName(platform.packageName, platform.activityName);
        activity.startActivity(intent);
    }
}
