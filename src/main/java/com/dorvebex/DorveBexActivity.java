/*
 * Unity player activity whose behavior sits entirely in native methods: every method declared here
 * is native, including the Android lifecycle and input overrides and the anonymous owner's
 * getLifecycle. The Java side therefore fixes signatures, overload sets, EventBus subscriptions
 * and the fields other code can reach. Class initialization runs a fixed sequence that builds one
 * process-wide LifecycleBridge around a static LifecycleOwner. The Runnable and listener classes
 * in this package take the activity as a constructor argument, while the public lists and the
 * gameManager field are the state other code can read or change directly.
 */
package com.dorvebex;

import app.crypto.StringDecoder;
import sdk.game.bridge.ResultCallbackHost;
import sdk.game.bridge.BridgeEvent;
import app.bridge.LifecycleBridge;
import app.bridge.ProfileData;
import app.ui.callback.BoxCallback;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.util._7HytEYV;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.hgj.zza.IStart;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every method here is native, so a native library supplying each one must already be loaded when
 * it is first called; otherwise the call throws UnsatisfiedLinkError.
 */
public class DorveBexActivity extends UnityPlayerActivity implements IStart {
    /**
     * Computed per instance when the activity object is constructed, by passing the byte array and
     * the integer 14 to StringDecoder.decode; it is not static, so each recreated activity repeats
     * the decode.
     */
    private String TAG = StringDecoder.decode(new byte[]{91, 53, 92, 11, 105, 40, 75, 63, 86, 32, 73, 61, 68}, 14);

    /**
     * Shared by all activity instances and assigned exactly once in the static block below, before
     * GAME_LIFECYCLE, which is built from it.
     */
    private static final LifecycleOwner LIFECYCLE_OWNER;

    /**
     * Built at class initialization, so it exists before any activity instance and lives as long
     * as the class stays loaded, across activity recreation.
     */
    private static final LifecycleBridge GAME_LIFECYCLE;

    static {
        // Runs first in class initialization; the anonymous owner class below is not initialized
        // yet, so its own static call comes after this one.
        _7HytEYV.classes2Init0(433);
        // The anonymous class initializes on this first instantiation, so its classes2Init0 call
        // always runs after the enclosing class's call above.
        LIFECYCLE_OWNER = new LifecycleOwner() {
            static {
                _7HytEYV.classes2Init0(435);
            }

            // LifecycleOwner must return a Lifecycle, as the NonNull annotation states; the bridge
            // below receives this static owner, not the activity itself.
            @NonNull
            @Override
            public native Lifecycle getLifecycle();
        };
        // Must follow the owner assignment: static initializers run top to bottom, so swapping the
        // two statements would hand null to LifecycleBridge.
        GAME_LIFECYCLE = new LifecycleBridge(LIFECYCLE_OWNER);
    }

    /**
     * Public and not final, so any code holding the activity may replace it; as an object field it
     * is null until something assigns it. ExitCallback and the ResultCallback classes implement
     * listener interfaces nested in this same ResultCallbackHost type.
     */
    public ResultCallbackHost gameManager;

    /**
     * Private, so only this class's own native methods can reach clickTime and clickStartTime;
     * both start at zero.
     */
    private int clickTime;

    private long clickStartTime;

    /**
     * Public lists, created empty with each instance and never null at construction. ArrayList
     * does no synchronization, so callers reaching them from more than one thread must coordinate.
     * payList holds boxed Integers, where remove(int) and remove(Object) differ: payList.remove(3)
     * drops the element at index 3, while payList.remove(Integer.valueOf(3)) drops the value 3.
     */
    public ArrayList<Integer> payList = new ArrayList<>();

    public ArrayList<String> tradeList = new ArrayList<>();

    public ArrayList<String> tradeInfoList = new ArrayList<>();


    /**
     * Static, so it can be called without an activity instance.
     */
    public static native void contentLayoutMoveUp();

    public native void applicationExit();

    public native String getAppid();

    public native void showToast(String message);

