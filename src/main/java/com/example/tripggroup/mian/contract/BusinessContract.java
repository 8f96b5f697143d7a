/*
 * Callback interfaces through which asynchronous requests hand their results back, grouped by
 * screen: launch, splash and main. Most operations come as a pair, one method taking the parsed
 * JSONObject on success and one taking a failure message string. A few, such as the banner, click,
 * version-check and login-match callbacks, have a single method.
 */
package com.example.tripggroup.mian.contract;

import org.json.JSONObject;

public interface BusinessContract {
    /**
     * The failure method here is named onLoginFail, so implementers handle launch failures there.
     */
    interface LaunchListener {
        void onLaunchSuccess(JSONObject jsonObject);

        void onLoginFail(String failMsg);
    }


    interface SplashListener {
        void onSplashSuccess(JSONObject jsonObject);

        void onSplashFail(String failMsg);

    }

    /**
     * Every method of MainContract.MainInteractorInter takes this listener, so one implementation
     * receives the outcomes of all main-screen interactor requests.
     */
    interface MainListener {

        void onBannerCallBack(int type,JSONObject jo);
        void changeOpenH5CacheSuccess(JSONObject jsonObject);
        void changeOpenH5CacheFail(String failMsg);

        void onCouponSuccess(JSONObject jsonObject);
        void onCouponFail(String failMsg);
        void onCouponInfoSuccess(JSONObject jsonObject);
        void onCouponInfoFail(String failMsg);
        void onIntegralSuccess(JSONObject jsonObject);
        void onIntegralFail(String failMsg);
        void onTravelIdSuccess(JSONObject jsonObject);
        void onTravelIdFail(String failMsg);

        void onSwitchSkinCallBack(JSONObject jsonObject);
        void onSwitchSkinFailCallBack(String failMsg);

        //半年密码登录信息
        void onLoginMatchesSuccess(String failMsg);

        void onIsClickCallBack(JSONObject jsonObject);

        /*是否有用户消息*/
        void onMessageRedSuccessCallBack(JSONObject jsonObject);
        void onMessageRedFailCallBack(String failMsg);

        /*是否有待审批订单消息*/
        void onWaitApprovalSuccess(int waitingApprovalNum,String failMsg);
        void onWaitApprovalFail(String failMsg);

        void onCheckVersionUpdate(JSONObject jsonObject);
        void onCheckCallBack(String type);
        void onHomeConfigSuccess(JSONObject jsonObject);
        void onHomeConfigFail(String failMsg);

        void updateUserInfoSuccess(JSONObject jsonObject);
        void updateUserInfoFail(String failMsg);
    }
}
