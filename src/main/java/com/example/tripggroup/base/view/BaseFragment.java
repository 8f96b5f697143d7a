/*
 * Provides a base fragment that plugs a presenter and a view from a PresenterListener into the
 * fragment lifecycle, and adds shared dialog, toast and list-refresh helpers. setListener must be
 * called before onCreateView, which takes the view from the listener, and before
 * onActivityCreated, which takes the presenter. The presenter is attached in onStart, initialised
 * in onResume while request_lock is true, and shut down in onDestroy. Dialog buttons report
 * through submitListener, which routes them to the overridable onEnter, onCancel and onClose
 * hooks.
 */
package com.example.tripggroup.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.example.tripggroup.base.contract.BaseContract;
import com.example.tripggroup.base.contract.BaseFragmentInter;
import com.example.tripggroup.common.view.ButtonsDialog;
import com.example.tripggroup.common.view.CallDialog;
import com.example.tripggroup.common.view.CustomProgressDialog;
import com.example.tripggroup.common.view.RefreshListview;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * @deprecation 基类Fragment
 * 此类不具备业务逻辑和用户交互
 * 仅负责基本框架初始化
 */
public abstract class BaseFragment<V extends BaseContract.BaseViewInter, T extends BaseContract.BasePresenterInter> extends Fragment implements BaseFragmentInter,BaseContract.BaseViewInter{

    protected T presenter;
    protected V view;
    protected Activity activity;
    private View inflateView;
    /**
     * Gates data loading. onResume calls presenter.init, and becoming visible calls initData, only
     * while this is true. It starts true and is replaced by presenter.setLock() each time the
     * fragment becomes invisible.
     */
    private boolean request_lock = true;
    /**
     * Set in onCreate and cleared after the first onViewCreated, so initView runs once per
     * fragment creation even when onCreateView returns the cached root view again.
     */
    private boolean viewCreated;
    private CallDialog callDialog;
    private CustomProgressDialog progressDialog;
    private ButtonsDialog dialog;
    /**
     * Read in onCreateView and onActivityCreated, so setting it after those callbacks has no
     * effect.
     */
    private PresenterListener<V,T> listener;

    /**
     * Returns this so it can be chained onto construction, before the fragment is added.
     */
    public BaseFragment setListener(PresenterListener<V,T> listener){
        this.listener = listener;
        return this;
    }

    @Override
    public View findViewById(int viewId) {
        return inflateView.findViewById(viewId);
    }

    public interface PresenterListener<V,T> {
        T initPresenter();

        V initView();
    }

