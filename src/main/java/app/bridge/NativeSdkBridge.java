/*
 * Declares the Java side of a native library as a flat list of methods with no Java bodies. Each
 * call crosses into native code, and the signatures here fix only names, argument types and return
 * types. The class has no fields, so any state that setter and getter pairs share, such as
 * setKeyEnable and getKeyEnable or setHideAdFlag and getHideAdFlag, can only live on the native
 * side. The static block runs before the first call to any method here. Most methods are static;
 * four are instance methods and need an object made through the implicit no-argument constructor.
 */
package app.bridge;

import android.support.util._7HytEYV;

import app.ui.callback.BoxCallback;

import java.util.HashMap;

public class NativeSdkBridge {

    static {
        // Runs once, when the class is first initialized, passing its constant to
        // _7HytEYV.classes2Init0. If this call throws, the class fails with
        // ExceptionInInitializerError, and later uses throw NoClassDefFoundError.
        _7HytEYV.classes2Init0(498);
    }

    /**
     * Returns an int produced entirely in native code. Any method here whose native implementation
     * is not linked throws UnsatisfiedLinkError when it is called, not when the class loads.
     */
    public static native int authState();

    public static native int getButtonType(int flag);

    public static native void applicationExit();


    public static native void openWxCustomer(String arg0, String arg1);

    public static native void setDomainType(int type);

    public static native void setPayZfbFirst();

    public static native void setPayWxFirst();

    public static native void checkOrderId(String orderId);

    public static native String getConfigValue(String key);

    public static native String getBuyUserId();

    /**
     * Returns the list as a String at once. getUnshippedOrderListInThread returns void, so that
     * variant cannot hand its result back through a return value.
     */
    public static native String getUnshippedOrderList();

    public static native void getUnshippedOrderListInThread();

    public static native boolean grantedPermission(String permission);

    public static native void requestPermissions(String permission);

    public static native void ohayooSetInitCallback();

    public static native void ohayooGetAbConfig(String arg0);

    public static native String getRemoteUrl(String arg0, String arg1);

    public static native void openUserAgreementNoCompany();

    public static native String getAdPositionParam(String arg0, String arg1);

    /**
     * Instance method: it needs a NativeSdkBridge object, and native code receives that object as
     * the receiver. Calling it through the class name does not compile.
     */
    public native void showTipDialog(String arg0, String arg1);

    public static native void d(String arg0, String arg1);

    public static native void openAuth();

    public static native void closeAccount();

    public static native boolean checkHasCutout();

    public static native void upLoadFile(String arg0, String arg1);

    /**
     * Six-argument form. The five-argument openYsAd further down takes the same types minus the
     * last int, so argument count alone selects between them. IntParamsTask has the same
     * String-plus-five-ints layout.
     */
    public static native void openYsAd(String arg0, int arg1, int arg2, int arg3, int arg4, int arg5);

    public static native void openInnerUrl(String arg0);

    public static native void getAccountLevel();

    public static native void getAccountInfo();

    public static native String getUpdateInfo();

    public static native void showYXDebugDialog();

    public static native void openUrl(String arg0);

    public static native void openSurveyH5(String arg0);

    public static native void openQuestionH5(String arg0);

    public static native int getCurBatteryLev();

    public static native int openDeepLink(String arg0);

    public static native void hideUpdateWin();

    public static native int getBannerHeight(String arg0);

    public static native void updateADCfg();

    public static native int getMarketType();

    public static native void setHideAdFlag(int flag);

    /**
     * Five-argument form of openYsAd. The String-plus-four-ints list also matches openAd and
     * sumbitRankData, so only the method name tells these apart.
     */
    public static native void openYsAd(String arg0, int arg1, int arg2, int arg3, int arg4);

    /**
     * No Java field backs this flag; the value returned comes from native code.
     */
    public static native boolean getKeyEnable();

    public static native String getOpenGLVersion();

    public static native String getPrjid();

    public static native void setKeyEnable(boolean arg0);

    public static native void initGameConfig(int gameId);

    public static native int getQuestionResState();

    public static native void getQuestionWinConfig();

    public static native void requestXyxConfig(String arg0);

