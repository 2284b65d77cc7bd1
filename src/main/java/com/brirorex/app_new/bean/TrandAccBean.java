/*
 * Holds a list of account records as plain mutable objects. TrandAccBean carries an int code, a
 * message and one DataBean, whose only content is a list of ListBean records holding one account's
 * fields each. Every getter returns its field unchanged and every setter overwrites it, with no
 * validation, conversion or copying. The nested classes are static, so each can be built without
 * an outer instance. Many ListBean fields are typed Object, so they accept any value and callers
 * must check the runtime type before using it.
 */
package com.brirorex.app_new.bean;

import java.util.List;

/**
 * A new instance has code 0 and null data and message; unlike TradeInfoBean there is no success
 * flag, so callers judge the outcome from code or message alone.
 */
public class TrandAccBean {

    private int code;
    /**
     * Null until setData is called, so getData().getList() throws NullPointerException on a bean
     * whose data was never set.
     */
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Wraps only the list, with no paging counters or totals.
     */
    public static class DataBean {
        /**
         * setList stores the caller's list object itself, so later changes to that list are
         * visible through getList; it is null until set.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One account record; primitive fields read 0, 0.0 or false and reference fields read null
         * until their setters are called.
         */
        public static class ListBean {

            /**
             * Separate int identifiers; nothing here links id, tradeLoginId, userId or
             * agentLoginId, and each stays 0 when unset.
             */
            private int id;
            private int tradeLoginId;
            private int userId;
            private int agentLoginId;
            private int level;
            private int commissionId;
            /**
             * The three password fields are typed Object, so any value set comes back as is, and a
             * caller needs an instanceof check or cast before treating one as a String.
             */
            private Object investPassword;
            private Object masterPassword;
            private Object phonePassword;
            private int accountType;
            /**
             * Typed Object like several fields below, so its getter returns whatever runtime type
             * was stored, or null.
             */
            private Object actId;
            private int platform;
            /**
             * A double, while totalDeposit is an int, so only amountLimit can keep a fractional
             * amount.
             */
            private double amountLimit;
            private int status;
            /**
             * enable and readOnly default to false, the same value an explicit false gives, so an
             * unset flag cannot be told apart from a cleared one.
             */
            private boolean enable;
            private boolean readOnly;
            /**
             * createTime and updateTime are Strings, whereas qualifyTime, firstDepositTime,
             * firstOpenTradeTime and activateTime are Object, so the time fields need different
             * handling.
             */
            private String createTime;
            private String updateTime;
            private Object qualifyTime;
            private boolean reject;
            private Object firstDepositTime;
            private Object firstOpenTradeTime;
            private int totalDeposit;
            private int type;
            private Object mark;
            /**
             * Typed Object, unlike the int tradeLoginId and agentLoginId, so callers must check
             * its type before comparing it with those ids.
             */
            private Object mgrLoginId;
            private boolean canWithdraw;
            /**
             * An int rather than a boolean like canWithdraw above, so its getter returns a number
             * whose meaning is not fixed here.
             */
            private int allowDeposit;
            private int hostId;
            /**
             * Typed Object and returned as stored, with no conversion to a group name or number.
             */
            private Object mt5GroupValue;
            private Object balProtection;
            private Object activateTime;
            /**
             * A plain String that nothing here parses, even though commissionId above is a
             * separate int.
             */
            private String commissionInfo;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getTradeLoginId() {
                return tradeLoginId;
            }

