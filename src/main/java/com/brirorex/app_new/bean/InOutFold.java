/*
 * Models a response envelope made of a numeric code, its description, a message, a success flag
 * and a nested data object that holds a list of row objects. Each row carries one record's
 * amounts, currencies, bank and card details, gateway values, account ids, status and trade type,
 * each with plain accessors. All three levels implement Serializable, so an InOutFold can be
 * written out as one object graph only when the list and every Object-typed value it holds are
 * serializable too. No value is computed anywhere: sums, page counts and display texts hold only
 * what their setters were given.
 */
package com.brirorex.app_new.bean;

import java.io.Serializable;
import java.util.List;

public class InOutFold implements Serializable {

    /**
     * code and success are independent fields. Setting code leaves success at its previous value,
     * false by default, and the reverse also holds, so nothing here makes them agree.
     */
    private int code;
    private String codeDesc;
    private DataBean data;
    private String message;
    private boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getCodeDesc() {
        return codeDesc;
    }

    public void setCodeDesc(String codeDesc) {
        this.codeDesc = codeDesc;
    }

    /**
     * data is null until setData is called, so a chained call such as getData().getList() throws
     * NullPointerException when no data was set.
     */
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

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Page of records with paging values, a date range and two summed amounts; Serializable like
     * the outer class and ListBean.
     */
    public static class DataBean implements Serializable {

        /**
         * The two sums default to 0.0 and are not computed from the list. Rows whose amounts are
         * 10.5 and 4.5 leave balanceSumAmount at 0.0 unless a setter stores a value.
         */
        private double balanceSumAmount;
        private double creditSumAmount;
        /**
         * startDate and endDate are Strings, so no date format or order between them is checked.
         */
        private String endDate;
        /**
         * The four paging values are set separately. Nothing here derives totalPage from
         * totalCount and pageSize, and nothing checks pageCurrent against totalPage.
         */
        private int pageCurrent;
        private int pageSize;
        private String startDate;
        private int totalCount;
        private int totalPage;
        private List<ListBean> list;

        public double getBalanceSumAmount() {
            return balanceSumAmount;
        }

        public void setBalanceSumAmount(double balanceSumAmount) {
            this.balanceSumAmount = balanceSumAmount;
        }

        public double getCreditSumAmount() {
            return creditSumAmount;
        }

