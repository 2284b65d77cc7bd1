/*
 * Answers questions about the device's connectivity by asking ConnectivityManager,
 * TelephonyManager and WifiManager. Most checks read the active network through getNetworkType,
 * getNetworkSubtype or getNetworkState and compare the result with one platform constant, so with
 * no active network they receive NO_VALUE or null and return false. getNetworkTypeName reduces the
 * active network to one of the string constants, using the default proxy host and
 * isFastMobileNetwork to split mobile connections. The Wi-Fi methods read and change the radio
 * state through WifiManager, and getLocalIpAddress walks the Java network interfaces without
 * needing a Context.
 */
package com.brirorex.app_new.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 提供获取当前网络状态的相关工具方法。
 */

public class NetworkUtils {

    /**
     * getNetworkType and getNetworkSubtype return this in place of a type or subtype when no
     * network is active.
     */
    public static final int NO_VALUE = -1231545315;

    // 移动网
    public static final String NET_EG = "eg";// 3G高速移动网
    /**
     * getNetworkTypeName returns this for a mobile connection that has no proxy and whose
     * telephony type isFastMobileNetwork rejects.
     */
    public static final String NET_2G = "2g";// 2g网
    /**
     * Chosen for any mobile connection with a default proxy host, whatever its speed.
     */
    public static final String NET_WAP = "wap";// wap网

    public static final String WIFI = "wifi";// wifi网
    public static final String UNKNOWN = "unknown";// 未知网络
    /**
     * Also the result when the connectivity service is missing, or when the active network is
     * absent or not connected.
     */
    public static final String DISCONNECT = "disconnect";// 未联网


    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public static boolean isEthernet(Context context) {
        // TYPE_ETHERNET exists only from API 13, so older releases answer false without asking
        // ConnectivityManager.
        if (android.os.Build.VERSION.SDK_INT < 13) {
            return false;
        }
        return getNetworkType(context) == ConnectivityManager.TYPE_ETHERNET;
    }

