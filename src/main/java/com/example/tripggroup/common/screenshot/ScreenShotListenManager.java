/*
 * Detects screenshots by observing the external images table. Every change triggers a query for
 * the newest image, which is reported if its path mentions a screenshot and it was added after
 * startListen. startListen and stopListen pair up around the single observer field. lastPath
 * persists between changes, so repeated notices for one image call the listener once.
 */
package com.example.tripggroup.common.screenshot;

import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Watches the media store and hands each screenshot taken while it listens to the listener,
 * once per image.
 */
public class ScreenShotListenManager {

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    private final Context context;
    private OnScreenShotListener listener;
    private ContentObserver observer;
    /**
     * In seconds, to compare with DATE_ADDED, which the media store keeps in seconds since the
     * epoch.
     */
    private long startSeconds;
    private String lastPath;

    private ScreenShotListenManager(Context context) {
        this.context = context;
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    /**
     * Starts watching; later calls leave the running watch as it is.
     */
    public void startListen() {
        if (observer != null)
            return;
        // Images already in the store before this moment are ignored by checkNewest.
        startSeconds = System.currentTimeMillis() / 1000;
        // A main-looper handler delivers onChange, and with it listener.onShot, on the UI thread.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                // An activity that is gone stops watching instead of showing anything.
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    stopListen();
                    return;
                }
                checkNewest();
            }
        };
        // Descendant notifications are on, so changes to single image rows also arrive.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    /**
     * Stops watching until the next startListen.
     */
    public void stopListen() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    private void checkNewest() {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED};
        try (Cursor cursor = context.getContentResolver().query(images, columns, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC")) {
            // An empty store or a failed query gives no callback.
            if (cursor == null || !cursor.moveToFirst())
                return;
            String path = cursor.getString(0);
            // Only the newest row is checked, and the match ignores case, e.g. a path ending in
            // "Screenshot_1.png" passes.
            if (path != null && path.toLowerCase().contains("screenshot") && cursor.getLong(1) >= startSeconds
                    && !path.equals(lastPath) && listener != null) {
                lastPath = path;
                listener.onShot(path);
            }
        }
    }
}
