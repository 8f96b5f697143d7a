/*
 * Wires a list to an adapter and enables both pull directions for either of two libraries. It
 * takes a PullToRefreshListView with one two-way listener, or a RefreshLayout around any
 * AbsListView with separate refresh and load-more listeners.
 */
package com.example.tripggroup.common.view;

import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Sets a list's adapter and lets it be pulled down to refresh and up to load more.
 */
public class RefreshListview {

    public static void initRefreshListview(PullToRefreshListView listView, BaseAdapter adapter,
                                           PullToRefreshBase.OnRefreshListener2 listener) {
        listView.setAdapter(adapter);
        // Mode.BOTH lets pulls from the top and from the bottom both fire, reaching
        // OnRefreshListener2's two callbacks.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(listener);
    }

    public static void initRefreshListview(RefreshLayout refreshLayout, AbsListView listView, BaseAdapter adapter,
                                           OnRefreshListener onRefreshListener, OnLoadMoreListener onLoadMoreListener) {
        // The adapter goes on the inner list; the layout only handles the gestures.
        listView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(onRefreshListener);
        refreshLayout.setOnLoadMoreListener(onLoadMoreListener);
    }
}
