/*
 * Provides a base activity that locks portrait orientation, colours the status bar, registers
 * itself with the app's activity lists and watches for screenshots while started. A screenshot
 * opens a small popup offering feedback or sharing, and both use the latest screenshot path. A
 * shared progress dialog is shown by showBaseProgress and closed by hideProgressDialog, by the
 * back key, or by a 60-second timer. Helpers cover runtime permission requests, a connectivity
 * check and one-button message dialogs.
 */
package com.example.tripggroup.base.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.tripggroup.base.app.AppManager;
import com.example.tripggroup.common.screenshot.ScreenShotListenManager;
import com.example.tripggroup.common.toast.ToaskUtils;
import com.example.tripggroup.common.tools.DisplayUtil;
import com.example.tripggroup.common.tools.ExitAppUtils;
import com.example.tripggroup.common.tools.HMPublicMethod;
import com.example.tripggroup.common.tools.SharePopupWindow;
import com.example.tripggroup.common.tools.ShareUtils;
import com.example.tripggroup.common.view.CustomProgressDialog;
import com.example.tripggroup.common.view.OnButtonDialog;
import com.example.tripggroup.config.URLConfig;
import com.example.tripggroup.login.utils.LoginUtils;
import com.example.tripggroup.vue.view.VueRouteViewActivity;
import com.jilvtou.travel.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class HMBaseActivity extends FragmentActivity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback, SharePopupWindow.OnButtonClickListener {

    /**
     * Request code for every permission asked for in getPermissions. onRequestPermissionsResult
     * reacts only to this code.
     */
    public final int  PERMISSIONS_REQUEST_READ_CONTACTS = 8;

    public CustomProgressDialog progressDialog;
    public boolean wifi;          //WIFI是否可用
    public boolean internet;      //internet是否可用
    private RelativeLayout back;
    private TextView title_text_company;
    private SharePopupWindow sharePopupWindow;
    private ScreenShotListenManager manager;  //截屏监听管理器
    private PopupWindow popupWindow;

    /**
     * Length of the progress dialog's auto-hide countdown in milliseconds, that is 60 seconds.
     */
    private final int TIME = 60000;
    private CountDownTimer timer;

    public interface IsGet{
        void get();
    }
    /**
     * Looks the title view up on every call and does nothing when the current layout has no such
     * view.
     */
    public void setHeadTitle(String title) {
        title_text_company = findViewById(R.id.title_text_company);
        if (title_text_company != null) {
            title_text_company.setText(title);
        }

    }
    @Override
    public void onClick(View v) {
    }

    public SharedPreferences sp = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Opens the private "keys" preferences file, which subclasses reach through the public sp
        // field.
        sp = getSharedPreferences("keys", MODE_PRIVATE);
        // Registers this instance with three activity registries; onDestroy undoes the
        // ExitAppUtils registration.
        URLConfig.memberActivityList.add(this);
        ExitAppUtils.getInstance().addActivity(this);
        try {
            // setStatusBarColor exists from API 21 and works only with
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set. Any exception is printed and creation
            // continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(0xff071827);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        AppManager.addActivity(this);

        // Must run here because onStart and onStop call startListen and stopListen on the manager
        // this creates.
        initScreenShot();
    }
    /**
     * 初始化分享好友弹框
     */
    private void initSharePopwindow() {
        // Builds a new share popup on each call. Its button callbacks arrive at the onWeChatClick,
        // onWeChatFriendClick and onWeSinaClick overrides.
        sharePopupWindow = new SharePopupWindow(this, Gravity.BOTTOM);
        sharePopupWindow.setOnButtonClickListener(this);
        sharePopupWindow.show();
    }

    /**
     * 截图的初始化
     */
    public void initScreenShot() {
        manager = ScreenShotListenManager.newInstance(this);
        manager.setListener(
                new ScreenShotListenManager.OnScreenShotListener() {
                    @Override
                    public void onShot(String imagePath) {
                        // 截图回调
                        showScreenShotPopup(imagePath);
                    }
                }
        );

    }

    private void checkPermission(Activity activity) {
        // Requests storage write access with request code 110 when it is not yet granted.
        // onRequestPermissionsResult does not match 110, so this outcome shows no toast.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 110);
        }
    }


    @Override
    public void onBackPressed() {
        // Closes the progress dialog and its timer before the default back handling finishes the
        // activity.
        hideProgressDialog();
        super.onBackPressed();
    }

    public void hideProgressDialog() {
        // Dismisses without clearing the field, so showBaseProgress reuses the same dialog. The
        // timer is cancelled and cleared so the next show starts a fresh countdown.
        if (progressDialog != null)
            progressDialog.dismiss();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    public void showBaseProgress(){
        // The dialog and its listeners are created once per activity and reused on later calls.
        if (progressDialog == null) {
            progressDialog = HMPublicMethod.getProgressDialog(this);
            progressDialog.setOnKeyListener(onKeyListener);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                    Thread.interrupted();
                }
            });
        }
        // Shows the dialog and starts its animation only when it is not already visible.
        if (progressDialog != null&&!progressDialog.isShowing()){
            progressDialog.show();
            progressDialog.startAnimation();
        }

        // A countdown starts only when none is running, so repeated calls do not extend it. Shown
        // at 0 s and again at 30 s, the dialog still hides at 60 s. The 1000 ms ticks do nothing;
        // only onFinish acts.
        if (timer == null) {
            timer = new CountDownTimer(TIME, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    hideProgressDialog();
                }
            };
            timer.start();
        }
    }
    /**
     * Public so subclasses can attach it to their own dialogs. Returning false lets the dialog
     * still process the back key after the activity is told to finish.
     */
    public DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                hideProgressDialog();
                finish();
            }
            return false;
        }

    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("activity", "我销毁了");
        // Also cancels the countdown, so its onFinish cannot fire after the activity is gone.
        hideProgressDialog();
        ExitAppUtils.getInstance().delActivity(this);
        LoginUtils.cleanDatabases(this);
    }

    public boolean getInternet() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // The state is cached in the public fields as a side effect. True if either Wi-Fi or
        // mobile is connected or connecting; a type the device lacks counts as not connected.
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        wifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();        //WIFI是否可用
        internet = mobileInfo != null && mobileInfo.isConnectedOrConnecting();    //internet是否可用

        return wifi || internet;
    }


    /**** 判断权限 ****/
    public void getPermissions(Activity context,String permission,String tips,IsGet isGet){
        // When isMIUI returns true, the permission is only checked and never requested; a missing
        // grant shows a toast pointing to the settings screen.
        if(isMIUI()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ToaskUtils.showToast("请在 设置-应用管理 中开启相应权限。");
            }else{
                isGet.get();
            }
        }else if(ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED){// 如果没有获得权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)){
                ActivityCompat.requestPermissions(context, new String[]{permission}, PERMISSIONS_REQUEST_READ_CONTACTS);
            }else{
                ActivityCompat.requestPermissions(context, new String[]{permission}, PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        }else{
            isGet.get();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            // Only the first result is checked. An empty array, as from an interrupted request,
            // counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ToaskUtils.showToast("权限已申请，请继续操作");
            } else {
                ToaskUtils.showToast("请申请权限");
            }
        }
    }

    /**** 是否是小米系统 ****/
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    /**
     * Reads build.prop from the system root directory on every call. Returns true if any of the
     * three keys is present; a read failure yields false.
     */
    public static boolean isMIUI() {
        Properties properties = new Properties();
        boolean ret = false;
        try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            properties.load(in);
            ret = properties.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                    || properties.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                    || properties.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null;
        } catch (IOException e) {
            ret = false;
            e.printStackTrace();
        }
        return ret;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Listening covers only the started state, because onStop makes the paired stopListen
        // call.
        manager.startListen();
    }

    @Override
    protected void onStop() {
        super.onStop();
        manager.stopListen();
    }
    //分享相关
    /**
     * 截图以后弹出框
     */
    private String imagePath;

    private void showScreenShotPopup(String imagePath) {
        // Stored because the feedback page and the share callbacks read it after the popup is
        // gone.
        this.imagePath = imagePath;

        // The popup is a third of the display in each dimension, for example 360 by 640 pixels on
        // a 1080 by 1920 display.
        int width = (getWindowManager().getDefaultDisplay().getWidth() / 3);
        int height = (getWindowManager().getDefaultDisplay().getHeight() / 3);

        // A new view is inflated on each call, but popupWindow is built only for the first
        // screenshot and keeps that first view. Its click handlers read imagePath and popupWindow
        // at click time, so they still act on the latest screenshot.
        View view = getLayoutInflater().inflate(R.layout.screenshot, null, false);

        RelativeLayout sharelay = view.findViewById(R.id.sharelay);

        RelativeLayout feedbaklay = view.findViewById(R.id.feedbaklay);
        feedbaklay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFeedbackClick();
            }
        });
        sharelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSharePopwindow();
                popupWindow.dismiss();
            }
        });


        if (popupWindow == null) {
            popupWindow = new PopupWindow(view, width, height, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
            popupWindow.setAnimationStyle(R.style.testStyle);
            popupWindow.setOutsideTouchable(false);
            // Without focus, the popup leaves key input to the activity window.
            popupWindow.setFocusable(false);
        }
        // Anchored at the right edge, with a vertical offset of 100 dp converted to pixels.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT, 0, DisplayUtil.dip2px(this, 100));
        // 5秒后自动关闭弹框
        mHandler.sendEmptyMessageDelayed(2018, 5000);
    }

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2018:
                    popupWindow.dismiss();
                    break;
            }
        }
    };

    /**
     * 点击意见反馈
     */
    public void onFeedbackClick() {
        // Opens the feedback page in VueRouteViewActivity, with the URL built from the server base
        // and the latest screenshot path passed as extras.
        Intent intent = new Intent(this, VueRouteViewActivity.class);
        intent.putExtra("startUrl", URLConfig.tgApiServer + "/tripCustomerService/feedBack/zh");
        intent.putExtra("imgPath", imagePath);
        startActivity(intent);

        popupWindow.dismiss();
    }

    @Override
    public void onWeChatClick() {
        // Each share action sends the latest screenshot file to the SHARE_MEDIA target named in
        // its call.
        ShareUtils.shareImg(this, imagePath, SHARE_MEDIA.WEIXIN);
    }

    @Override
    public void onWeChatFriendClick() {
        ShareUtils.shareImg(this, imagePath, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    @Override
    public void onWeSinaClick() {
        ShareUtils.shareImg(this, imagePath, SHARE_MEDIA.SINA);
    }

    /**
     * 给外界调用的dialog方法
     */
    public void showOneButton(String message){
        Log.e("tag123456", "showOneButton message:" + message);
        // The dialog is local and its own listener dismisses it on any tag. The anonymous class
        // can use it because it is effectively final.
        OnButtonDialog onButtonDialog=new OnButtonDialog(this, message, "确定");
        onButtonDialog.setOneSubmitListener(new OnButtonDialog.OneSubmitListener() {
            @Override
            public void setSubmitListener(String tag) {
                onButtonDialog.dismiss();
            }
        });
        onButtonDialog.show(getFragmentManager(), null);
    }

    @Override
    public void finish() {
        // Logs the concrete subclass name on every finish before delegating.
        Log.e("SPBUG", getClass().getSimpleName());
        super.finish();
    }

    public void showOneButtonfinish(String message){
        Log.e("tag123456", "message:" + message);
        // Same as showOneButton, except the button also finishes this activity.
        OnButtonDialog onButtonDialog=new OnButtonDialog(this, message, "确定");
        onButtonDialog.setOneSubmitListener(new OnButtonDialog.OneSubmitListener() {
            @Override
            public void setSubmitListener(String tag) {
                onButtonDialog.dismiss();
                finish();
            }
        });
        onButtonDialog.show(getFragmentManager(), null);
    }

}
