/*
 * A full-width popup over the share_popup layout whose three buttons report to
 * OnButtonClickListener; show places it on the activity's decor view at the gravity given to the
 * constructor.
 */
package com.example.tripggroup.common.tools;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jilvtou.travel.R;

/**
 * The share choices (WeChat, WeChat Moments, Weibo) shown at the given edge of the activity.
 */
public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

    public interface OnButtonClickListener {
        void onWeChatClick();

        void onWeChatFriendClick();

        void onWeSinaClick();
    }

    private final Activity activity;
    private final int gravity;
    private OnButtonClickListener onButtonClickListener;

    public SharePopupWindow(Activity activity, int gravity) {
        // Inflated without a parent and sized MATCH_PARENT by WRAP_CONTENT; the final true makes
        // the popup focusable, so it receives key events such as back.
        super(activity.getLayoutInflater().inflate(R.layout.share_popup, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.gravity = gravity;
        getContentView().findViewById(R.id.btn_wechat).setOnClickListener(this);
        getContentView().findViewById(R.id.btn_wechat_friend).setOnClickListener(this);
        getContentView().findViewById(R.id.btn_sina).setOnClickListener(this);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public void show() {
        showAtLocation(activity.getWindow().getDecorView(), gravity, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // The popup closes before the listener runs, and closes even when no listener is set.
        dismiss();
        if (onButtonClickListener == null)
            return;
        // Any other view falls to Weibo, which holds because only these three buttons use this
        // listener.
        if (v.getId() == R.id.btn_wechat)
            onButtonClickListener.onWeChatClick();
        else if (v.getId() == R.id.btn_wechat_friend)
            onButtonClickListener.onWeChatFriendClick();
        else
            onButtonClickListener.onWeSinaClick();
    }
}
