package com.brirorex.app_new.bean;

import java.util.List;

/**
 * The data of system/langs: the languages the server offers, by locale such as "zh_CN".
 */
public class Systemlanguage {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * The locale, for example "zh_CN", in the form MainActivity.setLanguage compares against.
         */
        private String locale;

        public String getLocale() {
            return locale;
        }
    }
}