    public native void openUrl(String url);

    public native void openWxCustomer(String cef, String userData);

    public native void setDebug(boolean isEditor);

    public native String getPrjid();

    public native String getAppKey();

    public native String getChannel();

    public native String getSubChannel();

    public native String getAppName();

    public native String getPkgName();

    public native String getVerName();

    public native String getImsi();

    public native String getImei();

    public native String getOaid();

    public native String getUuid();

    public native String getCity();

    public native String getWifiSSID();

    public native String getLsn();

    public native String getCLsn();

    public native String getDnid();

    public native String getIp();

    public native String getLanguage();

    public native String getCustomSwitch(String key);

    public native String getCountry();

    public native int getNetState();

    public native String getAndroidId();

    public native int getCurBatteryLev();

    public native boolean getKeyEnable();

    public native void setKeyEnable(boolean keyEnable);

    public native boolean isMoreGameBtn();

    public native int getHideAdFlag();

    public native void setHideAdFlag(int hideAdFlag);

    public native int getQuestionResState();

    public native int getSurveyResState();

    public native String getScreenSafeRect();

    public native String getSignature();

    public native int authState();

    public native void openAuth();

    public native void setAuthForceClose(boolean isClose);

    public native void setGameName(String gameName);

    public native void setSceneName(String sceneName);

    public native boolean checkHasCutout();

    public native void openAppraise();

    public native void showPayFailDialog();

    /**
     * The two overloads differ only at the fifth parameter, String kv versus HashMap params, so a
     * bare null there is an ambiguous call that does not compile; write (String) null or
     * (HashMap<String, String>) null to choose.
     */
    public native void gameSystemReport(String str1, int type, int category, int dataId, String kv, String extras, String hmac);

    public native void gameSystemReport(String userId, int category, int subCategory, int score, HashMap<String, String> params, String extraInfo, String hmac);

    public native void gameSystemBind(String userId, String gameSystemUserId, String token, String hmac, String nickName, int authType);

    /**
     * A single userId selects this one-argument form; the twelve-argument overloads below differ
     * only in extraInfo being a String or a HashMap, so a null extraInfo needs a cast.
     */
    public native void gameSystemQuery(String userId);

    public native void gameSystemQuery(String userId, String nickName, String icon, String hmac, int gender, int age, int os, int api, String extraInfo, String nonce, String phone, String token);

    public native void gameSystemQuery(String userId, String nickName, String icon, String hmac, int gender, int age, int os, int api, HashMap<String, String> extraInfo, String nonce, String phone, String token);

    /**
     * The first two login overloads both take eleven parameters and differ at the eighth, String
     * model versus HashMap extraInfo; the third takes twelve, with phone inserted as a String
     * before gender.
     */
    public native void gameSystemLogin(String userId, String nickName, String icon, int gender, int age, int os, int api, String model, String osVersion, String extraInfo, String hmac);

    public native void gameSystemLogin(String userId, String nickName, String icon, int gender, int age, int os, int api, HashMap<String, String> extraInfo, String nonce, String phone, String hmac);

    public native void gameSystemLogin(String userId, String nickName, String icon, String phone, int gender, int age, int os, int api, HashMap<String, String> extraInfo, String nonce, String token, String hmac);

    public native void gameSystemRegister(String userId, String nickName, String icon, int gender, int age, int os, int api, HashMap<String, String> extraInfo, String nonce, String phone, String hmac);

    /**
     * The callback object is handed to native code, which decides how long it is kept.
     */
    public native void registerBoxCallback(BoxCallback callback);

    public native int getIsHarmonyOs();

    public native void getOrderDataV3(String phone);

    public native void getOrderData(String phone);

    public native void updateOrderStateV3(String orderId);

    public native void updateOrderState(String orderId);

    public native int getMarketType();

    public native void useCDKey(String cdKey);

    public native void requestCDKeyCallUnity(String cdKey, String type, String channel);

    public native int openDeepLink(String url);

    public native void initGameConfig(int screenOrientation);

