/*
 * Holds a paged set of trade records as plain mutable objects. TradeInfoBean carries a status
 * code, descriptive texts, a success flag and one DataBean. The DataBean carries paging counters,
 * two totals and a list of ListBean records, and each ListBean holds the many fields of one
 * record. No method computes anything: every getter returns its stored field and every setter
 * overwrites it, with no validation, conversion or copying. The nested classes are static, so code
 * such as a deserializer can build each one on its own without an outer instance, and nothing is
 * synchronized, so an instance shared across threads needs outside coordination.
 */
package com.brirorex.app_new.bean;

import java.util.List;

/**
 * A new instance has code 0, null texts, success false and null data until the setters run; the
 * object is filled piece by piece, with no constructor taking values.
 */
public class TradeInfoBean {

    /**
     * Kept independently of success: nothing here ties the two together, so code and success may
     * disagree and callers decide which one they read.
     */
    private int code;
    private String codeDesc;
    private String message;
    private boolean success;
    /**
     * Null until setData is called, so a chain like getData().getList() throws
     * NullPointerException on a bean whose data was never set.
     */
    private DataBean data;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The boolean getter uses the JavaBeans is prefix, which frameworks pair with setSuccess to
     * map a property named success.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it is referenced as TradeInfoBean.DataBean and is created with no
     * enclosing TradeInfoBean.
     */
    public static class DataBean {

        /**
         * Plain ints with no check that pageCurrent lies between 1 and totalPage; whatever is set,
         * including 0 or a negative number, is returned unchanged.
         */
        private int pageCurrent;
        private int totalPage;
        /**
         * Has a getter but no setter in this class, so outside code can only read it; it stays 0.0
         * unless filled by direct field access such as reflection-based mapping. Storage below is
         * handled the same way.
         */
        private double profit;
        private double storage;
        /**
         * Null until set; setList keeps the caller's list object itself, so later changes to that
         * list show through getList, and changes made through getList show in the caller's list.
         */
        private List<ListBean> list;

        public int getPageCurrent() {
            return pageCurrent;
        }