    public static native int getSurveyResState();

    public static native void getSurveyVerForNet();

    public static native void getVerForNet();

    public static native void getSurveyWinConfig();

    public static native void openActivityWeb(String arg0, String arg1);

    public static native void openActivityNotice();

    public static native void openActivityPage();

    public static native void openQuestionnaire(String arg0);

    public static native void getIntegralData();

    public static native void reportIntegral(String arg0);

    public static native void openIntegralActivity();

    public static native void openNewIntegralActivity(String arg0);

    public static native void getMailConfig(String arg0);

    public static native void getWeChatInfo(int action);

    /**
     * All four parameters are Strings, so the compiler accepts any order; accessToken, nickName,
     * openId and wxSessionId must be passed in exactly this sequence.
     */
    public static native void netCashWXLogin(String accessToken, String nickName, String openId, String wxSessionId);

    public static native void netCashBindWX(String arg0, String arg1, String arg2, String arg3);

    public static native void netCashBindAL(String arg0);

    /**
     * arg3 is a float, which keeps about seven significant digits. An amount like 12345.67f is
     * stored as 12345.669921875 and may print with extra digits.
     */
    public static native void netCashAliWithDraw(String arg0, String arg1, String arg2, float arg3, String arg4, String arg5, String arg6);

    public static native void netCashGetUserInfo(String uuid, String openId);

    public static native void netCashGetWithDrawConfig();

    public static native void netCashGetCoins();

    /**
     * Same parameter types as netCashGetRequireWithDraw just below: an apiName String, a
     * paramsJson String and a float amount. Only the method name differs, so swapping the two
     * calls compiles without complaint.
     */
    public static native void netCashGetNewWithDraw(String apiName, String paramsJson, float amount);

    public static native void netCashGetRequireWithDraw(String apiName, String paramsJson, float amount);

    public static native void netCashEnterWallet();

    public static native void netCashGetPiggly();

    public static native void netCashGetPigglyInfo();

    public static native void getBlackConfig(String nickName);

    public static native void getReportUserData();

    public static native void getUserSysInfo(String uuid);

    /**
     * Returns an int rather than a boolean, so callers compare it against the values native code
     * uses instead of testing it as true or false.
     */
    public static native int getIsHarmonyOs();

    public static native void contentLayoutMoveUp();

    public static native void setDebug(boolean isDebug);

    public static native void showMsgAD(String msg, String data);

    public static native void closeMSGAD(String arg);

    public static native void upScoreUserData(String arg0, String arg1);

    public static native void rankListUserData(String arg0, String arg1);

    public static native void openRank();

    public static native void login(int type);

    public static native void loginAndGetUserInfo(int type);

    public static native void openExitGame();

    public static native boolean isSupportSocialAgent(int id);

    public static native void setGameSystemUrl(String arg0);

    /**
     * The two gameSystemReport overloads differ only at arg4, a HashMap<String, String> here and a
     * String below. A bare null in that slot matches both and fails to compile without a cast.
     */
    public static native void gameSystemReport(String arg0, int arg1, int arg2, int arg3, HashMap<String, String> arg4, String arg5, String arg6);

    public static native void gameSystemReport(String arg0, int arg1, int arg2, int arg3, String arg4, String arg5, String arg6);

    /**
     * Single-String form. The two twelve-argument gameSystemQuery overloads below differ only at
     * arg8, HashMap versus String, with the same null ambiguity as gameSystemReport.
     */
    public static native void gameSystemQuery(String arg0);

    public static native void gameSystemQuery(String arg0,
                                              String arg1,
                                              String arg2,
                                              String arg3,
                                              int arg4,
                                              int arg5,
                                              int arg6,
                                              int arg7,
                                              HashMap<String, String> arg8,
                                              String arg9,
                                              String arg10,
                                              String arg11);

    public static native void gameSystemQuery(String arg0,
                                              String arg1,
                                              String arg2,
                                              String arg3,
                                              int arg4,
                                              int arg5,
                                              int arg6,
                                              int arg7,
                                              String arg8,
                                              String arg9,
                                              String arg10,
                                              String arg11);

