/*
 * Shows the customer-service phone entries configured for the logged-in user's company. initView
 * reads the stored LoginModel, takes its company id and calls GetCustomerPhone. That method sends
 * a GET request for the CustomerQuestionPhone setting and updates the views in the response
 * listener. The domestic entry is shown or hidden by its own flag, while the two international
 * flags together choose between a two-row block, a reused single-row block, or neither. Every
 * shown entry gets a click handler that opens the dialer with its number.
 */
package com.example.tripggroup.mian.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.tripggroup.base.view.BaseFragment;
import com.example.tripggroup.common.http.HttpTools;
import com.example.tripggroup.common.http.JsonResponseListener;
import com.example.tripggroup.common.tools.SPUtils;
import com.example.tripggroup.config.URLConfig;
import com.example.tripggroup.mian.MainTag;
import com.example.tripggroup.login.model.LoginModel;
import com.jilvtou.travel.R;

import java.util.HashMap;

import org.json.JSONObject;

public class CustomerFragment extends BaseFragment {

    /**
     * Attaches an empty Bundle, so getArguments() returns an empty Bundle rather than null.
     */
    public static CustomerFragment newInstance() {
        CustomerFragment fragment = new CustomerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getCreateViewLayoutId() {
        // The layout has to provide every cl_call_phone and tv_phone id used by the response
        // handler below.
        return R.layout.fragment_customer;
    }

    @Override
    protected void initView(View view, Bundle arguments) {
        // The phone entries only change once the asynchronous response arrives, so until then they
        // keep the layout's default visibility.
        LoginModel loginModel = (LoginModel) SPUtils.getModel(activity);
        String companyId = loginModel.getCompany_id();
        Log.e("zhang===companyId", companyId);
        GetCustomerPhone(activity,companyId);
    }

    //获取公司客服电话配置并显示对应的电话入口
    public void GetCustomerPhone(Context context,String companyId){
        // The request names the company and the configuration key CustomerQuestionPhone with an
        // empty module, and _tag_ and _version_ are filled from MainTag constants.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("company_id", companyId);
        hashMap.put("module", "");
        hashMap.put("config_name", "CustomerQuestionPhone");
        hashMap.put("_tag_", MainTag.HTTP_TAG_CUSTOMER_PHONE);
        hashMap.put("_version_", MainTag.HTTP_VERSION_CUSTOMER_PHONE);
        HttpTools.sendGetRequestWithHeaderParseOut(context, URLConfig.apiServer, hashMap,
                new JsonResponseListener() {

                    @Override
                    public void onSuccess(JSONObject result) {

                        Log.v("zhang", result.toString());
                        // Code is read with optString, so a numeric 200 and a string "200" both
                        // pass. Any other code, or a missing one that reads as "", goes to the
                        // branch that hides every entry.
                        if (result != null) {
                            String Code = result.optString("Code");
                            if ("200".equals(Code)) {
                                // Each flag below is compared as a string, and a missing flag
                                // reads as "", which is neither "1" nor "0".
                                JSONObject Results = result.optJSONObject("Result");
                                //国内电话
                                String IsShowDomesticBusinessPhone = Results.optString("IsShowDomesticBusinessPhone");
                                // 国际非办公事间
                                String IsShowNonOfficeInternationalBusinessPhone = Results.optString("IsShowNonOfficeInternationalBusinessPhone");
                                // 國際電話
                                String IsShowInternationalBusinessPhone = Results.optString("IsShowInternationalBusinessPhone");

                                //国内电话是否需要显示，
                                if (IsShowDomesticBusinessPhone.equals("1")) {
                                    //做显示国内电话
                                    findViewById(R.id.cl_call_phone).setVisibility(View.VISIBLE);
                                    ((TextView) findViewById(R.id.tv_phone_num)).setText(Results.optString("DomesticBusinessPhone"));
                                    // ACTION_DIAL opens the dialer with the number filled in and
                                    // leaves placing the call to the user; the number is read from
                                    // Results again at tap time.
                                    findViewById(R.id.cl_call_phone).setOnClickListener(v -> {
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Results.optString("DomesticBusinessPhone")));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    });
                                } else {
                                    //不显示国内电话
                                    findViewById(R.id.cl_call_phone).setVisibility(View.GONE);
                                }

                                //国际非办公 国际电话 是否同时需要显示，
                                if (IsShowNonOfficeInternationalBusinessPhone.equals("1") && IsShowInternationalBusinessPhone.equals("1")) {
                                    // When both international flags are "1", the two-row block
                                    // cl_call_phone2 is shown and the single-row block hidden. The
                                    // office-hours number goes in the tv_phone_*2 views and the
                                    // non-office number in the tv_phone_*3 views.
                                    findViewById(R.id.cl_call_phone2).setVisibility(View.VISIBLE);
                                    findViewById(R.id.cl_call_phone1).setVisibility(View.GONE);


                                    ((TextView) findViewById(R.id.tv_phone_title2)).setText("国际业务办公时间热线");
                                    ((TextView) findViewById(R.id.tv_phone_num2)).setText(Results.optString("InternationalBusinessPhone"));
                                    // Click handlers are attached to cl_call_phone3 and
                                    // cl_call_phone4, not to cl_call_phone2 itself; the first
                                    // dials InternationalBusinessPhone, the second
                                    // NonOfficeInternationalBusinessPhone.
                                    findViewById(R.id.cl_call_phone3).setOnClickListener(v -> {
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Results.optString("InternationalBusinessPhone")));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    });
                                    ((TextView) findViewById(R.id.tv_phone_title3)).setText("国际业务非办公时间热线");
                                    ((TextView) findViewById(R.id.tv_phone_num3)).setText(Results.optString("NonOfficeInternationalBusinessPhone"));
                                    findViewById(R.id.cl_call_phone4).setOnClickListener(v -> {
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Results.optString("NonOfficeInternationalBusinessPhone")));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    });

                                    // else if 不单独同时需要显示，那就看国际非办公时间和国际电话哪个显示，一个就是要要显示，但不需要同时显示
                                }else if (IsShowNonOfficeInternationalBusinessPhone.equals("1") && IsShowInternationalBusinessPhone.equals("0")){
                                    // 显示国际非办公
                                    findViewById(R.id.cl_call_phone1).setVisibility(View.VISIBLE);
                                    // When exactly one international flag is set, the single-row
                                    // block cl_call_phone1 is reused and the flag decides its
                                    // title and number. With non-office "1" and office "0" it
                                    // shows the non-office title and
                                    // NonOfficeInternationalBusinessPhone.
                                    findViewById(R.id.cl_call_phone2).setVisibility(View.GONE);

                                    ((TextView) findViewById(R.id.tv_phone_title1)).setText("国际业务非办公时间热线");
                                    ((TextView) findViewById(R.id.tv_phone_num1)).setText(Results.optString("NonOfficeInternationalBusinessPhone"));
                                    // setOnClickListener replaces any earlier listener on
                                    // cl_call_phone1, so the mirrored branch below can reuse the
                                    // same view without stacking handlers.
                                    findViewById(R.id.cl_call_phone1).setOnClickListener(v -> {
                                        // 非办公时间电话 跳转到打开 系统页面
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Results.optString("NonOfficeInternationalBusinessPhone")));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    });


                                }else if (IsShowNonOfficeInternationalBusinessPhone.equals("0") && IsShowInternationalBusinessPhone.equals("1")){
                                    // 只显示国际电话
                                    findViewById(R.id.cl_call_phone1).setVisibility(View.VISIBLE);
                                    // In the mirror case, office "1" and non-office "0", the same
                                    // single-row block carries the office-hours title and
                                    // InternationalBusinessPhone.
                                    findViewById(R.id.cl_call_phone2).setVisibility(View.GONE);

                                    ((TextView) findViewById(R.id.tv_phone_title1)).setText("国际业务办公时间热线");
                                    ((TextView) findViewById(R.id.tv_phone_num1)).setText(Results.optString("InternationalBusinessPhone"));
                                    findViewById(R.id.cl_call_phone1).setOnClickListener(v -> {
                                        // 办公时间电话 跳转到打开 系统页面
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Results.optString("InternationalBusinessPhone")));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    });

                                }else if (IsShowNonOfficeInternationalBusinessPhone.equals("0") && IsShowInternationalBusinessPhone.equals("0")){
                                    // 都不需要显示
                                    findViewById(R.id.cl_call_phone1).setVisibility(View.GONE);
                                    // When both flags are "0", both international blocks are
                                    // hidden. Any other pair, such as "1" with "" from a missing
                                    // key, matches no branch and leaves both blocks as they were.
                                    findViewById(R.id.cl_call_phone2).setVisibility(View.GONE);
                                }

                            }else{
                                // 隐藏三个电话入口
                                findViewById(R.id.cl_call_phone).setVisibility(View.GONE);
                                // A non-200 Code hides the domestic entry and both international
                                // blocks.
                                findViewById(R.id.cl_call_phone1).setVisibility(View.GONE);
                                findViewById(R.id.cl_call_phone2).setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failure is only logged and no view is touched, so the entries keep their
                        // current visibility.
                        Log.e("onFailure", msg);
                    }
                });
    }
}
