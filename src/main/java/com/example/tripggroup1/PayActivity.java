/*
 * Starts a WeChat app payment for an order whose details arrive as extras on the launching Intent.
 * onCreate creates and registers the WeChat client and runs GetPrepayIdTask, which builds a GET
 * query from the extras (the train variant adds two more) and fetches the prepay data off the UI
 * thread. On a SUCCESS result_code, genPayReq copies appid, mch_id, prepay_id and nonce_str into
 * the shared PayReq, adds a local timestamp, signs it with genAppSign, and sendPayReq hands it to
 * the WeChat client. Any other result shows a toast and closes the activity, and the progress
 * dialog shown before the fetch is hidden on both paths.
 */
package com.example.tripggroup1;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.example.tripggroup.base.view.HMBaseActivity;
import com.example.tripggroup.common.tools.MD5;
import com.example.tripggroup.common.tools.Tools;
import com.example.tripggroup.config.URLConfig;
import com.example.tripggroup.vue.ConfigTag;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends HMBaseActivity {

    private static final String TAG = "MicroMsg.SDKSample.PayActivity";

    /**
     * WeChat client created in onCreate and registered with the app id before any request is sent
     * through it.
     */
    IWXAPI msgApi;
    private String type = "";

    /**
     * Single payment request per activity, filled and signed by genPayReq and then sent by
     * sendPayReq.
     */
    PayReq req;
    StringBuffer sb;
    /**
     * Order fields are copied from the Intent extras by getUrl or getTrainUrl on the background
     * thread.
     */
    private String order_resid;
    private String order_jpice;
    private String describe, productType, productName, count, userName, userId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        msgApi = WXAPIFactory.createWXAPI(this, null);

        URLConfig.payActivity.add(this);


        req = new PayReq();

        sb = new StringBuffer();
        // Read before the task starts because doInBackground uses it to choose which URL to build.
        type = getIntent().getStringExtra("type");
        msgApi.registerApp(ConfigTag.getAppID());
        // Started last so that msgApi, req and type are all ready when the task's callbacks run.
        new GetPrepayIdTask().execute();





    }


    private String genNonceStr() {
        Random random = new Random();

        return MD5.getMessageDigest(String.valueOf(random.nextInt(10000))
                .getBytes());
    }

    /**
     * Unix time in seconds, e.g. 1700000000123 ms becomes 1700000000.
     */
    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Runs only from onPostExecute on the UI thread, after the server's result_code was SUCCESS.
     */
    private void genPayReq(String response) {
        try {
            Log.e("微信支付信息", response);
            JSONObject json = new JSONObject(response);
            req.appId = json.getString("appid");
            req.partnerId = json.getString("mch_id");
            req.prepayId = json.getString("prepay_id");

            // Fixed package value that WeChat app pay expects and that is also signed below.
            req.packageValue = "Sign=WXPay";
            // The timestamp is generated on the device, while the nonce is taken from the server
            // response.
            req.timeStamp = String.valueOf(genTimeStamp());
            req.nonceStr = json.getString("nonce_str");
        } catch (Exception e) {
        }
        // Keys are added in ascending order, and genAppSign joins them in list order, so
        // reordering these lines changes the signature.
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", req.appId));
        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
        signParams.add(new BasicNameValuePair("package", req.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));

        req.sign = genAppSign(signParams);

        sb.append("sign\n" + req.sign + "\n\n");
        sendPayReq();
        Log.e("orion", signParams.toString());
    }

    // Joins the parameters as name=value&..., appends the API key and returns the upper-case MD5.
    private String genAppSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(ConfigTag.getWXApiKey());

        this.sb.append("sign str\n" + sb.toString() + "\n\n");
        // For appid=A and noncestr=N the signed string starts "appid=A&noncestr=N&" and ends with
        // "key=" plus the API key; the MD5 hex of that string is upper-cased.
        String appSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
        Log.e("orion", appSign);
        return appSign;
    }

    private void sendPayReq() {

        msgApi.registerApp(ConfigTag.getAppID());
        msgApi.sendReq(req);
        // Closes the dialog opened in onPreExecute on the success path.
        hideProgressDialog();
    }

    private class GetPrepayIdTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            showBaseProgress();
        }

        @Override
        protected void onPostExecute(String result) {
            // Stays null when result is null or is not JSON with a result_code, which sends
            // control to the failure branch.
            String result_code = null;
            try {
                if (result != null) {
                    JSONObject o = new JSONObject(result);
                    result_code = o.getString("result_code");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (result != null && "SUCCESS".equals(result_code)) {
                genPayReq(result);
            } else {
                hideProgressDialog();
                Toast.makeText(getApplicationContext(), "调用微信支付失败！", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            Tools t = new Tools();
            String url;
            // A null type or any type other than "train" uses the general order URL.
            if (type != null && "train".equals(type)) {
                url = getTrainUrl();
            } else {
                url = getUrl();
            }
            // Whatever Tools.doGet returns goes to onPostExecute; a null return is treated as
            // failure there.
            return t.doGet(url);
        }
    }

    private String getUrl() {
        Intent intent = getIntent();
        // Stores the extras in the fields as a side effect, then builds the query from those
        // fields.
        order_resid = intent.getStringExtra("order_resid");
        order_jpice = intent.getStringExtra("order_jpice");
        describe = intent.getStringExtra("describe");
        productType = intent.getStringExtra("productType");
        productName = intent.getStringExtra("productName");
        count = intent.getStringExtra("count");
        userName = intent.getStringExtra("userName");
        userId = intent.getStringExtra("userId");

        // Only productName, describe and userName are URL-encoded as UTF-8; the other values are
        // appended unchanged. If encoding throws, the field keeps its raw value.
        try {
            productName = URLEncoder.encode(productName, "UTF-8");
        } catch (Exception e) {
        }

        try {
            describe = URLEncoder.encode(describe, "UTF-8");
        } catch (Exception e) {
        }

        try {
            userName = URLEncoder.encode(userName, "UTF-8");
        } catch (Exception e) {
        }

        String url = "http://m.travel-pay.example/TG/payAPI/payNOW/mobilepay.php?order_resid="
                + order_resid
                + "&order_jpice="
                + order_jpice
                + "&describe="
                + describe
                + "&productType="
                + productType
                + "&productName="
                + productName
                + "&count=" + count + "&userName=" + userName + "&userId=" + userId;
        Log.e("获取微信同意支付url", url);
        return url;
    }

    /**
     * Builds the same query as getUrl, then appends bobystring (URL-encoded) and order_type
     * (appended unchanged).
     */
    private String getTrainUrl() {
        Intent intent = getIntent();
        order_resid = intent.getStringExtra("order_resid");
        order_jpice = intent.getStringExtra("order_jpice");
        describe = intent.getStringExtra("describe");
        productType = intent.getStringExtra("productType");
        productName = intent.getStringExtra("productName");
        count = intent.getStringExtra("count");
        userName = intent.getStringExtra("userName");
        userId = intent.getStringExtra("userId");
        String bobyString = intent.getStringExtra("bobyString");
        String orderType = intent.getStringExtra("orderType");
        try {
            productName = URLEncoder.encode(productName, "UTF-8");
        } catch (Exception e) {
        }


        try {
            describe = URLEncoder.encode(describe, "UTF-8");
        } catch (Exception e) {
        }

        try {
            userName = URLEncoder.encode(userName, "UTF-8");
        } catch (Exception e) {
        }

        try {
            bobyString = URLEncoder.encode(bobyString, "UTF-8");
        } catch (Exception e) {
        }

        String url = "http://m.travel-pay.example/TG/payAPI/payNOW/mobilepay.php?order_resid="
                + order_resid
                + "&order_jpice="
                + order_jpice
                + "&describe="
                + describe
                + "&productType="
                + productType
                + "&productName="
                + productName
                + "&count=" + count + "&userName=" + userName + "&userId=" + userId + "&bobystring=" + bobyString + "&order_type=" + orderType;
        Log.e("获取微信同意支付url", url);
        return url;
    }
}