    /**
     * The eleven-argument gameSystemLogin overloads differ only at arg7: a HashMap<String, String>
     * here and a String in the next one.
     */
    public static native void gameSystemLogin(String arg0,
                                              String arg1,
                                              String arg2,
                                              int arg3,
                                              int arg4,
                                              int arg5,
                                              int arg6,
                                              HashMap<String, String> arg7,
                                              String arg8,
                                              String arg9,
                                              String arg10);

    public static native void gameSystemLogin(String arg0,
                                              String arg1,
                                              String arg2,
                                              int arg3,
                                              int arg4,
                                              int arg5,
                                              int arg6,
                                              String arg7,
                                              String arg8,
                                              String arg9,
                                              String arg10);

    public static native void gameSystemBind(String arg0, String arg1, String arg2, String arg3, String arg4, int arg5);

    /**
     * Instance method like showTipDialog, so it is called on a NativeSdkBridge object rather than
     * statically.
     */
    public native void showCdKeyDialog(String arg0);

    public static native void useCDKey(String arg0);

    public static native boolean CDKeyIsSupport();

    public static native void openUserAgreement();

    public static native void openPrivacyPolicy();

    public static native String getCity();

    public static native String getCountry();

    public static native String getIp();

    public static native String getChannel();

    public static native String getSubChannel();

    public static native String getAppid();

    public static native String getAppKey();

    public static native String getLaunchOption();

    /**
     * openFeedback comes in zero-, one- and two-String forms. The zero-argument form is declared
     * further down, and the argument count picks the native entry.
     */
    public static native void openFeedback(String arg0);

    public static native void openFeedback(String arg0, String arg1);

    public static native String getVerName();

    public static native int getMusicVolume();

    public static native String getOaid();

    public static native String getLsn();

    public static native String getCLsn();

    public static native String getDnid();

    public static native String getAndroidId();

    public static native String getUuid();

    public static native String getImei();

    public static native String getImsi();

    public static native String getWifiSSID();

    public static native void openNewIntegralActivityV3(String uuid);

    public static native void getProdouctDataV3();

    public static native void getLostOrderDataV3();

    public static native void getOrderDataV3(String uuid);

    public static native void updateOrderStateV3(String arg0);

    public static native void setNodeInfo(String str);

    /**
     * share is overloaded on String and HashMap<String, String>; share(null) matches both and is
     * rejected by the compiler unless the null is cast.
     */
    public static native void share(String name);

    public static native void share(HashMap<String, String> map);

    public static native void kafkaReport(int type, String eveName);

    public static native boolean isMoreGameBtn();

    public static native boolean isBillingPointExist(String name);//判断计费点是否存在

    public static native boolean isExistModule(String arg0);

    public static native void cashMoney(int arg0, String arg1, String arg2, float arg3, int arg4);

    public static native void getCashConfig();

    /**
     * Its parameter types, int, String, long, int and HashMap<String, String>, are the same, in
     * the same order, as NotificationTask's constructor. An int given for arg2 widens to long.
     */
    public static native void notifyNotification(int arg0, String arg1, long arg2, int arg3, HashMap<String, String> arg4);

    public static native String getAppName();

    public static native int getDefaultPayType();

    public static native void setTjParameter(String arg0);

    public static native void setCommonParameter(String arg0);

    public static native boolean isAdBeOpenInLevel(String name, int level);

    public static native void getChatList();

    /**
     * A String comes first, then four ints passed by position, so score, closeTime, floor and
     * level can be swapped without a compile error.
     */
    public static native void sumbitRankData(String s, int score, int closeTime, int floor, int level);

    public static native int getGiftCtrlFlagUse(int arg0);

    /**
     * Overloaded on the first parameter only: an int payType picks this form and a String payType
     * the next one. billingPoint, billedMoney and itemName are the same in both.
     */
    public static native void orderPayWithType(int payType, int billingPoint, int billedMoney, String itemName);

    public static native void orderPayWithType(String payType, int billingPoint, int billedMoney, String itemName);

    public static native void openFeedback();

    public static native void onPageStart(String arg);

    public static native void onPageEnd(String arg);