    /**
     * Tells whether the current telephony network type is a high-speed
     * (3G or later) one.
     *
     * @return true if the current telephony network type is high-speed
     */
    private static boolean isFastMobileNetwork(Context context) {
        // Reads the telephony radio's network type rather than the subtype of the active
        // connection. In this class it is called only after the active network has reported itself
        // as mobile.
        final TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            // return false when there is no telephony manager.
            return false;
        }
        // EVDO 0, A and B, HSDPA, HSPA, HSUPA, HSPA+, UMTS, LTE and eHRPD count as fast. 1xRTT,
        // CDMA, EDGE, GPRS, iDEN, unknown, and any type not named here fall to false. For example,
        // a radio type added in a later release counts as slow.
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return false;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return false;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return false;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return true;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return true;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return false;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return true;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            default:
                return false;

        }
    }

    /**
     * 获取当前网络连接（gprs）的具体信息的相关工具方法
     */

    public static boolean isGprs(Context context) {
        return getNetworkSubtype(context) == TelephonyManager.NETWORK_TYPE_GPRS;
    }

    public static boolean isHsdpa(Context context) {
        return getNetworkSubtype(context) == TelephonyManager.NETWORK_TYPE_HSDPA;
    }

    public static boolean isHspa(Context context) {
        return getNetworkSubtype(context) == TelephonyManager.NETWORK_TYPE_HSPA;
    }

    @TargetApi(13)
    public static boolean isHspaPlus(Context context) {
        // NETWORK_TYPE_HSPAP exists from API 13, so the lookup is skipped below that level.
        if (android.os.Build.VERSION.SDK_INT < 13) {
            return false;
        }

        return getNetworkSubtype(context) == TelephonyManager.NETWORK_TYPE_HSPAP;
    }

    public static boolean isHsupa(Context context) {
        return getNetworkSubtype(context) == TelephonyManager.NETWORK_TYPE_HSUPA;
    }

    public static boolean isIden(Context context) {
        return getNetworkSubtype(context) == TelephonyManager.NETWORK_TYPE_IDEN;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static boolean isLte(Context context) {
        // The LTE constant appeared in Honeycomb, so earlier releases answer false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return false;
        }
        return getNetworkSubtype(context) == TelephonyManager.NETWORK_TYPE_LTE;
    }

    /**
     * True only when the active network is mobile. It is false while Wi-Fi is active even if
     * mobile data is also connected, which is the case isMobileConnected covers.
     */
    public static boolean isMobile(Context context) {
        return getNetworkType(context) == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isMobileDun(Context context) {
        return getNetworkType(context) == ConnectivityManager.TYPE_MOBILE_DUN;
    }

    public static boolean isMobileHipri(Context context) {
        return getNetworkType(context) == ConnectivityManager.TYPE_MOBILE_HIPRI;
    }

    public static boolean isMobileMms(Context context) {
        return getNetworkType(context) == ConnectivityManager.TYPE_MOBILE_MMS;
    }

    public static boolean isMobileConnected(Context context) {
        // Unlike the other checks, this asks for the mobile network by type rather than the active
        // network, so it can be true while Wi-Fi is the active one. A device with no mobile radio
        // has no such network.
        NetworkInfo mobile = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return mobile != null && mobile.isConnected();
    }

    public static boolean isMobileSupl(Context context) {
        return getNetworkType(context) == ConnectivityManager.TYPE_MOBILE_SUPL;
    }

    public static boolean isSuspended(Context context) {
        return getNetworkState(context) == State.SUSPENDED;
    }

    public static boolean isUmts(Context context) {
        return getNetworkSubtype(context) == TelephonyManager.NETWORK_TYPE_UMTS;
    }

    public static boolean isUnknownSubtype(Context context) {
        return getNetworkSubtype(context) == TelephonyManager.NETWORK_TYPE_UNKNOWN;
    }

    public static boolean isStateUnknown(Context context) {
        return getNetworkState(context) == State.UNKNOWN;
    }

    /**
     * Gives the same answer as isWifi by reading the active network directly. Like isWifi, it does
     * not require that network to have finished connecting.
     */
    public static boolean isWifiActive(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetInfo != null
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifi(Context context) {
        return getNetworkType(context) == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Counts the enabling state as enabled, so it can be true before Wi-Fi has finished turning
     * on. It passes on the exception from getWifiState when there is no WifiManager.
     */
    public static boolean isWifiEnabled(Context context)
            throws Exception {
        int wifiState = getWifiState(context);
        return wifiState == WifiManager.WIFI_STATE_ENABLED ||
                wifiState == WifiManager.WIFI_STATE_ENABLING;
    }

    public static boolean isMobileWimax(Context context) {
        return getNetworkType(context) == ConnectivityManager.TYPE_WIMAX;
    }

    /**
     * Returns null rather than a State when no network is active, which makes every state
     * comparison in this class false.
     */
    public static State getNetworkState(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = connectivityManager.getActiveNetworkInfo();
        return netinfo != null ? netinfo.getState() : null;
    }

    /**
     * For a mobile network the subtype holds the telephony network type. NO_VALUE is unequal to
     * every TelephonyManager constant compared here, so for example isUnknownSubtype is false, not
     * true, when nothing is active.
     */
    public static int getNetworkSubtype(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = connectivityManager.getActiveNetworkInfo();
        return netinfo != null ? netinfo.getSubtype() : NO_VALUE;
    }

    /**
     * Returns the type of the active network, or NO_VALUE when none is active.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = connectivityManager.getActiveNetworkInfo();
        return netinfo != null ? netinfo.getType() : NO_VALUE;
    }

    /**
     * Unlike getNetworkType, this tolerates a missing ConnectivityManager and reports no network
     * as -1 instead of NO_VALUE. Results from the two methods should not be compared with each
     * other.
     */
    public static int getActiveNetworkType(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager)context.getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo =
                connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo == null ? -1 : activeNetworkInfo.getType();
    }

    /**
     * 检测当前网络状态
     *
     * @return 移动网:eg 2g wap<br>
     * wifi:wifi<br>
     * unknown:unknown<br>
     * 未联网:disconnect
     */
    public static String getNetworkTypeName(Context context) {
        // Stays DISCONNECT unless a connected active network is found.
        String netType = DISCONNECT;
        // 检查网络
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo networkinfo = manager.getActiveNetworkInfo();
            if (networkinfo != null && networkinfo.isConnected()) {
                String typeName = networkinfo.getTypeName();
                // Matches on the type name text, ignoring case, rather than on the numeric type.
                // Any other name, such as that of an Ethernet network, falls through to UNKNOWN.
                if ("WIFI".equalsIgnoreCase(typeName)) {
                    netType = WIFI;
                } else if ("MOBILE".equalsIgnoreCase(typeName)) {
                    // A non-empty default proxy host marks the connection as WAP regardless of
                    // speed; otherwise isFastMobileNetwork decides. Example: with no proxy, an
                    // HSDPA radio gives "eg" and an EDGE radio gives "2g".
                    String proxyHost = android.net.Proxy.getDefaultHost();
                    netType = TextUtils.isEmpty(proxyHost)
                            ? (isFastMobileNetwork(context) ? NET_EG : NET_2G)
                            : NET_WAP;
                } else {
                    netType = UNKNOWN;
                }
            }
        }
        return netType;
    }


    /**
     * When the device has no Wi-Fi service, this throws a checked Exception instead of returning a
     * state. isWifiEnabled and toggleWifi pass that exception on.
     */
    public static int getWifiState(Context context) throws Exception {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            throw new Exception("wifi device not found!");
        }
        return wifiManager.getWifiState();
    }

    public static boolean is1xRtt(Context context) {
        return getNetworkSubtype(context) == TelephonyManager.NETWORK_TYPE_1xRTT;
    }

    /***
     * @param context 上下文
     * @return boolean
     * 判斷當前活動網絡的子類型是否為2G（GPRS、EDGE、CDMA），
     * 如果是返回true，否則false
     */
    public static boolean isTwoG(Context context) {
        // Only EDGE, GPRS and CDMA count here. 1xRTT and iDEN, which isFastMobileNetwork also
        // treats as slow, return false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            if (info.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE
                    || info.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS
                    || info.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA) {
                return true;
            }
        }
        return false;
    }

    /***
     * 判斷當前活動網絡是否為移動網絡.
     *
     * @param context  有效的 Context 對象.
     * @return true 如果當前活動網絡為移動網絡，否則為 false
     */
    public static boolean hasMobileData(Context context) {
        // Same test as isMobile, written out directly.
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    @TargetApi(13)
    public static boolean isBluetooth(Context c) {
        if (Build.VERSION.SDK_INT < 13) {
            return false;
        }

        return getNetworkType(c) == ConnectivityManager.TYPE_BLUETOOTH;
    }

    public static boolean isCdma(Context c) {
        return getNetworkSubtype(c) == TelephonyManager.NETWORK_TYPE_CDMA;
    }

    public static boolean isEdgeNetwork(Context context) {
        return isEdge(context);
    }

    public static boolean isCdmaNetwork(Context context) {
        return isCdma(context);
    }

    /**
     * Any of revisions 0, A or B counts. Each of the three checks makes its own
     * ConnectivityManager query.
     */
    public static boolean isEvdo(Context context) {
        return isEvdo0(context) || isEvdoA(context) || isEvdoB(context);
    }

    /**
     * 网络是否 GPRS
     *
     * @return 是否 GPRS
     */
    public static boolean isGprsNetwork(Context context) {
        return isGprs(context);
    }

    /**
     * 网络是否 3G
     *
     * @return 是否 3G
     */
    public static boolean isThreeG(Context c) {
        // Narrower than isFastMobileNetwork: only HSDPA and UMTS count, so an HSPA, HSUPA, LTE or
        // EVDO subtype gives false.
        return isHsdpa(c) || isUmts(c);
    }

    /**
     * Check if the network state is connected or not.
     *
     * @return {@code true}: connected
     * <p>{@code false}: disconnected
     */
    public static boolean isConnected(Context c) {
        return getNetworkState(c) == State.CONNECTED;
    }

    public static boolean isConnecting(Context c) {
        return getNetworkState(c) == State.CONNECTING;
    }

    public static boolean isDisconnected(Context c) {
        return getNetworkState(c) == State.DISCONNECTED;
    }

    public static boolean isDisconnecting(Context c) {
        return getNetworkState(c) == State.DISCONNECTING;
    }

    @TargetApi(14)
    public static boolean isDummy(Context c) {
        if (Build.VERSION.SDK_INT < 13) {
            return false;
        }
        return getNetworkType(c) == ConnectivityManager.TYPE_DUMMY;
    }

    public static boolean isEdge(Context c) {
        return getNetworkSubtype(c) == TelephonyManager.NETWORK_TYPE_EDGE;
    }

    @TargetApi(11)
    public static boolean isEhrpd(Context c) {
        // NETWORK_TYPE_EHRPD exists from API 11, hence the guard.
        if (Build.VERSION.SDK_INT < 11) {
            return false;
        }
        return getNetworkSubtype(c) == TelephonyManager.NETWORK_TYPE_EHRPD;
    }

    public static boolean isEvdo0(Context c) {
        return getNetworkSubtype(c) == TelephonyManager.NETWORK_TYPE_EVDO_0;
    }

    public static boolean isEvdoA(Context c) {
        return getNetworkSubtype(c) == TelephonyManager.NETWORK_TYPE_EVDO_A;
    }

    @TargetApi(9)
    public static boolean isEvdoB(Context c) {
        if (Build.VERSION.SDK_INT < 9) {
            return false;
        }
        return getNetworkSubtype(c) == TelephonyManager.NETWORK_TYPE_EVDO_B;
    }

    /**
     * Open or close wifi.
     *
     * @param enabled True to open, false otherwise.
     * @return always {@code true}
     */
    public static boolean toggleWifi(Context c, boolean enabled)
            throws Exception {
        // Calls setWifiEnabled only when the current state differs, and the enabling state counts
        // as already on. Example: a radio that is disabling with enabled true gives isWifiEnabled
        // false, so the call is made.
        if (isWifiEnabled(c) != enabled) {
            WifiManager wifiManager = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
            wifiManager.setWifiEnabled(enabled);
        }
        return true;
    }


    /**
     * Get the first non-loopback ip address of this device.
     *
     * @return ip address
     */
    public static String getLocalIpAddress() {
        // Returns the first non-loopback address in the order the interfaces and their addresses
        // are enumerated. That address may be IPv6 or link-local. The method returns null when
        // there is no such address or on SocketException.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