    /**
     * A back key-down on the progress dialog closes it and finishes the host activity. Returning
     * false leaves the key unconsumed, so the dialog's own back handling still runs.
     */
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                dismissProgressDialog();
                activity.finish();
            }
            return false;
        }
    };

    private DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            activity.finish();
            Thread.interrupted();
        }
    };
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is needed because the dialogs and toasts here take an Activity. getInstance
        // returns this value, so it is null before attachment.
        activity = (Activity) context;
    }
    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null)
            presenter.attach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so while request_lock stays true the presenter is initialised
        // again with the arguments each time the fragment returns to the foreground.
        if (request_lock && presenter != null)
            presenter.init(getArguments());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs only if onActivityCreated produced a presenter. The presenter's timer, dialogs and
        // HTTP requests are stopped before the view is detached as the last step.
        if (presenter != null) {
            presenter.cancelTick();
            presenter.dismissAllDialog();
            presenter.cancelHttpRequest();
            presenter.disattach();
        }
    }

    /**
     * 作用: 初始化presenter
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (listener != null){
            // On null, the presenter stays null; the refresh callbacks in initRefresh call it
            // without a check.
            presenter = listener.initPresenter();
            if (presenter == null)
            {
                Toast.makeText(activity,"presenter is null!",Toast.LENGTH_LONG).show();
                return;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewCreated = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        // The root view is built once and cached. When the fragment's view is recreated, for
        // example on return from the back stack, this block is skipped and the same view is
        // returned.
        if (inflateView == null) {
            // Locks the host activity to portrait as a side effect of the first view creation.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (listener != null)
                view = listener.initView();
            int layout = getCreateViewLayoutId();
            if (layout > 0)
                inflateView = layoutInflater.inflate(layout, viewGroup, false);
            // Consuming every touch on the root keeps touches that no child handles from reaching
            // views behind this fragment.
            inflateView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;

                }
            });
        }
        return inflateView;
    }

    /**
     * @deprecation
     * 作用: 布局加载完成回调
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewCreated) {
            initView(view, savedInstanceState);
            viewCreated = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible loads data through initData while request_lock allows it. Becoming
        // hidden asks the presenter whether later loads stay enabled.
        if (isVisibleToUser) {
            if (request_lock)
                initData(getArguments());
        } else {
            if (presenter != null)
                request_lock = presenter.setLock();
        }
    }

    @Override
    public Context getInstance() {
        return activity;
    }

    @Override
    public void initRefresh(PullToRefreshListView pullToRefreshListView, BaseAdapter baseAdapter) {
        RefreshListview.initRefreshListview(pullToRefreshListView, baseAdapter, new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                presenter.onRefreshImpl();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                presenter.onLoadImpl();
            }
        });
    }

    /**
     * SmartLayout
     * @param smartRefreshLayout
     * @param absListView
     * @param baseAdapter
     */
    @Override
    public void initRefresh(RefreshLayout smartRefreshLayout, AbsListView absListView, BaseAdapter baseAdapter) {
        // Same wiring as the list variant, except the RefreshLayout instance is passed to the
        // presenter's refresh and load overloads.
        RefreshListview.initRefreshListview(smartRefreshLayout, absListView, baseAdapter, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.onRefreshImpl(refreshLayout);
            }
        }, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.onLoadImpl(refreshLayout);
            }
        });
    }

    /**
     * Empty hooks for subclasses. onEnter, onCancel and onClose are called by submitListener when
     * a dialog reports the matching tag; this class never calls onLeft or onRight.
     */
    @Override
    public void onEnter() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onLeft(View view) {

    }

    @Override
    public void onRight() {

    }

    /**
     * @deprecation 子类必须复写的抽象方法
     * @return 当前界面的layoutResID
     */
    protected abstract int getCreateViewLayoutId();

    /**
     * @deprecation onViewCreated 后调用
     */
    protected abstract void initView(View view, Bundle bundle);

    /**
     * @deprecation 交互方法
     * 初始化数据
     */
    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void custormStartActivity(Intent intent) {
    }

    @Override
    public void showProgressDialog() {
        // A new dialog is built on every call and replaces the stored one, which is dismissed
        // first. Back or cancel also finishes the host activity.
        dismissProgressDialog();
        progressDialog = new CustomProgressDialog(activity);
        progressDialog.setOnKeyListener(onKeyListener);
        progressDialog.setOnCancelListener(onCancelListener);
        progressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void showOneButtonDialog(String data, String oneContent, ButtonsDialog.SubmitListener submitListener) {
        // A null or empty label falls back to the single button text 取消.
        if (oneContent == null || oneContent.equals(""))
            dialog = new ButtonsDialog(data, "取消");
        else
            dialog = new ButtonsDialog(data, oneContent);
        // With cancel disabled, back and outside touches do not close the dialog. Each call
        // replaces the stored dialog, so dismissButtonDialog reaches only the most recent one- or
        // two-button dialog.
        dialog.setCancelable(false);
        // A caller-supplied listener replaces the default routing. Without one, the button tag
        // goes to submitListener and its hooks.
        if (submitListener != null)
            dialog.setSubmitListener(submitListener);
        else
            dialog.setSubmitListener(this.submitListener);
        dialog.show(getFragmentManager(), null);
    }

    @Override
    public void showMakeCallDialog(ButtonsDialog.SubmitListener submitListener) {
        // Kept in its own field, apart from dialog, so dismissButtonDialog does not close it.
        callDialog = new CallDialog();
        callDialog.setCancelable(false);
        if (submitListener != null)
            callDialog.setSubmitListener(submitListener);
        else
            callDialog.setSubmitListener(this.submitListener);
        callDialog.show(getFragmentManager(), null);
    }

    @Override
    public void showTwoButtonDialog(String data, boolean oneChoiceTwo, ButtonsDialog.SubmitListener submitListener) {
        dialog = new ButtonsDialog(data, "取消", "确定", oneChoiceTwo);
        dialog.setCancelable(false);
        if (submitListener != null)
            dialog.setSubmitListener(submitListener);
        else
            dialog.setSubmitListener(this.submitListener);
        dialog.show(getFragmentManager(), null);
    }

    @Override
    public void dismissButtonDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void showToast(String data) {
        // Null or empty messages are skipped instead of showing a blank toast.
        if (data != null && !data.equals(""))
            Toast.makeText(activity, data, Toast.LENGTH_LONG).show();
    }

    /**
     * Default button listener. It maps the tags "enter", "cancel" and "close" to the hooks of the
     * same name and ignores any other tag.
     */
    private ButtonsDialog.SubmitListener submitListener = new ButtonsDialog.SubmitListener() {
        @Override
        public void setSubmitListener(String tag) {
            switch (tag) {
                case "enter":
                    onEnter();
                    break;
                case "cancel":
                    onCancel();
                    break;
                case "close":
                    onClose();
                    break;
                default:
                    break;
            }
        }
    };
}