    /**
     * Start of the orderPay overload set, which is resolved by static argument types. orderPay(3)
     * picks orderPay(int) and orderPay("3") this String form. orderPay(null) also matches the
     * HashMap-only orderPay near the end and will not compile without a cast.
     */
    public static native void orderPay(String arg);

    public static native void orderPay(int arg);

    /**
     * orderPay(1, 2) lands here; orderPay(1, "2") goes to the int, String form below, and
     * orderPay("1", 2) to the String, int form.
     */
    public static native void orderPay(int arg0, int arg1);

    public static native void orderPay(int arg0, String arg1);

    /**
     * orderPay(5, null) is ambiguous between this HashMap form and orderPay(int, String), so such
     * a call needs a cast.
     */
    public static native void orderPay(int arg0, HashMap<String, String> arg1);

    public static native void orderPay(int arg0, int arg1, String arg2);

    public static native void orderPay(int arg0, int arg1, int arg2, String arg3);

    /**
     * The eight-argument int-first form has the same types as EventReportTask's fields. The
     * nine-argument form below adds a trailing String, like GameLoginTask.
     */
    public static native void orderPay(int arg0, int arg1, String arg2, String arg3, int arg4,
                                       String arg5, String arg6, String arg7);

    public static native void orderPay(int arg0, int arg1, String arg2, String arg3, int arg4,
                                       String arg5, String arg6, String arg7, String arg8);

    public static native void orderPay(String arg0, int arg1);

    public static native void orderPay(String arg0, int arg1, String arg2);

    public static native void orderPay(String arg0, String arg1);

    public static native void orderPay(String arg0, int arg1, int arg2, String arg3);

    /**
     * The String-first eight- and nine-argument forms mirror the int-first pair above and share
     * their field types with ConfigReportTask and NineArgTask.
     */
    public static native void orderPay(String arg0, int arg1, String arg2, String arg3, int arg4, String arg5, String arg6, String arg7);

    public static native void orderPay(String arg0, int arg1, String arg2, String arg3, int arg4, String arg5, String arg6, String arg7, String arg8);

    /**
     * The only overload that starts with a boolean. BoolStringTask and xyxAdClickExposure have the
     * same boolean, String pair.
     */
    public static native void orderPay(boolean arg0, String arg1);

    public static native void startLevel(String arg);

    public static native void finishLevel(String arg0, String arg1);

    public static native void failLevel(String arg0, String arg1);

    /**
     * TJPay(10, 2, 1) widens the two int literals to 10.0 and 2.0 and calls this double form;
     * TJPay("10", "2", 1) calls the String form below.
     */
    public static native void TJPay(double arg0, double arg1, int arg2);

    public static native void TJPay(String arg0, String arg1, int arg2);

    public static native void TJUse(String arg0, int arg1, double arg2);

    public static native void TJBuy(String arg0, int arg1, double arg2);

    /**
     * The double and String forms of TJPayAndBuy differ at the first and fourth parameters. Mixing
     * a double with a String in those slots matches neither form and does not compile.
     */
    public static native void TJPayAndBuy(double arg0, String arg1, int arg2, double arg3, int arg4);

    public static native void TJPayAndBuy(String arg0, String arg1, int arg2, String arg3, int arg4);

    public static native void TJPayCharge(String arg0, int arg1, int arg2);

    /**
     * Parameter names do not follow position here: the second parameter is arg4 and the third is
     * arg1, so pass values by position. TJBonus(5, 1) instead picks the double, int form below,
     * widening 5 to 5.0.
     */
    public static native void TJBonus(String arg0, int arg4, double arg1, int arg2);

    public static native void TJBonus(double arg0, int arg1);

    /**
     * TJCustomEvent has one-String, String-plus-HashMap and String-plus-String forms.
     * TJCustomEvent("e", null) matches both two-argument forms and needs a cast.
     */
    public static native void TJCustomEvent(String arg);

    public static native void TJCustomEvent(String arg0, HashMap<String, String> arg);

    /**
     * TJEventValue splits the same way at its second parameter, HashMap<String, String> here and
     * String below, with value as the trailing int.
     */
    public static native void TJEventValue(String arg0, HashMap<String, String> arg, int value);