            public void setTradeLoginId(int tradeLoginId) {
                this.tradeLoginId = tradeLoginId;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getAgentLoginId() {
                return agentLoginId;
            }

            public void setAgentLoginId(int agentLoginId) {
                this.agentLoginId = agentLoginId;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getCommissionId() {
                return commissionId;
            }

            public void setCommissionId(int commissionId) {
                this.commissionId = commissionId;
            }

            public Object getInvestPassword() {
                return investPassword;
            }

            public void setInvestPassword(Object investPassword) {
                this.investPassword = investPassword;
            }

            public Object getMasterPassword() {
                return masterPassword;
            }

            public void setMasterPassword(Object masterPassword) {
                this.masterPassword = masterPassword;
            }

            public Object getPhonePassword() {
                return phonePassword;
            }

            public void setPhonePassword(Object phonePassword) {
                this.phonePassword = phonePassword;
            }

            public int getAccountType() {
                return accountType;
            }

            public void setAccountType(int accountType) {
                this.accountType = accountType;
            }

            public Object getActId() {
                return actId;
            }

            public void setActId(Object actId) {
                this.actId = actId;
            }

            public int getPlatform() {
                return platform;
            }

            public void setPlatform(int platform) {
                this.platform = platform;
            }

            public double getAmountLimit() {
                return amountLimit;
            }

            public void setAmountLimit(double amountLimit) {
                this.amountLimit = amountLimit;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Uses the JavaBeans is prefix, so frameworks pair it with setEnable for a property
             * named enable; isReadOnly, isReject and isCanWithdraw follow the same pattern.
             */
            public boolean isEnable() {
                return enable;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
            }

            public boolean isReadOnly() {
                return readOnly;
            }

            public void setReadOnly(boolean readOnly) {
                this.readOnly = readOnly;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public Object getQualifyTime() {
                return qualifyTime;
            }

            public void setQualifyTime(Object qualifyTime) {
                this.qualifyTime = qualifyTime;
            }

            public boolean isReject() {
                return reject;
            }

            public void setReject(boolean reject) {
                this.reject = reject;
            }

            public Object getFirstDepositTime() {
                return firstDepositTime;
            }

            public void setFirstDepositTime(Object firstDepositTime) {
                this.firstDepositTime = firstDepositTime;
            }

            public Object getFirstOpenTradeTime() {
                return firstOpenTradeTime;
            }

            public void setFirstOpenTradeTime(Object firstOpenTradeTime) {
                this.firstOpenTradeTime = firstOpenTradeTime;
            }

            public int getTotalDeposit() {
                return totalDeposit;
            }

            public void setTotalDeposit(int totalDeposit) {
                this.totalDeposit = totalDeposit;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public Object getMark() {
                return mark;
            }

            public void setMark(Object mark) {
                this.mark = mark;
            }

            public Object getMgrLoginId() {
                return mgrLoginId;
            }

            public void setMgrLoginId(Object mgrLoginId) {
                this.mgrLoginId = mgrLoginId;
            }

            /**
             * Pairs with setCanWithdraw, so the mapped property name is canWithdraw; the value is
             * false until set.
             */
            public boolean isCanWithdraw() {
                return canWithdraw;
            }

            public void setCanWithdraw(boolean canWithdraw) {
                this.canWithdraw = canWithdraw;
            }

            public int getAllowDeposit() {
                return allowDeposit;
            }

            public void setAllowDeposit(int allowDeposit) {
                this.allowDeposit = allowDeposit;
            }

            public int getHostId() {
                return hostId;
            }

            public void setHostId(int hostId) {
                this.hostId = hostId;
            }

            public Object getMt5GroupValue() {
                return mt5GroupValue;
            }

            public void setMt5GroupValue(Object mt5GroupValue) {
                this.mt5GroupValue = mt5GroupValue;
            }

            public Object getBalProtection() {
                return balProtection;
            }

            public void setBalProtection(Object balProtection) {
                this.balProtection = balProtection;
            }

            public Object getActivateTime() {
                return activateTime;
            }

            public void setActivateTime(Object activateTime) {
                this.activateTime = activateTime;
            }

            /**
             * Returns the String exactly as set, with no parsing into parts.
             */
            public String getCommissionInfo() {
                return commissionInfo;
            }

            public void setCommissionInfo(String commissionInfo) {
                this.commissionInfo = commissionInfo;
            }
        }
    }
}
