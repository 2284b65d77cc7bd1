/*
 * Holds the relative server API paths, grouped by prefix (user, pay, system, bankAccount), along
 * with the request timeout, the success status code and the app's local storage folder.
 */
package com.brirorex.app_new.common;

import com.brirorex.app_new.utils.FileUtils;

import java.io.File;

public interface ApiPaths {
    String commissionReportPath = "user/commissionReport";
    String netDepositStatPath = "user/netDepositStat";

    /**
     * Twenty seconds in milliseconds: 20 * 1000 = 20000.
     */
    int timeoutMillis = 20 * 1_000;
    String appFolderName = "netclient";
    String fillIdentityPath = "user/fillIdentity";
    String fillIdentity2Path = "user/fillIdentity2";
    String userInfoPath = "user/info";

    String fillInfoCommonListPath = "system/fillInfoCommonList";
    String uploadIdPath = "user/uploadId";

    String tradeAccountsPath = "pay/tradeAccounts";
    String transLogsPath = "pay/transLogs";
    String mt5TradeLogsPath = "pay/mt5TradeLogs";
    String positionRecordsPath = "pay/positionRecords";
    String mt5TradeStatPath = "pay/mt5TradeStat";

    String bankAccountListPath = "bankAccount/list";
    String banksPath = "system/banks";
    String langsPath = "system/langs";
    String countriesPath = "system/countries";
    String transLogPath = "pay/transLog";

    String fillInfoPath = "user/fillInfo";
    String bankAccountAddPath = "bankAccount/add";
    String bankAccountDeletePath = "bankAccount/delete";

    int statusOkCode = 1001;
    String tradeTypesPath = "system/tradeTypes";

    String tradeInfosPath = "system/tradeInfos";
    String userStatPath = "user/userStat";

    String appFolderPath = appFolderName + File.separator;
    /**
     * Unlike the literal paths, this is not a compile-time constant. It is computed once, when the
     * interface is initialized, from FileUtils.getStorageRoot(). With a root of /sdcard and a '/'
     * separator it yields /sdcard/netclient/.
     */
    String rootDirPath = FileUtils.getStorageRoot() + File.separator + appFolderPath;
}
