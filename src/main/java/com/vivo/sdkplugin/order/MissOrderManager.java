/*
 * Tracks payment orders that did not complete on the client and reconciles them with the server.
 * queryMissOrders posts device, app and account fields over HTTP, and its parser passes the
 * returned order array to handleOrderResponse. handleOrderResponse builds OrderResultInfo objects,
 * reports an event, stores their transaction numbers in transNos and hands the orders to the event
 * handler. containsAnyStoredTransNo later matches against the stored numbers. sendCompleteOrders
 * and uploadOrders each send up to 100 joined numbers, the first through the command channel and
 * the second through an HTTP upload.
 */
package com.vivo.sdkplugin.order;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.sdkplugin.data.Session;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.QueryOrderCommand;
import com.vivo.unionsdk.cmd.SendCompleteOrderCommand;
import com.vivo.unionsdk.SdkConfig;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.login.LoginManager;
import com.vivo.unionsdk.loader.DataLoadListener;
import com.vivo.unionsdk.loader.Downloader;
import com.vivo.unionsdk.loader.DataResponse;
import com.vivo.unionsdk.loader.LoadError;
import com.vivo.unionsdk.loader.ResponseParser;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MissOrderManager {

    /**
     * 缺单补单事件处理器
     */
    private MissOrderEventHandler handler;

    /**
     * 上下文
     */
    private Context context;

    /**
     * 保存已知订单号，用于判断查询到的订单
     */
    private final List<String> transNos = new ArrayList<String>();

    /**
     * Both arguments are kept as given. context supplies the package name, identifiers and version
     * for each request, and a null handler makes handleOrderResponse do nothing.
     */
    public MissOrderManager(Context context, MissOrderEventHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 将订单号拼接成字符串，最多取前100个
     *
     * @param transNos 订单号列表
     * @return 拼接后的字符串，列表为空时返回null
     */
    private String joinWithSeparator(List<String> transNos) {
        // A null or empty list yields null, which callers treat as nothing to send through their
        // TextUtils.isEmpty check.
        if (transNos != null && !transNos.isEmpty()) {
            int size = transNos.size();
            // Only the first 100 entries are scanned. Empty entries among them are skipped but
            // still count toward the cap, so a list of 150 with 10 empty in its first 100 joins 90
            // numbers.
            if (size > 100) {
                size = 100;
            }
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < size; i++) {
                if (!TextUtils.isEmpty(transNos.get(i))) {
                    // The separator goes only between kept entries, so skipped empty ones leave no
                    // leading or doubled separator; for example, ["a","","b"] gives a, separator,
                    // b.
                    if (sb.length() > 0) {
                        sb.append(StringDecoder.decode(new byte[]{}, 180));
                    }
                    sb.append(transNos.get(i));
                }
            }
            // If every scanned entry is empty, this returns an empty string rather than null.
            return sb.toString();
        }
        return null;
    }

    /**
     * 判断已保存的订单号列表中是否有任一订单号在列表中
     */
    public boolean containsAnyStoredTransNo(List<String> transNos) {
        boolean disjoint;
        // An empty stored list, or a null or empty argument, answers false without comparing
        // anything.
        if (this.transNos.size() == 0 || transNos == null || transNos.size() == 0) {
            return false;
        }
        try {
            // Collections.disjoint is true when the two lists share no element, so the result is
            // its negation; elements are compared with String.equals.
            disjoint = Collections.disjoint(transNos, this.transNos);
        } catch (Exception e) {
            LOG.e(StringDecoder.decode(new byte[]{}, 255),
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 44), e);
            return false;
        }
        return !disjoint;
    }

    /**
     * 发送订单完成命令
     *
     * @param transNos 订单号列表
     */
    public void sendCompleteOrders(List<String> transNos) {
        String params = joinWithSeparator(transNos);
        // For null, empty or all-empty lists, no command is sent.
        if (TextUtils.isEmpty(params)) {
            return;
        }

        SendCompleteOrderCommand command = new SendCompleteOrderCommand();
        command.setParams(params);
        // The command is addressed with the host app's package name through the shared
        // CommandClient instance.
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
    }

    /**
     * Replaces rather than merges the stored numbers. A null list leaves the previous ones in
     * place, while an empty list clears them.
     */
    public void saveTransNos(List<String> transNos) {
        try {
            if (transNos != null) {
                this.transNos.clear();
                this.transNos.addAll(transNos);
            }
        } catch (Exception e) {
            LOG.e(StringDecoder.decode(new byte[]{}, 52),
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 168), e);
        }
    }

    /**
     * 向服务端上传订单号
     *
     * @param transNos     订单号列表
     * @param serverOrigin 服务器来源
     */
    public void uploadOrders(List<String> transNos, final String serverOrigin) {
        String transNo = joinWithSeparator(transNos);
        // Nothing is uploaded when there are no non-empty numbers to join.
        if (TextUtils.isEmpty(transNo)) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        CookieHelper.addIdentifiers(params, context);
        String versionName = Helpers.formatPackageVersion(context);
        params.put(StringDecoder.decode(new byte[]{}, 51), versionName);
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 31), StringDecoder.decode(new byte[]{}, 5));
        String packageName = context.getPackageName();
        params.put(StringDecoder.decode(new byte[]{}, 243), packageName);
        // Below API level 29 the IMEI is included; from API 29 on, the request carries no IMEI
        // entry.
        if (Build.VERSION.SDK_INT < 29) {
            String imei = Device.getImei(context);
            params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 6), imei);
        }
        String model = Device.getProductName();
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 229), model);
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 126), transNo);
        // Here the account key comes from the session cookie stored under the order cookie key,
        // not from LoginManager as in queryMissOrders. Without such a session, no key entry is
        // added.
        Session accountInfo = CookieHelper.parseSessionCookie(SdkConfig.ORDER_COOKIE_KEY);
        if (accountInfo != null) {
            String key = accountInfo.getKey();
            params.put(StringDecoder.decode(new byte[]{}, 243), key);
        }
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 184), serverOrigin);
        // Both callbacks only log, and the parser ignores the reply body and returns an empty
        // DataResponse, so nothing in this class acts on the upload's outcome.
        Downloader.loadData(SdkConfig.UPLOAD_MISS_ORDER_URL, params, new DataLoadListener() {
            @Override
            public void onDataLoadSucceeded(DataResponse response) {
                LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 97),
                        StringDecoder.decode(new byte[]{}, 153));
            }

            @Override
            public void onDataLoadFailed(LoadError error) {
                LOG.d(StringDecoder.decode(new byte[]{}, 144),
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 164));
            }
        }, new ResponseParser() {
            @Override
            public DataResponse parseData(JSONObject json) {
                return new DataResponse();
            }
        });
    }

    /**
     * Sends a bare query command with no parameters over the command channel; no reply is
     * processed in this method.
     */
    public void queryOrders() {
        QueryOrderCommand queryOrderCommand = new QueryOrderCommand();
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), queryOrderCommand);
    }

    // 向服务端查询缺单，结果交给handleOrderResponse处理
    public void queryMissOrders(final String transNo, final String serverOrigin) {
        HashMap<String, String> params = new HashMap<String, String>();
        CookieHelper.addIdentifiers(params, context);
        String versionName = Helpers.formatPackageVersion(context);
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 84), versionName);
        params.put(StringDecoder.decode(new byte[]{}, 84), StringDecoder.decode(new byte[]{}, 32));
        String packageName = context.getPackageName();
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 124), packageName);
        if (Build.VERSION.SDK_INT < 29) {
            String imei = Device.getImei(context);
            params.put(StringDecoder.decode(new byte[]{}, 11), imei);
        }
        String model = Device.getProductName();
        params.put(StringDecoder.decode(new byte[]{}, 31), model);
        // The account key is taken from the current login session; with no logged-in account, the
        // key entry is omitted.
        Session accountInfo = LoginManager.getInstance().getAccountInfo();
        if (accountInfo != null) {
            String key = accountInfo.getKey();
            params.put(StringDecoder.decode(new byte[]{}, 77), key);
        }
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 241), serverOrigin);
        // The two listener callbacks only log, so the useful work for this request happens in the
        // parser.
        Downloader.loadData(SdkConfig.QUERY_MISS_ORDER_URL, params, new DataLoadListener() {
            @Override
            public void onDataLoadSucceeded(DataResponse response) {
                LOG.d(StringDecoder.decode(new byte[]{}, 85),
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 252));
            }

            @Override
            public void onDataLoadFailed(LoadError error) {
                LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 180),
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 233));
            }
        }, new ResponseParser() {
            @Override
            public DataResponse parseData(JSONObject jsonObject) throws JSONException {
                // A missing or non-array field makes getJSONArray throw JSONException out of
                // parseData.
                JSONArray array = jsonObject.getJSONArray(StringDecryptor.decodeAndDecrypt(new byte[]{}, 17));
                if (array == null) {
                    LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 193),
                            StringDecryptor.decodeAndDecrypt(new byte[]{}, 83));
                    return null;
                }
                // The array is turned back into text because handleOrderResponse takes a string.
                // parseData returns null whether or not any orders were found.
                handleOrderResponse(array.toString());
                return null;
            }
        });
    }

    /**
     * 解析订单数组，上报并回调给缺单处理器
     */
    public void handleOrderResponse(String responseString) {
        // Does nothing for empty input or when the manager was built without a handler.
        if (!TextUtils.isEmpty(responseString) && handler != null) {
            try {
                List<OrderResultInfo> orders = new ArrayList<OrderResultInfo>();
                List<String> transNos = new ArrayList<String>();
                JSONArray array = new JSONArray(responseString);

                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < array.length(); i++) {
                    // Each element is read for the order number, the transaction number and a
                    // third field that goes into the report. A missing key throws JSONException,
                    // caught below, so none of the batch is saved or delivered.
                    JSONObject orderResult = (JSONObject) array.get(i);
                    OrderResultInfo orderResult1 = new OrderResultInfo.Builder()
                            .cpOrderNumber(orderResult.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 162)))
                            .transNo(orderResult.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 24)))
                            .build();
                    orders.add(orderResult1);
                    transNos.add(orderResult1.getTransNo());
                    builder.append(orderResult.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 245)));
                    // The separator goes between elements only; three orders give v1, sep, v2,
                    // sep, v3 with nothing trailing.
                    if (i < array.length() - 1) {
                        builder.append(StringDecoder.decode(new byte[]{}, 16));
                    }
                }
                // An empty array returns here, so there is no report, save or callback, and the
                // previously stored numbers stay.
                if (orders.isEmpty()) {
                    return;
                }
                // Reports first, then stores the numbers so containsAnyStoredTransNo can match
                // them, then delivers the orders to the handler.
                ReportHelper.reportEvent(context, StringDecryptor.decodeAndDecrypt(new byte[]{}, 124), new String[]{builder.toString()});
                saveTransNos(transNos);
                handler.process(orders);
            } catch (JSONException e) {
                // Parse errors are logged with the exception message, and the batch is dropped.
                String message = e.getMessage();
                LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 55), message);
            }
        }
    }
}
