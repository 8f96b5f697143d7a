/*
 * The start screen: sets the layout and title, then places CustomerFragment in the container.
 */
package com.example.tripggroup.mian;

import android.os.Bundle;

import com.example.tripggroup.base.view.HMBaseActivity;
import com.example.tripggroup.mian.fragment.CustomerFragment;
import com.jilvtou.travel.R;

/**
 * The launcher: the title bar over the customer-service screen.
 */
public class MainActivity extends HMBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setHeadTitle("客服中心");
        // Only on a first creation; after recreation the fragment manager restores the fragment
        // itself, and adding again would stack a second copy.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.container, CustomerFragment.newInstance()).commit();
    }
}