    public native void wordFilterUpdate();

    public native String wordFilter(String word);

    public native void setGameSystemUrl(String gameSystemUrl, String gameAccessInUrl);

    public native String nativeGetConfigString();

    public native void notifyNotification(int minutes, String tips, long triggerAtMillis, int flags, HashMap<String, String> mapObj);

    public native String getConfigVigameValue(String key);

    public native String getConfigValue(String key);

    public native String getRemoteUrl(String cef, String auth);

    public native String getHostUrl(String cef, String auth);

    public native String getBuyChannel();

    public native String getBuyUserId();

    public native void abConfigCallUnity(String response);

    public native int getGiftCtrlFlagUse(int curBattery);

    public native String getAutoNodeInfo();

    public native void setNodeInfo(String nodeInfo);

    public native void getUserInfo(int msg);

    public native void kafkaReport(int stage, String action);


    /**
     * EventBus calls this for each posted ProfileData once the activity is registered as a
     * subscriber; with MAIN mode, a post from a background thread is handed to the main thread,
     * and a post made on the main thread is delivered at once, before post returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void adevent(ProfileData profileData);

    public native void boxCallUnity(int code, String result);

    public native void getInviteInfo();

    public native void getInviteDrawList(int start, int size);

    public native void getInviteDevoteList(int start, int size);

    public native void inviteBindWX(String nickName, String head, String token, String wxOpenId);

    public native void inviteLogin();

    public native void inviteWithDraw(int start, float amount);

    public native void inviteShare();

    public native void inviteVisit();

    public native void invitePassReport(int level);

    public native void inviteADReport(int id);

    public native void inviteGetRankInfo();

    public native void checkAndShowDialogIfBlacklist();

    public native void getAccountInfo();

    public native void getHbGroupMsg(int start, String end);

    public native void getChatList();

    public native void gameHolidays();

    public native void replenishmentPayOrder();

    public native void sumbitRankData(String phone, int os, int api, int rank, int count);

    /**
     * Android requires lifecycle overrides to call the matching superclass method or it throws
     * SuperNotCalledException, so this native body must call through to UnityPlayerActivity; the
     * same holds for onStart, onResume, onPause, onStop and onDestroy.
     */
    @Override
    public native void onCreate(Bundle savedInstanceState);

    public native void netCashGetUserInfo(String appId, String channel);

    public native void netCashLogin();

    @Override
    public native void onStart();

    public native void netCashWXLogin(String code, String appId, String logName, String nonce);

    public native void netCashGetWithDrawConfig();

    /**
     * The three-argument forms take an appId first; calls with just coins and an amount resolve to
     * the two-argument netCashLimitWithdraw and netCashWithdraw overloads further down.
     */
    public native void netCashLimitWithdraw(String appId, int coins, float appName);

    public native void netCashWithdraw(String appId, int coins, float appName);

    public native void netCashWithDrawCoins(String withdrawId, int coins, float amount);

    public native void netCashAliWithDraw(String aliName, String aliAccount, String aliCode, float amount, String extra, String openId, String logName);

    public native void netCashGetCoins();

    public native void netCashBindWX(String nonce, String logName, String city, String headImg);

    public native void netCashBindAL(String aliCode);

    public native void netCashGetPiggly();

    public native void netCashAwardCoins(int coins);

    public native void netCashGetRecordRequire(String version);

    public native void netCashGetPigglyInfo();

    @Override
    public native void onPause();

    @Override
    public native void onStop();

    public native void netCashEnterWallet();

    /**
     * As with onCreate, the framework requires this override to call the superclass onDestroy.
     */
    @Override
    public native void onDestroy();

    public native void TJProfileSignIn(String accountId, String accountName);

    public native void TJProfileSignOff();

    public native void TJChargeResult(String eventName);

    public native void TJPayCharge(String platform, int amount, int duration);

    /**
     * Overloads are picked by static argument types: TJPay(1, 2, 3) widens the two ints to double
     * and picks the first, while TJPay("id", "item", 3) picks the second.
     */
    public native void TJPay(double cash, double virtualCurrencyAmount, int payChannel);

