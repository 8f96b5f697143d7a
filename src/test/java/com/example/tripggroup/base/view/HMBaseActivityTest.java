/*
 * Exercises the shared activity behaviour that every screen inherits, through a MainActivity
 * signed in to company 1001 against a StandInServer that each test starts fresh. The tests cover
 * the open-activity registries and database cleanup on destroy, the progress dialog and its
 * timeout, runtime permissions, the connectivity check, the screenshot popup with its feedback and
 * share tiles, and the one-button dialogs. Screenshots are simulated by MediaStoreProvider, which
 * Robolectric registers under the media store's authority. Inserting a row there fires the
 * content-change notification the activity watches. Because that notification and most UI work are
 * posted to the main looper, the tests call idle() or idleFor() before asserting.
 */
package com.example.tripggroup.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.example.tripggroup.base.app.AppManager;
import com.example.tripggroup.common.tools.ExitAppUtils;
import com.example.tripggroup.config.URLConfig;
import com.example.tripggroup.mian.Launch;
import com.example.tripggroup.mian.MainActivity;
import com.example.tripggroup.vue.view.VueRouteViewActivity;
import com.jilvtou.travel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HMBaseActivityTest {

    /** The device's media store: the newest image first. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Each row is {file path, time added in seconds}, newest at index 0. The list is static,
         * so it outlives each test and must be cleared in the setup method.
         */
        static final List<Object[]> images = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] image : images)
                cursor.addRow(image);
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Inserting at index 0 keeps the newest image first without any sort. The time is
            // taken in seconds from currentTimeMillis, as the media store's date columns are.
            images.add(0, new Object[]{values.getAsString(MediaStore.Images.ImageColumns.DATA), System.currentTimeMillis() / 1000});
            // This notification is what wakes the activity's observer. Without it an insert would
            // add a row that nothing reads.
            getContext().getContentResolver().notifyChange(uri, null);
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private StandInServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void open() throws Exception {
        // Port 0 lets the server pick a free port, which the app learns later through
        // server.port().
        server = new StandInServer(0);
        MediaStoreProvider.images.clear();
        // Registering under the media store's authority makes
        // MediaStore.Images.Media.EXTERNAL_CONTENT_URI resolve to MediaStoreProvider, both for the
        // activity's observer and for screenshot() below.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        controller = Launch.open(server, "1001");
        activity = controller.get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs every task already queued on the main looper, such as content-observer callbacks and
     * posted dialog work. It does not advance the clock, so delayed tasks stay queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    @Test
    public void anActivityRegistersItselfAndOnDestroyLeavesAndCleansTheDatabases() throws Exception {
        List<?> open = field(ExitAppUtils.class, ExitAppUtils.getInstance(), "activityList");
        assertTrue(URLConfig.memberActivityList.contains(activity));
        assertTrue(open.contains(activity));
        assertSame(activity, AppManager.currentActivity());
        File database = activity.getDatabasePath("orders.db");
        // The non-short-circuit | makes both calls run. The assertion holds if either the folder
        // or the file was created, so a database folder that already exists does not fail it.
        assertTrue(database.getParentFile().mkdirs() | database.createNewFile());
        // Destroying through the controller drives the real lifecycle, which is where the activity
        // must drop itself from the open-activity list and delete its database files.
        controller.pause().stop().destroy();
        assertFalse(open.contains(activity));
        assertFalse(database.exists());
    }

    @Test
    public void theProgressDialogShowsOnceAndHidesOnHideAfterSixtySecondsOrOnBack() {
        activity.showBaseProgress();
        Object first = activity.progressDialog;
        // A second call while the dialog is up must reuse the same dialog rather than stack a new
        // one.
        activity.showBaseProgress();
        assertSame(first, activity.progressDialog);
        assertTrue(activity.progressDialog.isShowing());
        activity.hideProgressDialog();
        assertFalse(activity.progressDialog.isShowing());

        activity.showBaseProgress();
        // The clock is moved forward 59 seconds and then one more. This shows the dialog's
        // automatic hide is due at exactly 60 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(activity.progressDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.progressDialog.isShowing());

        activity.showBaseProgress();
        // A back key sent to the dialog must both dismiss it and finish the activity.
        activity.progressDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.progressDialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionsRunTheActionWhenHeldElseAskAndTheAnswerToasts() {
        boolean[] ran = {false};
        // CAMERA has not been granted yet, so the action must not run and a permission request
        // must be issued with PERMISSIONS_REQUEST_READ_CONTACTS as its code.
        activity.getPermissions(activity, Manifest.permission.CAMERA, "", () -> ran[0] = true);
        assertFalse(ran[0]);
        assertEquals(activity.PERMISSIONS_REQUEST_READ_CONTACTS, shadowOf(activity).getLastRequestedPermission().requestCode);

        // The permission result is fed back by hand because Robolectric does not answer the
        // request on its own. A granted and then a denied answer each leave a different toast.
        activity.onRequestPermissionsResult(activity.PERMISSIONS_REQUEST_READ_CONTACTS, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("权限已申请，请继续操作", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(activity.PERMISSIONS_REQUEST_READ_CONTACTS, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请申请权限", ShadowToast.getTextOfLatestToast());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Once the permission is held, getPermissions runs the action at once without asking.
        activity.getPermissions(activity, Manifest.permission.CAMERA, "", () -> ran[0] = true);
        assertTrue(ran[0]);
    }

    @Test
    public void getInternetFollowsWifiAndMobile() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both network types are marked disconnected first, so getInternet must report false when
        // neither is up.
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        assertFalse(activity.getInternet());
        // With no Wi-Fi entry and mobile connected, the expected true shows that either network
        // alone is enough.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(activity.getInternet());
    }

    /**
     * Adds a row for the path the way a screenshot would appear, then idles so the activity's
     * observer reacts before the caller asserts.
     */
    private void screenshot(String path) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DATA, path);
        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        idle();
    }

    @Test
    public void aScreenshotOpensThePopupWhoseTilesGiveFeedbackAndShare() throws Exception {
        controller.pause().stop();
        screenshot("/sdcard/Pictures/Screenshots/Screenshot_0.png");
        // While stopped, the activity must not react to a new image, so no popup is ever created
        // and the field stays null.
        assertNull("a stopped activity does not watch", (PopupWindow) field(HMBaseActivity.class, activity, "popupWindow"));
        controller.restart().resume();
        screenshot("/sdcard/Pictures/Screenshots/Screenshot_1.png");
        PopupWindow popup = field(HMBaseActivity.class, activity, "popupWindow");
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.feedbaklay).performClick();
        assertFalse(popup.isShowing());
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        // The started intent is replayed into a real VueRouteViewActivity. The URL its WebView
        // loaded shows the screenshot path passed URL-encoded as imgPath.
        VueRouteViewActivity page = Robolectric.buildActivity(VueRouteViewActivity.class, feedback).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(URLConfig.tgApiServer + "/tripCustomerService/feedBack/zh?imgPath=%2Fsdcard%2FPictures%2FScreenshots%2FScreenshot_1.png",
                shadowOf(web).getLastLoadedUrl());

        // This notification adds no new row, so the newest image is still Screenshot_1, and the
        // popup must not reopen for a path it has already shown.
        activity.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        idle();
        assertFalse("the same screenshot opens the popup once", popup.isShowing());

        screenshot("/sdcard/Pictures/Screenshots/Screenshot_2.png");
        String[] apps = {"com.tencent.mm.ui.tools.ShareImgUI", "com.tencent.mm.ui.tools.ShareToTimeLineUI",
                "com.sina.weibo.composerinde.ComposerDispatchActivity"};
        int[] buttons = {R.id.btn_wechat, R.id.btn_wechat_friend, R.id.btn_sina};
        // Each pass reopens the share popup from the same screenshot popup and presses one share
        // button. The pass then expects an ACTION_SEND to that app's component carrying the newest
        // screenshot as a file URI.
        for (int i = 0; i < 3; i++) {
            popup.getContentView().findViewById(R.id.sharelay).performClick();
            PopupWindow share = field(HMBaseActivity.class, activity, "sharePopupWindow");
            assertTrue(share.isShowing());
            share.getContentView().findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(apps[i], sent.getComponent().getClassName());
            assertEquals("file:///sdcard/Pictures/Screenshots/Screenshot_2.png", sent.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        }

        screenshot("/sdcard/Pictures/Screenshots/Screenshot_3.png");
        assertTrue(popup.isShowing());
        // A popup left alone closes by itself after five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(popup.isShowing());
    }

    @Test
    public void oneButtonDialogsCloseOnTheirButtonAndTheSecondFinishes() {
        activity.showOneButton("已提交");
        // The dialogs are shown through the fragment manager, so pending transactions must run
        // before ShadowAlertDialog has a dialog to return.
        activity.getFragmentManager().executePendingTransactions();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("已提交", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // The finishing variant builds a new dialog, and pressing its button must finish the
        // activity as well as close the dialog.
        activity.showOneButtonfinish("订单已失效");
        activity.getFragmentManager().executePendingTransactions();
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(dialog, last);
        last.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(last.isShowing());
        assertTrue(activity.isFinishing());
    }
}