        public void setCreditSumAmount(double creditSumAmount) {
            this.creditSumAmount = creditSumAmount;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getPageCurrent() {
            return pageCurrent;
        }

        public void setPageCurrent(int pageCurrent) {
            this.pageCurrent = pageCurrent;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * The list reference is stored without copying, so later changes made through the caller's
         * reference are visible through getList. The list is null until set. java.util.List does
         * not extend Serializable, so serializing this object needs a serializable List
         * implementation.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Being a static nested class, a row holds no reference to a DataBean and can be created
         * alone with new InOutFold.DataBean.ListBean(). With no constructor declared, every field
         * starts at null, 0 or 0.0.
         */
        public static class ListBean implements Serializable {

            /**
             * adminUser and the other Object-typed fields (bonusCode, cardNumber, category,
             * comment, country, creditCardId, gatewayAmount, gatewayRate, gatewayRef, level,
             * mgrDisplayName, payMethod, remarks, reserved1, reserved2, wdChannel) accept a value
             * of any type. A reader must check the runtime type before casting, or the cast throws
             * ClassCastException. Storing a non-serializable value in one of them makes
             * serialization of the whole graph throw NotSerializableException.
             */
            private Object adminUser;
            /**
             * amount is a double and amountDisplay is a separate String. Setting one leaves the
             * other unchanged, so the number and its text can differ.
             */
            private double amount;
            private String amountDisplay;
            private int bankCardId;
            private String bankName;
            private String bankNumber;
            private Object bonusCode;
            /**
             * cardNumber is an Object while cardNumberDisplay is a String, and each is set on its
             * own.
             */
            private Object cardNumber;
            private String cardNumberDisplay;
            private Object category;
            private Object comment;
            private Object country;
            /**
             * createTime and updateTime are plain Strings, with no parsing and no check that one
             * comes before the other.
             */
            private String createTime;
            private Object creditCardId;
            private String currency;
            /**
             * debitAmount and debitCurrency sit beside amount, currency and xRate, and none of
             * these five is derived from the others in this class. For example, amount 100 with
             * xRate 7 leaves debitAmount at whatever its setter stored, 0.0 by default.
             */
            private double debitAmount;
            private String debitCurrency;
            private String frontTradeTypeDisplay;
            private Object gatewayAmount;
            /**
             * gatewayId is an int, unlike gatewayAmount, gatewayRate and gatewayRef, which are
             * Object-typed.
             */
            private int gatewayId;
            private Object gatewayRate;
            private Object gatewayRef;
            /**
             * id, ticket, userId and tradeLoginId are ints that default to 0, so an unset id reads
             * the same as an explicit 0.
             */
            private int id;
            private String ip;
            private int lang;
            private Object level;
            private Object mgrDisplayName;
            /**
             * The two login ids are ints, but mgrDisplayName is an Object and parentDisplayName is
             * a String, so the display values of the two pairs need different handling.
             */
            private int mgrTradeLoginId;
            private String parentDisplayName;
            private int parentTradeLoginId;
            private Object payMethod;
            private int platform;
            private int processId;
            private String reference;
            private Object remarks;
            private Object reserved1;
            private Object reserved2;
            private String source;
            /**
             * Each numeric code is stored apart from its text: status from statusDisplay, and
             * tradeType from both tradeTypeDisplay and frontTradeTypeDisplay. Changing a code does
             * not update its text.
             */
            private int status;
            private String statusDisplay;
            private int ticket;
            private int tradeLoginId;
            private int tradeType;
            private String tradeTypeDisplay;
            private String trxnNumber;
            private String updateTime;
            private int userId;
            private String userName;
            private Object wdChannel;
            private double xRate;

            public Object getAdminUser() {
                return adminUser;
            }

            public void setAdminUser(Object adminUser) {
                this.adminUser = adminUser;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public String getAmountDisplay() {
                return amountDisplay;
            }

            public void setAmountDisplay(String amountDisplay) {
                this.amountDisplay = amountDisplay;
            }

            public int getBankCardId() {
                return bankCardId;
            }

            public void setBankCardId(int bankCardId) {
                this.bankCardId = bankCardId;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getBankNumber() {
                return bankNumber;
            }

            public void setBankNumber(String bankNumber) {
                this.bankNumber = bankNumber;
            }

            public Object getBonusCode() {
                return bonusCode;
            }

            public void setBonusCode(Object bonusCode) {
                this.bonusCode = bonusCode;
            }

            public Object getCardNumber() {
                return cardNumber;
            }

            public void setCardNumber(Object cardNumber) {
                this.cardNumber = cardNumber;
            }

            public String getCardNumberDisplay() {
                return cardNumberDisplay;
            }

            public void setCardNumberDisplay(String cardNumberDisplay) {
                this.cardNumberDisplay = cardNumberDisplay;
            }

            public Object getCategory() {
                return category;
            }

            public void setCategory(Object category) {
                this.category = category;
            }

            public Object getComment() {
                return comment;
            }

            public void setComment(Object comment) {
                this.comment = comment;
            }

            public Object getCountry() {
                return country;
            }

            public void setCountry(Object country) {
                this.country = country;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public Object getCreditCardId() {
                return creditCardId;
            }

            public void setCreditCardId(Object creditCardId) {
                this.creditCardId = creditCardId;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public double getDebitAmount() {
                return debitAmount;
            }

            public void setDebitAmount(double debitAmount) {
                this.debitAmount = debitAmount;
            }

            public String getDebitCurrency() {
                return debitCurrency;
            }

            public void setDebitCurrency(String debitCurrency) {
                this.debitCurrency = debitCurrency;
            }

            public String getFrontTradeTypeDisplay() {
                return frontTradeTypeDisplay;
            }

            public void setFrontTradeTypeDisplay(String frontTradeTypeDisplay) {
                this.frontTradeTypeDisplay = frontTradeTypeDisplay;
            }

            public Object getGatewayAmount() {
                return gatewayAmount;
            }

            public void setGatewayAmount(Object gatewayAmount) {
                this.gatewayAmount = gatewayAmount;
            }

            public int getGatewayId() {
                return gatewayId;
            }

            public void setGatewayId(int gatewayId) {
                this.gatewayId = gatewayId;
            }

            public Object getGatewayRate() {
                return gatewayRate;
            }

            public void setGatewayRate(Object gatewayRate) {
                this.gatewayRate = gatewayRate;
            }

            public Object getGatewayRef() {
                return gatewayRef;
            }

            public void setGatewayRef(Object gatewayRef) {
                this.gatewayRef = gatewayRef;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getIp() {
                return ip;
            }

            public void setIp(String ip) {
                this.ip = ip;
            }

            public int getLang() {
                return lang;
            }

            public void setLang(int lang) {
                this.lang = lang;
            }

            public Object getLevel() {
                return level;
            }

            public void setLevel(Object level) {
                this.level = level;
            }

            public Object getMgrDisplayName() {
                return mgrDisplayName;
            }

            public void setMgrDisplayName(Object mgrDisplayName) {
                this.mgrDisplayName = mgrDisplayName;
            }

            public int getMgrTradeLoginId() {
                return mgrTradeLoginId;
            }

            public void setMgrTradeLoginId(int mgrTradeLoginId) {
                this.mgrTradeLoginId = mgrTradeLoginId;
            }

            public String getParentDisplayName() {
                return parentDisplayName;
            }

            public void setParentDisplayName(String parentDisplayName) {
                this.parentDisplayName = parentDisplayName;
            }

            public int getParentTradeLoginId() {
                return parentTradeLoginId;
            }

            public void setParentTradeLoginId(int parentTradeLoginId) {
                this.parentTradeLoginId = parentTradeLoginId;
            }

            public Object getPayMethod() {
                return payMethod;
            }

            public void setPayMethod(Object payMethod) {
                this.payMethod = payMethod;
            }

            public int getPlatform() {
                return platform;
            }

            public void setPlatform(int platform) {
                this.platform = platform;
            }

            public int getProcessId() {
                return processId;
            }

            public void setProcessId(int processId) {
                this.processId = processId;
            }

            public String getReference() {
                return reference;
            }

            public void setReference(String reference) {
                this.reference = reference;
            }

            public Object getRemarks() {
                return remarks;
            }

            public void setRemarks(Object remarks) {
                this.remarks = remarks;
            }

            public Object getReserved1() {
                return reserved1;
            }

            public void setReserved1(Object reserved1) {
                this.reserved1 = reserved1;
            }

            public Object getReserved2() {
                return reserved2;
            }

            public void setReserved2(Object reserved2) {
                this.reserved2 = reserved2;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getStatusDisplay() {
                return statusDisplay;
            }

            public void setStatusDisplay(String statusDisplay) {
                this.statusDisplay = statusDisplay;
            }

            public int getTicket() {
                return ticket;
            }

            public void setTicket(int ticket) {
                this.ticket = ticket;
            }

            public int getTradeLoginId() {
                return tradeLoginId;
            }

            public void setTradeLoginId(int tradeLoginId) {
                this.tradeLoginId = tradeLoginId;
            }

            public int getTradeType() {
                return tradeType;
            }

            public void setTradeType(int tradeType) {
                this.tradeType = tradeType;
            }

            public String getTradeTypeDisplay() {
                return tradeTypeDisplay;
            }

            public void setTradeTypeDisplay(String tradeTypeDisplay) {
                this.tradeTypeDisplay = tradeTypeDisplay;
            }

            public String getTrxnNumber() {
                return trxnNumber;
            }

            public void setTrxnNumber(String trxnNumber) {
                this.trxnNumber = trxnNumber;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public Object getWdChannel() {
                return wdChannel;
            }

            public void setWdChannel(Object wdChannel) {
                this.wdChannel = wdChannel;
            }

            /**
             * The accessors are named with XRate while the field is xRate. Under java.beans
             * decapitalizing rules, a name whose first two letters are capitals stays as is, so
             * introspection reports the property as XRate, not xRate.
             */
            public double getXRate() {
                return xRate;
            }

            public void setXRate(double xRate) {
                this.xRate = xRate;
            }
        }
    }
}
