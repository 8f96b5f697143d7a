/*
 * A title-less dialog with a transparent window background whose only content is an ImageView of
 * the loading drawable; startAnimation spins that image.
 */
package com.example.tripggroup.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.jilvtou.travel.R;

/**
 * A borderless dialog holding a loading image that turns while startAnimation runs.
 */
public class CustomProgressDialog extends Dialog {

    private final ImageView loading;

    public CustomProgressDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading = new ImageView(context);
        loading.setImageResource(R.drawable.loading);
        setContentView(loading);
    }

    public void startAnimation() {
        // Pivot at half the view's own width and height, so the image turns about its centre: one
        // full turn per 1000 ms, repeating forever at constant speed.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        loading.startAnimation(rotate);
    }
}
