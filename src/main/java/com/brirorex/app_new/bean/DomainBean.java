package com.brirorex.app_new.bean;

import java.util.List;

/**
 * The data of ajax/system/domains: the hosts the app may use.
 */
public class DomainBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String domain;

        /**
         * Lets a domain be built in code as well as parsed from a reply.
         */
        public ListBean(String domain) {
            this.domain = domain;
        }

        public String getDomain() {
            return domain;
        }
    }
}
