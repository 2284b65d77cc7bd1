package com.brirorex.app_new.bean;

import com.brirorex.app_new.view.groupdex.helper.SortHelper;

import java.io.Serializable;
import java.util.List;

/**
 * The reply of system/countries. A picked country travels in an Event and in Bundles, so each
 * level is Serializable.
 */
public class Country implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            /** The country code, e.g. "CN". */
            private String name;
            /**
             * The name shown for the country, unlike the code in name.
             */
            private String displayName;
            /** The letter the country is listed under. */
            private String initial;

            public String getName() {
                return name;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getInitial() {
                return initial;
            }

            /** The index letter of the initial, as the list groups it. */
            public String getTag() {
                // Worked out from initial on every call; a null initial is passed to tagOf as is.
                return SortHelper.tagOf(initial);
            }
        }
    }
}
