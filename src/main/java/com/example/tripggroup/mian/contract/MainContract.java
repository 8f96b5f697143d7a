/*
 * Declares the three roles of the main screen: a view that renders results, a presenter bound to
 * that view, and an interactor that performs requests. The presenter is typed to MainViewInter
 * through the generic parameter of BaseContract.BasePresenterInter, and the view extends the base
 * view contract. Every interactor method returns void and takes a Context plus a
 * BusinessContract.MainListener. Results therefore arrive later through the listener's success and
 * failure callbacks rather than as return values.
 */
package com.example.tripggroup.mian.contract;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tripggroup.base.contract.BaseContract;
import com.example.tripggroup.login.model.LoginModel;
import com.example.tripggroup.mian.model.HMAdviceInfo;
import com.example.tripggroup.welcome.model.ADBean;

import java.util.List;

public interface MainContract {

    interface MainPresenterInter extends BaseContract.BasePresenterInter<MainViewInter> {


        void initBannerData();

        /**
         * Overload of the no-argument form that takes an int, while the ToThird variant below
         * takes a String instead.
         */
        void initBannerData(int act);
        void initBannerDataToThird(String jsonString);

        void glideImageWithUrl(int placeholder,String url,ImageView imageView);
        void switchSkin();
        void handleLogic(View view, TextView textView, TextView textView1, ImageView imageView);
        void switchSkinToThird();
        /**
         * Parameters match Activity.onRequestPermissionsResult, so a host can forward that
         * callback unchanged; onItemClick likewise mirrors AdapterView.OnItemClickListener.
         */
        void permissionCallBack(int requestCode, String[] permissions, int[] grantResults);

        void getConfigByCompany();
        void onItemClick(AdapterView<?> parent, View view, int position, long id);

        void downLoadImage(ImageView imageView,ADBean bean);

        void onClick(int id);

        void Cancle();

        void getTravelId(String orderId);

        void getCouponInfo(String couponId , String orderId,String userId);

        void isApprovalAndWipe();

        void updateUserInfo(String tripggUserId);

        void getMessageRed(String userId,String type);
        void getMatchesPwd();

        void changeOpenH5Cache(String token);
    }

    /**
     * Inputs such as company, user and order ids and the LoginModel are passed explicitly on each
     * call rather than held by this contract.
     */
    interface MainInteractorInter {
        void initBannerData(Context mContext,String companyId, int type,BusinessContract.MainListener mainListener);

        /**
         * strArr is a raw List, so this contract does not fix its element type and implementations
         * must agree with callers on it.
         */
        void getCoupon(Context context,String companyId,String userId, List strArr,BusinessContract.MainListener mainListener);
        void getCouponInfo(Context context,String couponId, String orderId, String userId,BusinessContract.MainListener mainListener);
        void getIntegralInfo(Context context,String tripggUserId, String orderId,BusinessContract.MainListener mainListener);
        void getTravelId(Context context,String tripggUserId,BusinessContract.MainListener mainListener);

        void switchSkin(Context mContext,BusinessContract.MainListener mainListener);
        void homeConfig(Context mContext,BusinessContract.MainListener mainListener);
        //获取半年未登录是否需要密码登录的信息
        void loginMatchesPwd(Context mContext, String userId, BusinessContract.MainListener mainListener);

        void getApproval(Context mContext,BusinessContract.MainListener mainListener);

        void isClick(Context mContext, LoginModel model, BusinessContract.MainListener mainListener);

        void checkUpdate(Context context, String mEquipmentId, BusinessContract.MainListener mainListener);
        void updateUserInfo(Context context,String userId, BusinessContract.MainListener mainListener);

        void messageRed(Context context,String userId,String orderId,BusinessContract.MainListener mainListener);

        void changeOpenH5Cache(Context mContext,String token, BusinessContract.MainListener mainListener);
    }

    /**
     * No method here takes a JSONObject, so responses must already be turned into strings,
     * booleans, counts, an ADBean or HMAdviceInfo lists before the view is called.
     */
    interface MainViewInter extends BaseContract.BaseViewInter {

        /*跳过倒计时*/
        void jumpAnim();
        void setImage(ADBean bean);
        void setHomeTitleName(String companyName);
        void setBannerViews(int type, List<HMAdviceInfo> morelist);
        void updateMessageDrawable(boolean isMatches);
        void updateMessageRedSuccessDrawable();
        void updateMessageRedFailDrawable();
        void showOnWaitApprovalNum(int approvalNum);

        /**
         * couponInfoList is a raw List like strArr in getCoupon, and its element type is set by
         * whatever builds it.
         */
        void couponInfoData(String couponId, List couponInfoList);

        void hidecouponAlert();

        void setImgSkin(String skinUrl);
        void showPopWindow(String eMachinesOrderId);

        void setUpdatePwdTips(String isMatches);
    }


}
