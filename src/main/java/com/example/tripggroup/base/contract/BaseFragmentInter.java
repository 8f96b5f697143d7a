/*
 * Lists what a screen fragment exposes: view lookup, wiring either refreshable list type to an
 * adapter, the enter, cancel and close answers of its button dialogs, the left and right title
 * actions, and data loading from a bundle.
 */
package com.example.tripggroup.base.contract;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The hooks a screen fragment offers: its views, its refreshable lists and its dialog answers.
 */
public interface BaseFragmentInter {

    View findViewById(int viewId);

    void initRefresh(PullToRefreshListView pullToRefreshListView, BaseAdapter baseAdapter);

    void initRefresh(RefreshLayout smartRefreshLayout, AbsListView absListView, BaseAdapter baseAdapter);

    void onEnter();

    void onCancel();

    void onClose();

    void onLeft(View view);

    void onRight();

    void initData(Bundle bundle);
}