        public void setPageCurrent(int pageCurrent) {
            this.pageCurrent = pageCurrent;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public double getProfit() {
            return profit;
        }

        public double getStorage() {
            return storage;
        }

        /**
         * Returns the stored reference rather than a copy, and the result may be null; an empty
         * list and a never-set list are different states that a caller handles separately.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One record whose fields are declared in two groups, one before the first accessors and
         * one after getActivationtime; all of them live in this same object and each has its own
         * getter and setter.
         */
        public static class ListBean {

            private int reason;
            private int entry;
            private int login;
            private int deal;
            /**
             * Stored as an int and not applied to any price here, so price fields keep their raw
             * double values whatever digits holds.
             */
            private int digits;
            private int digitscurrency;
            private int contractsize;
            /**
             * Times are kept as unparsed Strings, so sorting or arithmetic on them needs parsing
             * by the caller; timestamp and activationtime, by contrast, are numeric.
             */
            private String time;
            private String timemsc;
            private String symbol;
            /**
             * A double, while volumeclosed, volumeclosedext and volumeext are ints, so of these
             * four only volume can hold a fractional amount.
             */
            private double volume;
            /**
             * A per-record value distinct from DataBean.profit. Setting one leaves the other
             * untouched, and nothing here adds up records into the DataBean total.
             */
            private double profit;
            private double storage;
            private int expertid;
            /**
             * A long, so it can hold values beyond 2147483647, unlike the int expertid above it.
             */
            private long expertpositionid;
            private String externalid;
            private String gateway;
            private int dealer;
            private double commission;
            private double pricegateway;
            /**
             * position is a long while ticket below is an int, so a ticket above 2147483647 cannot
             * be stored even though the same number fits in position.
             */
            private long position;
            private int ticket;
            private int action;
            /**
             * Held as a whole int with no masks or bit tests defined here; flags, modifyflags and
             * activationflags are returned exactly as set, for callers to interpret.
             */
            private int flags;
            private double price;
            private int activationmode;
            /**
             * tickvalue is an int while ticksize is a double, so a fractional tick value is
             * truncated by whatever code converts it before calling setTickvalue.
             */
            private int tickvalue;
            private double pricecurrent;
            /**
             * Returns 0.0 both when never set and when set to zero, so the bean alone cannot tell
             * an absent stop-loss or take-profit value from a zero one.
             */
            private double pricesl;
            private double pricetp;
            private int volumeclosed;
            private int volumeclosedext;
            private double ticksize;
            private int volumeext;
            private String timeupdate;
            private double swaps;
            private String timecreate;
            /**
             * A long number with no unit or conversion applied here, unlike the String time fields
             * around it.
             */
            private long timestamp;
            private String comment;
            private int modifyflags;
            private int activationflags;
            private String timecreatemsc;
            private double activationprice;
            private String timeupdatemsc;
            private int activationtime;
            private double priceposition;
            private double priceopen;

            public double getPriceopen() {
                return priceopen;
            }

            public void setPriceopen(double priceopen) {
                this.priceopen = priceopen;
            }

            public double getPriceposition() {
                return priceposition;
            }

            public void setPriceposition(double priceposition) {
                this.priceposition = priceposition;
            }

            public long getPosition() {
                return position;
            }

            public void setPosition(long position) {
                this.position = position;
            }

            public int getTicket() {
                return ticket;
            }

            public void setTicket(int ticket) {
                this.ticket = ticket;
            }

            public int getAction() {
                return action;
            }

            public void setAction(int action) {
                this.action = action;
            }

            public int getFlags() {
                return flags;
            }

            public void setFlags(int flags) {
                this.flags = flags;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getActivationmode() {
                return activationmode;
            }

            public void setActivationmode(int activationmode) {
                this.activationmode = activationmode;
            }

            public int getTickvalue() {
                return tickvalue;
            }

            public void setTickvalue(int tickvalue) {
                this.tickvalue = tickvalue;
            }

            public double getPricecurrent() {
                return pricecurrent;
            }

            public void setPricecurrent(double pricecurrent) {
                this.pricecurrent = pricecurrent;
            }

            public double getPricesl() {
                return pricesl;
            }

            public void setPricesl(double pricesl) {
                this.pricesl = pricesl;
            }

            public double getPricetp() {
                return pricetp;
            }

            public void setPricetp(double pricetp) {
                this.pricetp = pricetp;
            }

            public int getVolumeclosed() {
                return volumeclosed;
            }

            public void setVolumeclosed(int volumeclosed) {
                this.volumeclosed = volumeclosed;
            }

            public int getVolumeclosedext() {
                return volumeclosedext;
            }

            public void setVolumeclosedext(int volumeclosedext) {
                this.volumeclosedext = volumeclosedext;
            }

            public double getTicksize() {
                return ticksize;
            }

            public void setTicksize(double ticksize) {
                this.ticksize = ticksize;
            }

            public int getVolumeext() {
                return volumeext;
            }

            public void setVolumeext(int volumeext) {
                this.volumeext = volumeext;
            }

            public String getTimeupdate() {
                return timeupdate;
            }

            public void setTimeupdate(String timeupdate) {
                this.timeupdate = timeupdate;
            }

            public double getSwaps() {
                return swaps;
            }

            public void setSwaps(double swaps) {
                this.swaps = swaps;
            }

            public String getTimecreate() {
                return timecreate;
            }

            public void setTimecreate(String timecreate) {
                this.timecreate = timecreate;
            }

            /**
             * Returns the long exactly as set; turning it into a date is left to the caller.
             */
            public long getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(long timestamp) {
                this.timestamp = timestamp;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public int getModifyflags() {
                return modifyflags;
            }

            public void setModifyflags(int modifyflags) {
                this.modifyflags = modifyflags;
            }

            public int getActivationflags() {
                return activationflags;
            }

            public void setActivationflags(int activationflags) {
                this.activationflags = activationflags;
            }

            public String getTimecreatemsc() {
                return timecreatemsc;
            }

            public void setTimecreatemsc(String timecreatemsc) {
                this.timecreatemsc = timecreatemsc;
            }

            public double getActivationprice() {
                return activationprice;
            }

            public void setActivationprice(double activationprice) {
                this.activationprice = activationprice;
            }

            public String getTimeupdatemsc() {
                return timeupdatemsc;
            }

            public void setTimeupdatemsc(String timeupdatemsc) {
                this.timeupdatemsc = timeupdatemsc;
            }

            public int getActivationtime() {
                return activationtime;
            }

            public void setActivationtime(int activationtime) {
                this.activationtime = activationtime;
            }

            /**
             * Second group of fields of the same record; their accessors appear further down, from
             * getRateprofit onward, after those of the first group.
             */
            private double rateprofit;
            private double ratemargin;
            private int agent;
            /**
             * Kept as an opaque String that nothing here parses or checks.
             */
            private String apidata;
            /**
             * closePrice and openPrice are separate fields from priceopen and priceposition; each
             * accessor reads only its own field, so filling one leaves the others at 0.0.
             */
            private double closePrice;
            private String closeTime;
            private int cmd;
            private int level;
            private double marginRate;
            /**
             * Display names are plain Strings, null until set, and are not derived from
             * mgrTradeLoginId or parentTradeLoginId.
             */
            private String mgrDisplayName;
            private int mgrTradeLoginId;
            private double openPrice;
            private String openTime;
            private int order;
            private String parentDisplayName;
            private int parentTradeLoginId;
            /**
             * positionId and positionid are two independent int fields whose names differ only in
             * letter case; each has its own getter and setter, and neither is linked to the long
             * position field.
             */
            private int positionId;
            private int positionid;
            private double profitraw;

            public int getReason() {
                return reason;
            }

            public void setReason(int reason) {
                this.reason = reason;
            }

            public int getEntry() {
                return entry;
            }

            public void setEntry(int entry) {
                this.entry = entry;
            }

            public int getLogin() {
                return login;
            }

            public void setLogin(int login) {
                this.login = login;
            }

            public int getDeal() {
                return deal;
            }

            public void setDeal(int deal) {
                this.deal = deal;
            }

            public int getDigits() {
                return digits;
            }

            public void setDigits(int digits) {
                this.digits = digits;
            }

            public int getDigitscurrency() {
                return digitscurrency;
            }

            public void setDigitscurrency(int digitscurrency) {
                this.digitscurrency = digitscurrency;
            }

            public int getContractsize() {
                return contractsize;
            }

            public void setContractsize(int contractsize) {
                this.contractsize = contractsize;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getTimemsc() {
                return timemsc;
            }

            public void setTimemsc(String timemsc) {
                this.timemsc = timemsc;
            }

            public String getSymbol() {
                return symbol;
            }

            public void setSymbol(String symbol) {
                this.symbol = symbol;
            }

            public double getVolume() {
                return volume;
            }

            public void setVolume(double volume) {
                this.volume = volume;
            }

            public double getProfit() {
                return profit;
            }

            public void setProfit(double profit) {
                this.profit = profit;
            }

            public double getStorage() {
                return storage;
            }

            public void setStorage(double storage) {
                this.storage = storage;
            }

            public int getExpertid() {
                return expertid;
            }

            public void setExpertid(int expertid) {
                this.expertid = expertid;
            }

            public long getExpertpositionid() {
                return expertpositionid;
            }

            public void setExpertpositionid(long expertpositionid) {
                this.expertpositionid = expertpositionid;
            }

            public String getExternalid() {
                return externalid;
            }

            public void setExternalid(String externalid) {
                this.externalid = externalid;
            }

            public String getGateway() {
                return gateway;
            }

            public void setGateway(String gateway) {
                this.gateway = gateway;
            }

            public int getDealer() {
                return dealer;
            }

            public void setDealer(int dealer) {
                this.dealer = dealer;
            }

            public double getCommission() {
                return commission;
            }

            public void setCommission(double commission) {
                this.commission = commission;
            }

            public double getPricegateway() {
                return pricegateway;
            }

            public void setPricegateway(double pricegateway) {
                this.pricegateway = pricegateway;
            }

            public double getRateprofit() {
                return rateprofit;
            }

            public void setRateprofit(double rateprofit) {
                this.rateprofit = rateprofit;
            }

            public double getRatemargin() {
                return ratemargin;
            }

            public void setRatemargin(double ratemargin) {
                this.ratemargin = ratemargin;
            }

            public int getAgent() {
                return agent;
            }

            public void setAgent(int agent) {
                this.agent = agent;
            }

            public String getApidata() {
                return apidata;
            }

            public void setApidata(String apidata) {
                this.apidata = apidata;
            }

            public double getClosePrice() {
                return closePrice;
            }

            public void setClosePrice(double closePrice) {
                this.closePrice = closePrice;
            }

            public String getCloseTime() {
                return closeTime;
            }

            public void setCloseTime(String closeTime) {
                this.closeTime = closeTime;
            }

            public int getCmd() {
                return cmd;
            }

            public void setCmd(int cmd) {
                this.cmd = cmd;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public double getMarginRate() {
                return marginRate;
            }

            public void setMarginRate(double marginRate) {
                this.marginRate = marginRate;
            }

            public String getMgrDisplayName() {
                return mgrDisplayName;
            }

            public void setMgrDisplayName(String mgrDisplayName) {
                this.mgrDisplayName = mgrDisplayName;
            }

            public int getMgrTradeLoginId() {
                return mgrTradeLoginId;
            }

            public void setMgrTradeLoginId(int mgrTradeLoginId) {
                this.mgrTradeLoginId = mgrTradeLoginId;
            }

            public double getOpenPrice() {
                return openPrice;
            }

            public void setOpenPrice(double openPrice) {
                this.openPrice = openPrice;
            }

            public String getOpenTime() {
                return openTime;
            }

            public void setOpenTime(String openTime) {
                this.openTime = openTime;
            }

            public int getOrder() {
                return order;
            }

            public void setOrder(int order) {
                this.order = order;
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

            /**
             * Reads positionId only; a value stored through setPositionid is not seen here, so
             * setPositionid(7) followed by getPositionId() still returns 0 on a fresh object.
             */
            public int getPositionId() {
                return positionId;
            }

            public void setPositionId(int positionId) {
                this.positionId = positionId;
            }

            /**
             * Reads the lowercase positionid only, the counterpart of getPositionId above.
             */
            public int getPositionid() {
                return positionid;
            }

            public void setPositionid(int positionid) {
                this.positionid = positionid;
            }

            /**
             * Returns profitraw as stored; nothing here relates it to profit, commission or swaps.
             */
            public double getProfitraw() {
                return profitraw;
            }

            public void setProfitraw(double profitraw) {
                this.profitraw = profitraw;
            }
        }
    }
}