    public static native void TJEventValue(String arg0, String arg, int value);

    public static native void TJCustomEvent(String arg0, String arg1);

    public static native void TJProfileSignIn(String arg0, String arg1);

    public static native void TJProfileSignOff();

    public static native void TJChargeResult(String arg);

    public static native void openAutoPos(String arg);

    public static native void closeAutoPos(String arg);

    public static native String getAutoNodeInfo();

    public static native String getScreenSafeRect();

    public static native boolean isAdTypeExist(String name);

    public static native boolean isAdReady(String name);

    public static native String getNativeData(String name);

    public static native String getAssetsFileData(String name);

    public static native void showToast(String text);

    public static native void openAppraise();

    public static native void openAd(String name);

    /**
     * Five-argument form of openAd; a call with only a name goes to the one-String form. pos_v,
     * pos_h, stand and style are plain ints, so their order is not checked.
     */
    public static native void openAd(String name, int pos_v, int pos_h, int stand, int style);

    public static native int getVideoLimitOpenNum();

    /**
     * Instance method taking a BoxCallback. The class has no field to hold it, so any reference
     * kept after the call is kept on the native side.
     */
    public native void registerBoxCallback(BoxCallback calllback);

    public static native void openMoreGame();

    public static native void pvpGameStart(String param);

    public static native void pvpReceiveAward(String param);

    public static native void pvpWithDrawList(int type, int start);

    public static native void pvpTicketReport(int ticketType, int count);

    public static native void pvpWithDraw(String param);

    public static native void pvpAdReport(int type);

    /**
     * Like showTipDialog and showCdKeyDialog, it must be called on an object; it takes no
     * arguments.
     */
    public native void checkAndShowDialogIfBlacklist();

    public static native void getGameNoticeConfig();

    public static native void getLoginNoticeConfig();

    public static native boolean isSupportExit();

    public static native void gameHolidays();

    /**
     * Map-only orderPay form, declared apart from the rest; it is the second candidate that makes
     * orderPay(null) ambiguous.
     */
    public static native void orderPay(HashMap<String,String> arg0);

    public static native boolean getAuditSwitch();

    public static native void reportUserData(String param);

    public static native void reportUserGameInfo(String arg0, String arg1, int arg2, String arg3, String arg4, String arg5, int arg6, int arg7, String arg8);

    public static native void reportBalance(int arg0, int arg1);

    public static native void getHbGroupMsg(int code, String user_data);

    public static native String getPkgName();

    public static native String getSignature();

    public static native void setALiYunUpData(String evens);

    public static native boolean isPatch();

    public static native void setConsumeOrderSwitch(boolean flag);

    public static native boolean getConsumeOrderSwitch();

    public static native void setAccountId(String accountId);

    public static native void getDhmInfo(String nickName);

    public static native String getDefaultFeeInfo();

    /**
     * getDefaultFeeItem is overloaded on an int type and a String, so getDefaultFeeItem(1) and
     * getDefaultFeeItem("1") reach different native entries.
     */
    public static native String getDefaultFeeItem(int type);

    public static native String getDefaultFeeItem(String arg0);

    public static native String getFeeInfoByType(int type);

    /**
     * Both getFeeItemByTypeAndId forms take an int feeType first; the second parameter, an int
     * billingPoint or a String, selects the overload.
     */
    public static native String getFeeItemByTypeAndId(int feeType, int billingPoint);

    public static native String getFeeItemByTypeAndId(int feeType, String arg0);

    public static native void updateOrderState(String arg0);

    public static native boolean isPayReady();

    public static native String getXyxConfigString();

    public static native String nativeGetConfigString();

    public static native void OpenWebGLGame(String arg0);

    /**
     * netCashLimitWithdraw(int, float) and the String, int, float form below take float amounts.
     * An int literal like 5 widens to 5.0f, while a double literal like 5.0 needs an f suffix or a
     * cast.
     */
    public static native void netCashLimitWithdraw(int arg0, float arg1);

    public static native void netCashLimitWithdraw(String arg0, int arg1, float arg2);

