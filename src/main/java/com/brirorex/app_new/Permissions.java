/*
 * Groups three custom permission name strings, each starting with the app package, as constants in
 * a nested holder class so other code can refer to them.
 */
package com.brirorex.app_new;

public final class Permissions {

    public static final class Permission {
        public static final String JPUSH_MESSAGE_PERMISSION = "com.brirorex.app_new.permission.JPUSH_MESSAGE";
        public static final String SEND_NET_INFO_PERMISSION = "com.brirorex.app_new.SEND_NET_INFO";
        public static final String RECEIVE_NET_INFO_PERMISSION = "com.brirorex.app_new.RECEIVE_NET_INFO";

    }

}