    public native void TJPay(String orderID, String itemName, int price);

    /**
     * TJPayAndBuy overloads split on the first argument, a String order id versus a double cash
     * amount.
     */
    public native void TJPayAndBuy(String orderID, String item, int number, String cash, int payChannel);

    public native void TJPayAndBuy(double cash, String item, int number, double virtualCurrencyAmount, int payChannel);

    public native void TJUse(String item, int number, double virtualCurrencyAmount);

    public native void TJBuy(String itemId, int itemNum, double perPrice);

    /**
     * TJBonus overloads differ in arity: four arguments with a trigger string, or a double amount
     * and an int.
     */
    public native void TJBonus(String trigger, int num, double virtualCurrencyAmount, int gameType);

    public native void TJBonus(double virtualCurrencyAmount, int triggers);

    /**
     * TJCustomEvent("e", null) is ambiguous between the String and HashMap second parameters and
     * will not compile without a cast.
     */
    public native void TJCustomEvent(String eventName);

    public native void TJCustomEvent(String accountId, String typeVal);

    public native void TJCustomEvent(String eventName, HashMap<String, String> mapObj);

    /**
     * TJEventValue has the same split on its second parameter, HashMap or String, so a null there
     * needs a cast too.
     */
    public native void TJEventValue(String eventName, HashMap<String, String> mapObj, int value);

    public native void TJEventValue(String eventName, String key, int value);

    public native String consumePayOrder(String orderId);

    public native void reportIntegral(String userId);

    public native void openIntegralActivity();

    public native void getIntegralData();

    public native void getDhmInfo(String code);

    public native void openNewIntegralActivity(String token);

    public native void getWeChatInfo(int type);

    public native void startLevel(String accountId);

    public native void finishLevel(String accountId, String typeVal);

    public native void failLevel(String accountId, String typeVal);

    public native int getChargeStatus();

    public native void openClientCenter(String nickname, String accountId, boolean icon);

    public native void getAccountLevel();

    public native void accountLevelUnity(String id);

    public native void exposure(String key, String type);

    public native void d(String name, String msg);

    public native void upLoadFile(String type, String option);

    public native void downloadApp(String adapterID);

    public native void openMiniProgram(String appid, String appName);

    /**
     * share(null) is ambiguous between the HashMap and String forms; cast the null to pick one.
     */
    public native void share(HashMap<String, String> mapObj);

    public native void share(String type);

    public native int getBannerHeight(String bannerId);

    public native void setLogFlag(boolean dg);

    public native int openZfbDp();

    public native void closeAd(String adIconId);

    public native String getUpdateInfo();

    public native void pullLaunchAppList(String nonce);

    public native boolean isSupportExit();

    public native boolean isPatch();

    public native void hideUpdateWin();

    /**
     * One-argument form; the two-argument setGameSystemUrl above also takes a gameAccessInUrl.
     */
    public native void setGameSystemUrl(String gameSystemUrl);

    @Override
    public native void onResume();

    public native void getUserSysInfo(String animateId);

    public native boolean isPayReady();

    public native void OpenWebGLGame(String json);

    /**
     * Called only for configuration changes the manifest declares as handled, otherwise the
     * activity is recreated; the override must also call the superclass method.
     */
    @Override
    public native void onConfigurationChanged(Configuration newConfig);

    /**
     * Returning true consumes the key and stops further handling; returning false lets the default
     * behavior run.
     */
    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

    /**
     * getIntent keeps returning the original launch intent unless setIntent is called with the new
     * one.
     */
    @Override
    public native void onNewIntent(Intent intent);

    public native void init();

    public native void showTipDialog(String uuid, String ruid);

    /**
     * getFeeItemByTypeAndId(1, 2) picks the int second parameter and getFeeItemByTypeAndId(1, "2")
     * the String one.
     */
    public native String getFeeItemByTypeAndId(int version, int cType);

