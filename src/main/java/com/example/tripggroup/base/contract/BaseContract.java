/*
 * Declares both sides of the MVP pairing. A view offers its context, navigation, progress, dialogs
 * and toasts. A presenter is attached to a view, initialised from a bundle and driven by refresh
 * and load-more. It is torn down by cancelling its timer, dialogs and HTTP requests before it is
 * detached.
 */
package com.example.tripggroup.base.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.tripggroup.common.view.ButtonsDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * MVP base: what a presenter may ask of its view, and what a screen asks of its presenter.
 */
public interface BaseContract {

    interface BaseViewInter {
        Context getInstance();

        void custormStartActivity(Intent intent);

        void showProgressDialog();

        void dismissProgressDialog();

        void showOneButtonDialog(String data, String oneContent, ButtonsDialog.SubmitListener submitListener);

        void showTwoButtonDialog(String data, boolean oneChoiceTwo, ButtonsDialog.SubmitListener submitListener);

        void showMakeCallDialog(ButtonsDialog.SubmitListener submitListener);

        void dismissButtonDialog();

        void showToast(String data);
    }

    interface BasePresenterInter<V> {
        void attach(V view);

        void disattach();

        /**
         * Loads the screen's data from its arguments, which may be null.
         */
        void init(Bundle bundle);

        void cancelTick();

        void dismissAllDialog();

        void cancelHttpRequest();

        /**
         * @return whether the screen loads again the next time it shows
         */
        boolean setLock();

        /**
         * The no-argument pair and the RefreshLayout pair serve the two kinds of refreshable list;
         * the latter receives the layout that was pulled.
         */
        void onRefreshImpl();

        void onLoadImpl();

        void onRefreshImpl(RefreshLayout refreshLayout);

        void onLoadImpl(RefreshLayout refreshLayout);
    }
}