    public static native void netCashCustomWithDraw(String arg0, float arg1);

    /**
     * netCashWithdraw mirrors netCashLimitWithdraw's int, float and String, int, float forms.
     */
    public static native void netCashWithdraw(int arg0, float arg1);

    public static native void netCashWithdraw(String arg0, int arg1, float arg2);

    public static native void netCashLogin();

    public static native void netCashWithDrawCoins(String arg0, int arg1, float arg2);

    public static native void netCashQuickAward(int arg0, String arg1, int arg2);

    public static native void netCashAwardCoins(int arg0);

    public static native void netCashGetRecordRequire(String arg0);

    public static native int getHideAdFlag();

    public static native int getNetState();

    /**
     * Returns a long, so storing it in an int needs a cast, and the cast drops the high bits.
     */
    public static native long getElapsedRealtime();

    public static native void openDB();

    public static native void xyxAdClickExposure(boolean arg0, String arg1);

    public static native boolean identityCardVerification(String arg0);

    public static native void certification(String name, String idcard_num);

    public static native void setGameName(String arg);

    public static native void setSceneName(String arg);

    /**
     * Two-String form of setGameSystemUrl; the one-String form is declared earlier, and argument
     * count selects between them.
     */
    public static native void setGameSystemUrl(String arg0, String arg1);

    public static native void openMarket(String arg1);

    public static native void openMarketPlus(String arg0, String arg1);

    public static native void openDialogWeb(String arg0, String arg1);

    public static native void openClientCenter(String arg0, String arg1, boolean arg2);

    public static native void getOrderData(String arg0);

    public static native void openMiniProgram(String arg0, String arg1);

    public static native String getHostUrl(String arg0, String arg1);

    public static native boolean redeemEnable();

    public static native String getConfigVigameValue(String tag);

    public static native String getCustomSwitch(String arg);

    public static native String getRedPacketSwitch();

    public static native void getProdouctData();

    public static native void getLostOrderData();

    public static native String wordFilter(String arg);

    public static native void wordFilterUpdate();

    public static native int openZfbDp();

    public static native String getBuyChannel();

    public static native void downloadApp(String arg0);

    public static native void pullLaunchAppList(String arg);

    public static native void updateWxInfoUserData(String arg0, String arg1, String arg2, String arg3);

    public static native void exposure(String arg0, String arg1);

    public static native String getLanguage();

    public static native void setLogFlag(boolean arg);

    public static native void pvpLogin(String arg0, String arg1, String arg2);

    public static native void shockPhone();

    /**
     * delay is a long. An int argument widens automatically, while a value beyond int range needs
     * an L suffix, for example 3000000000L.
     */
    public static native void shockPhoneTime(long delay);

    public static native void inviteLogin();

    public static native void inviteGetRankInfo();

    public static native void inviteVisit();

    public static native void inviteADReport(int type);

    public static native void inviteBindWX(String arg0, String arg1, String arg2, String arg3);

    public static native void inviteShare();

    public static native void pvpBindWX(String arg0, String arg1, String arg2);

    public static native int getChargeStatus();

    public static native void getInviteInfo();

    /**
     * getInviteDevoteList, getInviteDrawList and pvpWithDrawList all take an int type followed by
     * an int start, so the two can be swapped without a compile error.
     */
    public static native void getInviteDevoteList(int type, int start);

    public static native void replenishmentPayOrder();

    public static native void getInviteDrawList(int type, int start);

    /**
     * awardnum is a float, so a double value needs a cast or an f suffix, as with the netCash
     * withdraw calls.
     */
    public static native void inviteWithDraw(int type, float awardnum);

    public static native void invitePassReport(int code);

    public static native void setAuthForceClose(boolean flag);

    public static native boolean openNotificationSettings();

    public static native void setTrackArtifact(String arg1);

    public static native String consumePayOrder(String cmd);

    public static native String getTasksActvitys();

    public static native void getUserInfo(int parameter);

    public static native void openUserAgreementByWeb();

    public static native void reportAbTestAction(String arg);

    public static native void showPayFailDialog();

    public static native void closeAd(String cmd);
}