    public native String getFeeItemByTypeAndId(int version, String type);

    public native String getFeeInfoByType(int version);

    public native String getDefaultFeeInfo();

    /**
     * getDefaultFeeItem(3) resolves to the int form, getDefaultFeeItem("3") to the String form.
     */
    public native String getDefaultFeeItem(int version);

    public native String getDefaultFeeItem(String version);

    public native void setDomainType(int type);

    public native void setALiYunUpData(String endPoint);

    /**
     * Fires as the window gains or loses focus, which is separate from onResume and onPause.
     */
    @Override
    public native void onWindowFocusChanged(boolean hasFocus);

    public native void openFeedback();

    public native boolean CDKeyIsSupport();

    public native boolean getAuditSwitch();

    public native String getRedPacketSwitch();

    public native boolean redeemEnable();

    public native String getTasksActvitys();

    public native void certification(String name, String cardno);

    public native boolean identityCardVerification(String cardno);

    public native void openInnerUrl(String cType);

    public native void updateADCfg();

    public native void openRank();

    /**
     * Same consume rule as onKeyDown: true stops the event, false lets default handling run.
     */
    @Override
    public native boolean onKeyUp(int keyCode, KeyEvent event);

    public native String[] GetLostTradeInfoList();

    public native void ClearTradeInfoList(String orderId);

    public native String[] GetLostTradeIdList();

    public native void ClearTradeIdList(String orderId);

    public native void checkOrderId(String orderId);

    /**
     * Product ids come back as a primitive int array; ClearPayList takes a single product id.
     */
    public native int[] GetPayList();

    public native void ClearPayList(int productId);

    public native void openDialogWeb(String version, String variant);

    public native void openActivityWeb(String packageName, String className);

    public native void openActivityNotice();

    public native void openActivityPage();

    public native String getLaunchOption();

    public native void msgAdResultCall(String json);

    public native void showMsgAD(String width, String height);

    public native void closeMSGAD(String type);

    public native void closeAutoPos(String positionName);

    public native void orderPay(String payId, int payType);

    public native void openUserAgreement();

    public native int getDefaultPayType();

    public native boolean isAdBeOpenInLevel(String index, int level);

    public native void openExitGame();

    public native void pvpWithDraw(String userId);

    public native void pvpBindWX(String code, String nonce, String appId);

    public native void pvpGameStart(String appId);

    public native String getXyxConfigString();

    /**
     * A String payId selects this form; the int payId twin, orderPayWithType, is further down.
     */
    public native void orderPayWithType(String payId, int payType, int price, String extra);

    public native void getUnshippedOrderListInThread();

    /**
     * EventBus routes by the posted object's type: a posted String reaches this method, while a
     * BridgeEvent reaches the other event overload, both on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void event(String adId);

    public native void PayResultCallUnity(String adId, String json, String cTradeNo, String paramjsonstr);

    public native void AdResultCall(boolean result, ProfileData res);

    public native void AdClickedCall(String res);

    public native String getNativeData(String platform);

    public native void cashMoney(int requestCode, String cType, String uuid, float cTid, int type);

    public native void pvpTicketReport(int adType, int button);

    public native void pvpLogin(String qrCodeUrl, String cardType, String cardNo);

    public native void pvpReceiveAward(String vipAddress);

    /**
     * requestCode is the value the activity was started with, and resultCode carries the result
     * the other activity set; data may be null.
     */
    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    public native void setPayZfbFirst();

    public native void onAdStart(boolean value, String cType);

    public native void openUserAgreementByWeb();

    public native void netCashCustomWithDraw(String name, float customAmount);

    public native void netCashGetNewWithDraw(String userId, String customAmount, float money);

    public native void netCashGetRequireWithDraw(String appId, String appName, float reqTimes);

    /**
     * netCashGetRequireWithDraw("a", "b", 3) picks this int form as an exact match, 3f picks the
     * float form, and a long argument 3L can only widen to float, so it also goes to the float
     * form.
     */
    public native void netCashGetRequireWithDraw(String appId, String appName, int reqTimes);

