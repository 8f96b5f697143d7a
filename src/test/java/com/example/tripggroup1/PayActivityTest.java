/*
 * Drives PayActivity from an order intent through to the WeChat pay request it hands to the WeChat
 * SDK. Each test starts a StandInServer and routes plain HTTP through it with the JVM proxy
 * properties. The server records the form fields of each pay call in payRequests and answers with
 * a prepay id. The activity's IWXAPI is wrapped in a dynamic proxy that records the request passed
 * to sendReq, and pay() polls until that request arrives or the activity finishes. The checks then
 * recompute the request's signature and compare the recorded fields with the intent extras.
 */
package com.example.tripggroup1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.tripggroup.config.URLConfig;
import com.example.tripggroup.vue.ConfigTag;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    private StandInServer server;
    /**
     * Set only by the sendReq proxy, so it stays null when the activity gives up before asking
     * WeChat to pay.
     */
    private BaseReq sent;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(0);
        // These JVM-wide properties send HTTP traffic for any host to the local server, so the
        // app's own addresses need no change. They are cleared in the teardown method, so later
        // tests are not routed through a server that has stopped.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stopServer() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    /** Opens PayActivity for the order; WeChat itself is the device's part, so its API records what it is sent. */
    private PayActivity pay(Intent order) throws Exception {
        // The user name holds a space and an ampersand, so the server side only sees it intact if
        // the activity encodes form values properly.
        order.putExtra("describe", "机票 订单").putExtra("productType", "11").putExtra("productName", "北京-上海")
                .putExtra("count", "1").putExtra("userName", "张 三&李").putExtra("userId", "u7");
        // Only create() is run. The progress dialog must already be showing, and the pay request
        // follows the network answer, which has not been handled yet.
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, order).create().get();
        assertTrue(URLConfig.payActivity.contains(activity));
        assertTrue(activity.progressDialog.isShowing());
        IWXAPI real = activity.msgApi;
        // The proxy is installed after onCreate but before the looper is idled, so it is in place
        // when the answer is handled. Every call, sendReq included, is still forwarded to the
        // original API.
        activity.msgApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq"))
                        sent = (BaseReq) args[0];
                    return method.invoke(real, args);
                });
        // Waits at most 400 times 25 ms, about 10 seconds, ending early once a request is recorded
        // or the activity finishes on a failure.
        for (int i = 0; i < 400 && sent == null && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static Intent order(String amount) {
        return new Intent().putExtra("order_resid", "A1001").putExtra("order_jpice", amount);
    }

    private void assertSignedRequestSent(PayActivity activity) throws Exception {
        PayReq req = (PayReq) sent;
        assertEquals(ConfigTag.getAppID(), req.appId);
        assertEquals(StandInServer.MCH_ID, req.partnerId);
        // The prepay id comes from the server's answer, which is built from the order id A1001.
        assertTrue(req.prepayId.startsWith("wxA1001_"));
        assertEquals(32, req.nonceStr.length());
        assertEquals("Sign=WXPay", req.packageValue);
        // The signature is rebuilt from the request's own fields. They are joined as key=value
        // pairs in alphabetical key order, then the API key is appended, and the result is
        // MD5-hashed. %032X gives 32 uppercase hex digits and keeps any leading zeros, which
        // BigInteger would otherwise drop.
        String signed = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=Sign=WXPay&partnerid=" + req.partnerId
                + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp + "&key=" + ConfigTag.getWXApiKey();
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032X", new BigInteger(1, md5)), req.sign);
        // After the request is sent the dialog must be gone and the activity must stay open.
        assertFalse(activity.progressDialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anOrderBecomesASignedWeChatPayRequest() throws Exception {
        PayActivity activity = pay(order("199.50"));
        Map<String, String> request = server.payRequests.get(0);
        assertEquals("199.50", request.get("order_jpice"));
        assertEquals("北京-上海", request.get("productName"));
        assertEquals("张 三&李", request.get("userName"));
        assertSignedRequestSent(activity);
    }

    @Test
    public void aTrainOrderAlsoSendsItsBodyAndType() throws Exception {
        PayActivity activity = pay(order("88").putExtra("type", "train").putExtra("bobyString", "G101 二等座&1").putExtra("orderType", "2"));
        Map<String, String> request = server.payRequests.get(0);
        // The server receives the body and type under the field names bobystring and order_type,
        // not under the intent's extra names.
        assertEquals("G101 二等座&1", request.get("bobystring"));
        assertEquals("张 三&李", request.get("userName"));
        assertEquals("2", request.get("order_type"));
        assertSignedRequestSent(activity);
    }

    @Test
    public void anOrderWithoutAmountToastsAndFinishes() throws Exception {
        PayActivity activity = pay(new Intent().putExtra("order_resid", "A1001"));
        // Without order_jpice no request reaches WeChat. The activity toasts a failure and
        // finishes instead.
        assertNull(sent);
        assertEquals("调用微信支付失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.progressDialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
