/*
 * Central store of constants, grouped into nested interfaces: user-facing network and error
 * messages, action and event names, SharedPreferences keys, broadcast actions, web page URLs and
 * network limits.
 */
package com.brirorex.app_new.constants;

import android.net.ConnectivityManager;

import com.brirorex.app_new.utils.SharedPrefsUtil;

import java.util.List;

public interface StringConstants {
    String appTag = "brirorex";
    /**
     * These messages are user-facing Chinese text, so editing them changes what users read.
     */
    String networkErrorMessage = "网络状态异常,请重试";
    String networkTimeoutMessage = "网络加载超时";
    String requestCancelledMessage = "网络加载已取消";
    String serverErrorMessage = "服务器异常,请稍候再试";
    String unknownErrorMessage = "未知异常";
    String sidExpiredMessage = "sid失效,再次请求一下";
    String dataUpdatedMessage = "数据有更新";
    String noDataMessage = "暂时没有数据";
    String parseErrorMessage = "数据解析异常";
    String networkConnectedMessage = "网络连接成功！";
    String mobileConnectedMessage = "手机网络连接成功！";
    String wifiConnectedMessage = "无线网络连接成功！";
    String noNetworkMessage = "手机没有任何网络...";

    String addBankAction = "addbank";
    String tradeAccountsAction = "tradeAccounts";
    String inOutListAction = "InOutList";
    String tradeInfoListAction = "TradeInfoList";
    String productInfoAction = "ProductInfo";
    String rankingAction = "ranking";

    String productMissAction = "ProductMiss";

    interface ResultCodes {
        int code100 = 100;
        int code200 = 200;
        int code300 = 300;
        /**
         * This has the same value as code300, so the two cannot both be case labels in one switch.
         */
        int code300b = 300;
        int code400 = 400;
        int code500 = 500;
        int code600 = 600;
        int code700 = 700;
    }

    interface EventNames {
        String loginEvent = "login";
        String quitEvent = "quit";
        String goTradeEvent = "Gotrade";
        String identifyEvent = "identify";
        String languageEvent = "language";
        String registerOkEvent = "registerok";
        String lastStepEvent = "laststep";
        String closeRegisterEvent = "closeRegister";
        String transactionHistoryEvent = "TransactionHistory";
        String positionRecordsEvent = "PositionRecords";
        String bankCardEvent = "BankCard";
        String addBankEvent = "addbank";
        String marketEvent = "market";
    }

    interface PrefKeys {
        String spName = "SP";
        String tokenKey = "token";
        String countryKey = "country";
        String tradeLoginIdKey = "tradeLoginId";
        String tradePlatformKey = "tradePlatform";
        String firstInAppKey = "firstInAPP";
        String firstListKey = "firstList";
    }

    interface BaseInfoKeys {
        String baseInfoGroup = "baseinfo";
        String basicKey = "basic";
        int basicType = 1;
    }

    interface BroadcastActions {
        /**
         * Alias of the platform's connectivity-change broadcast action.
         */
        String connectivityChangeAction = ConnectivityManager.CONNECTIVITY_ACTION;
        String typefaceChangeAction = "font.TYPEFACE_CHANGE";
        String orderSearchAction = "pick.Order_Search";
    }

    interface UrlConfig {
        String metatrader5Url = "https://static.downloads.example/file/metatrader5.apk";
        String metatrader4Url = "https://static.downloads.example/file/metatrader4.apk";

        /**
         * The host list is read from SharedPreferences once, when UrlConfig is initialized, not on
         * each use. The stored list must be non-empty, because get(0) throws on an empty list.
         * Reading only the two literal download URLs above does not trigger this initialization.
         */
        List<String> hostList = SharedPrefsUtil.getList(PrefKeys.spName, PrefKeys.firstListKey, String.class);
        String apiBaseUrl = hostList.get(0) + "ajax/";
        /**
         * String.replace strips every "ajax/". For a host ending in a slash, apiBaseUrl is the
         * host plus ajax/, siteUrl is the host again, and meUrl becomes the host plus #/me.
         */
        String siteUrl = apiBaseUrl.replace("ajax/","");
        String meUrl = siteUrl + "#/me";
        String setUrl = siteUrl + "#/set";
        String homeUrl = siteUrl + "#/home";
        String businessUrl = siteUrl + "#/business";
        String loginUrl =  siteUrl + "#/login";
        String registerUrl =  siteUrl + "#/register";
        String userInfoUrl =  siteUrl + "#/userinfo";
        /**
         * Ends with an empty from= parameter, so callers append its value.
         */
        String informationUrl =  siteUrl + "#/information?from=";
        String userDataUrl =  siteUrl + "#/user?userdata";
    }

    interface NetworkLimits {
        /**
         * 10 * 1024 * 1024 bytes, i.e. 10 MiB.
         */
        int maxFileSize = 10485760;
        int connectTimeout = 15000;
        int readTimeout = 15000;
        int maxRetries = 10;
        int pollIntervalSeconds = 60;
    }
}