    public native void openMoreGame();

    public native void setTjParameter(String uuid);

    public native void getCashConfig();

    public native boolean grantedPermission(String oType);

    public native void setCommonParameter(String uuid);

    public native void showYXDebugDialog();

    public native void setPayWxFirst();

    public native void openFeedback(String cType, String uuid);

    public native void questionnaireUnity(boolean result);

    public native void openUserAgreementNoCompany();

    public native void pvpWithDrawList(int current, int pageTotal);

    public native void setTrackArtifact(String json);

    public native void closeAccount();

    public native void test();

    public native void getBlackConfig(String oType);

    public native void getMailConfig(String oType);

    public native void setAccountId(String uId);

    public native void openQuestionnaire(String adType);

    public native boolean isSupportSocialAgent(int eventType);

    public native void showCdKeyDialog(String cef);

    public native void shockPhone();

    public native void openSurveyH5(String cType);

    public native void openQuestionH5(String errorTitle);

    public native String getAssetsFileData(String registerBoxCallback);

    public native void pvpAdReport(int adid);

    public native void onPageStart(String pageName);

    public native void onPageEnd(String pageName);

    /**
     * grantResults lines up with permissions index by index, each entry granted or denied; both
     * arrays can be empty when the request was interrupted.
     */
    @Override
    public native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * Overload taking one String; it is a separate method from Activity's requestPermissions that
     * takes a String array and a request code.
     */
    public native void requestPermissions(String permissions);

    public native void ohayooSetInitCallback();

    public native void ohayooGetAbConfig(String country);

    public native void ohayooInitCallBack(String nickName, String title, String year, String country, String customerCode);

    public native boolean isAdTypeExist(String adType);

    public native void loginAndGetUserInfo(int type);

    public native void login(int type);

    public native void openPrivacyPolicy();

    public native void openFeedback(String packageName);

    public native void reportAbTestAction(String packageName);

    public native void getLoginNoticeConfig();

    public native void getGameNoticeConfig();

    /**
     * If the native body does not call the superclass, back no longer finishes the activity.
     */
    @Override
    public native void onBackPressed();

    public native void reportUserData(String packageName);

    public native void reportUserDataCallUnity(String packageName, int code, String result);

    public native void reportUserGameInfo(String packageName, String info1, int info2, String szProvider, String token, String adType2, int info3, int lNewVersionCode, String info4);
    public native boolean isAdReady(String dewu);

    /**
     * Private, so only this class's native methods can call it; it carries the permission result
     * arrays plus an extra state int.
     */
    private native void requestPermissionsCallUnity(int requestCode, String[] permissions, int[] grantResults, int state);

    public native void authCertifyCallUnity(String result);

    public native void coolSplashCallUnity(String adType, String result);

    /**
     * Sees every touch before any view does; unless it calls the superclass, child views never
     * receive the event, and the return value reports whether the touch was consumed.
     */
    @Override
    public native boolean dispatchTouchEvent(MotionEvent event);

    /**
     * Receives posted BridgeEvent objects on the main thread, distinct from the String event
     * overload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void event(BridgeEvent bridgeEvent);

    public native String getAdPositionParam(String position, String key);

    public native int getButtonType(int type);

    public native boolean getConsumeOrderSwitch();

    /**
     * Returned as a long; an int would overflow after about 24.8 days of milliseconds.
     */
    public native long getElapsedRealtime();

    public native void getLostOrderData();

    public native void getLostOrderDataV3();

    public native int getMusicVolume();

    public native String getOpenGLVersion();

    public native void getProdouctData();

    public native void getProdouctDataV3();

    public native void getQuestionWinConfig();

    public native void getReportUserData();

    public native void getSurveyVerForNet();

    public native void getSurveyWinConfig();

    public native String getUnshippedOrderList();

    public native void getUserInfoResultCallUnity(boolean success, String userInfo);

    public native void getVerForNet();

    public native int getVideoLimitOpenNum();

