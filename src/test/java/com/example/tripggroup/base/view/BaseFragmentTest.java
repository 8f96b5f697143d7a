/*
 * Drives BaseFragment inside a Robolectric FragmentActivity with a proxy presenter that logs every
 * call name and its last arguments. Before each test the fixture adds a recording ScreenFragment.
 * The tests check the order of presenter calls over the lifecycle, how button-dialog answers are
 * routed, and progress-dialog and toast behaviour. They also check that pull gestures on both list
 * types reach the presenter's refresh and load methods.
 */
package com.example.tripggroup.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.example.tripggroup.base.contract.BaseContract;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /** A screen of the caller's: it records the dialog answers that reach it. */
    public static class ScreenFragment extends BaseFragment {
        /**
         * Fragment-side callbacks in order of arrival, checked against dialog presses and
         * initData.
         */
        final List<String> answers = new ArrayList<>();

        @Override
        protected int getCreateViewLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initView(View view, Bundle bundle) {
        }

        @Override
        public void initData(Bundle bundle) {
            answers.add("initData");
        }

        @Override
        public void onEnter() {
            answers.add("onEnter");
        }

        @Override
        public void onCancel() {
            answers.add("onCancel");
        }

        @Override
        public void onClose() {
            answers.add("onClose");
        }
    }

    /**
     * Presenter method names in call order; the first two are always attach and init, so later
     * checks slice from index 2.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Arguments of the latest presenter call, e.g. the RefreshLayout passed to onRefreshImpl.
     */
    private Object[] lastArgs;
    private ActivityController<FragmentActivity> controller;
    private ScreenFragment fragment;

    @Before
    @SuppressWarnings("unchecked")
    public void open() {
        // The caller's presenter: it records what it is asked and keeps the lock closed once asked.
        BaseContract.BasePresenterInter presenter = (BaseContract.BasePresenterInter) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{BaseContract.BasePresenterInter.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    lastArgs = args;
                    // false for boolean returns, so setLock answers no; null for void and every
                    // other type.
                    return method.getReturnType() == boolean.class ? false : null;
                });
        fragment = new ScreenFragment();
        // The listener hands the base class the presenter, and the fragment itself as the view.
        fragment.setListener(new BaseFragment.PresenterListener() {
            @Override
            public Object initPresenter() {
                return presenter;
            }

            @Override
            public Object initView() {
                return fragment;
            }
        });
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow creates the fragment before open returns, so the presenter is already attached
        // and initialised.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @Test
    public void thePresenterFollowsTheLifecycleAndTheLock() {
        assertEquals(Arrays.asList("attach", "init"), calls);
        // The first visible hint runs initData without asking setLock.
        fragment.setUserVisibleHint(true);
        assertEquals(Collections.singletonList("initData"), fragment.answers);
        fragment.setUserVisibleHint(false);
        // Pausing and resuming while hidden, then showing again, asks setLock, and its false keeps
        // initData from running a second time.
        controller.pause().resume();
        fragment.setUserVisibleHint(true);
        assertEquals(Arrays.asList("attach", "init", "setLock"), calls);
        assertEquals(Collections.singletonList("initData"), fragment.answers);
        // Teardown order: timer, dialogs and requests are cancelled before the presenter is
        // detached.
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("attach", "init", "setLock", "cancelTick", "dismissAllDialog", "cancelHttpRequest", "disattach"), calls);
    }

    private AlertDialog shown() {
        // Dialog fragments commit asynchronously, so pending transactions run before the newest
        // dialog is looked up.
        fragment.getFragmentManager().executePendingTransactions();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String press(AlertDialog dialog, int button) {
        // The label is read before the click, because the press closes the dialog.
        String label = dialog.getButton(button).getText().toString();
        dialog.getButton(button).performClick();
        // Idling the main looper runs the posted click handlers before the caller checks answers.
        shadowOf(Looper.getMainLooper()).idle();
        return label;
    }

    @Test
    public void dialogAnswersReachTheGivenListenerOrTheFragment() {
        // A null listener routes the answer to the fragment; with empty button text the single
        // button reads "取消", and its press reaches onClose.
        fragment.showOneButtonDialog("请先登录", "", null);
        assertEquals("请先登录", shadowOf(shown()).getMessage().toString());
        assertEquals("取消", press(shown(), AlertDialog.BUTTON_NEGATIVE));

        List<String> tags = new ArrayList<>();
        // A given listener receives the raw tags and the fragment gets nothing: "关闭" sends close
        // and "确定" sends enter.
        fragment.showTwoButtonDialog("确定删除？", false, tags::add);
        assertEquals("关闭", press(shown(), AlertDialog.BUTTON_NEUTRAL));
        fragment.showTwoButtonDialog("确定删除？", false, tags::add);
        assertEquals("确定", press(shown(), AlertDialog.BUTTON_POSITIVE));
        assertEquals(Arrays.asList("close", "enter"), tags);

        fragment.showTwoButtonDialog("二选一", true, null);
        AlertDialog oneOfTwo = shown();
        // oneChoiceTwo hides the neutral button, leaving a forced choice.
        assertEquals(View.GONE, oneOfTwo.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
        assertEquals("取消", press(oneOfTwo, AlertDialog.BUTTON_NEGATIVE));

        fragment.showMakeCallDialog(null);
        // The call dialog's "呼叫" reaches the fragment as onEnter.
        assertEquals("呼叫", press(shown(), AlertDialog.BUTTON_POSITIVE));
        assertEquals(Arrays.asList("onClose", "onCancel", "onEnter"), fragment.answers);

        fragment.showTwoButtonDialog("稍后再说", false, null);
        AlertDialog last = shown();
        // dismissButtonDialog closes the dialog still on screen.
        fragment.dismissButtonDialog();
        assertFalse(last.isShowing());
    }

    @Test
    public void progressDialogAndToast() {
        fragment.showProgressDialog();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        fragment.showProgressDialog();
        assertFalse("a second show replaces the first dialog", progress.isShowing());
        progress = ShadowDialog.getLatestDialog();
        fragment.dismissProgressDialog();
        assertFalse(progress.isShowing());
        fragment.showProgressDialog();
        // Back on the progress dialog finishes the activity, not just the dialog.
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(controller.get().isFinishing());

        fragment.showToast("已保存");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        // Empty text shows no toast, so the count stays at one.
        fragment.showToast("");
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** Shows the list in the activity's window and drags a finger over it. */
    private void drag(View list, float fromY, float toY) {
        // Attached only once, since a view that already has a parent cannot be set again.
        if (list.getParent() == null)
            controller.get().setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Ten moves 10 ms apart, e.g. 20 to 400 passes through 58, 96 and on, so the gesture reads
        // as a drag rather than a jump.
        for (int step = 1; step <= 10; step++)
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * step / 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, 100, toY, 0));
        // A second of idle time lets the libraries finish their animations and call their
        // listeners.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void pullingDownRefreshesAndPullingUpLoads() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(controller.get(), android.R.layout.simple_list_item_1);
        PullToRefreshListView pullList = new PullToRefreshListView(controller.get());
        fragment.initRefresh(pullList, adapter);
        // PullToRefreshListView wraps the adapter in a HeaderViewListAdapter, so the original is
        // reached through getWrappedAdapter.
        assertSame(adapter, ((HeaderViewListAdapter) pullList.getRefreshableView().getAdapter()).getWrappedAdapter());
        drag(pullList, 20, 400);
        // A downward drag from the top refreshes.
        assertEquals(Collections.singletonList("onRefreshImpl"), calls.subList(2, calls.size()));
        // The refresh is ended first so that the upward drag can start a load.
        pullList.onRefreshComplete();
        drag(pullList, 400, 20);
        assertEquals(Arrays.asList("onRefreshImpl", "onLoadImpl"), calls.subList(2, calls.size()));

        SmartRefreshLayout smart = new SmartRefreshLayout(controller.get());
        ListView list = new ListView(controller.get());
        smart.addView(list);
        fragment.initRefresh(smart, list, adapter);
        // The same gestures on SmartRefreshLayout reach the overloads that take the layout, as
        // lastArgs[0] shows.
        drag(smart, 20, 400);
        assertEquals("onRefreshImpl", calls.get(calls.size() - 1));
        assertSame(smart, lastArgs[0]);
        drag(smart, 400, 20);
        assertEquals("onLoadImpl", calls.get(calls.size() - 1));
        assertSame(smart, lastArgs[0]);
    }
}