    public native boolean isBillingPointExist(String billingPoint);

    public native boolean isExistModule(String moduleName);

    public native void loginResultCallUnity(boolean success);

    public native void netCashLimitWithdraw(int coins, float amount);

    public native void netCashQuickAward(int coins, String type, int count);

    public native void netCashWithdraw(int coins, float amount);

    /**
     * Called with a name alone, or with a name plus x, y, width and height in that order.
     */
    public native void openAd(String adName);

    public native void openAd(String adName, int x, int y, int width, int height);

    public native void openAutoPos(String positionName);

    public native void openDB();

    public native void openMarket(String packageName);

    public native void openMarketPlus(String packageName, String marketName);

    public native void openNewIntegralActivityV3(String token);

    public native boolean openNotificationSettings();

    public native void openWxCustomerResultCallUnity(String code, String message);

    /**
     * The second openYsAd overload adds a trailing level after the same rectangle arguments.
     */
    public native void openYsAd(String adName, int x, int y, int width, int height);

    public native void openYsAd(String adName, int x, int y, int width, int height, int level);

    /**
     * Overload choice follows static argument types: orderPay(5) takes the int form, orderPay("5")
     * the String form, orderPay(1, 2) the int and int form, and orderPay(null) is ambiguous
     * between String and HashMap and will not compile without a cast.
     */
    public native void orderPay(int payId);

    public native void orderPay(int payId, int payType);

    public native void orderPay(int payId, int payType, int price, String extra);

    public native void orderPay(int payId, int payType, String extra);

    /**
     * The eight- and nine-argument forms differ only in a trailing callbackUrl, and the String
     * payId versions further down mirror them.
     */
    public native void orderPay(int payId, int price, String itemName, String itemDesc, int payType, String orderId, String userData, String extra);

    public native void orderPay(int payId, int price, String itemName, String itemDesc, int payType, String orderId, String userData, String extra, String callbackUrl);

    public native void orderPay(int payId, String extra);

    public native void orderPay(int payId, HashMap<String, String> params);

    public native void orderPay(String payId);

    public native void orderPay(String payId, int payType, int price, String extra);

    public native void orderPay(String payId, int payType, String extra);

    public native void orderPay(String payId, int price, String itemName, String itemDesc, int payType, String orderId, String userData, String extra);

    public native void orderPay(String payId, int price, String itemName, String itemDesc, int payType, String orderId, String userData, String extra, String callbackUrl);

    public native void orderPay(String payId, String extra);

    public native void orderPay(HashMap<String, String> params);

    /**
     * An int payId selects this form; the String payId version sits earlier in the class.
     */
    public native void orderPayWithType(int payId, int payType, int price, String extra);

    public native void reportBalance(int balance, int type);

    public native void requestAliyunOSSCallUnity(String result, boolean success);

    public native void requestApkUpdateCallUnity(String result);

    public native void requestCashInfoCallUnity(int type, int code, String result);

    public native void requestGameParamCallUnity(String params, int code);

    public native void requestGetNodeInfoCallUnity();

    public native void requestGetSceneNameCallUnity();

    public native void requestHbGroupInfoCallUnity(int type, String code, String result);

    public native void requestIntegralDataCallUnity(String code, String result);

    public native void requestInviteInfoCallUnity(int type, String code, String result);

    public native void requestNetCashInfoCallUnity(int type, String code, String result);

    public native void requestPushInfoCallUnity(boolean success);

    public native void requestPvpInfoCallUnity(int type, String code, String result);

    public native void requestQuestionCallUnity(String code, String result);

    public native void requestSurveyCallUnity(String code, String result);

    public native void requestXyxConfig(String url);

    public native void setConsumeOrderSwitch(boolean enabled);

    /**
     * Takes a long, so an int argument widens without a cast.
     */
    public native void shockPhoneTime(long duration);

    public native void unshippedCallUnity(String orderId, String result);

    public native void xyxAdClickExposure(boolean clicked, String adInfo);
}
