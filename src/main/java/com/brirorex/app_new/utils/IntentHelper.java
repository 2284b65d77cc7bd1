/*
 * Static helpers that hand text and links to other apps: copy to the clipboard, check that a
 * package is installed, open a web link, share plain text through a chooser, and open a payment or
 * other deep link through ACTION_VIEW. openPayLink ties the last two together by opening a link
 * for a known package only when that package is installed.
 */
package com.brirorex.app_new.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.brirorex.app_new.R;
import com.brirorex.app_new.app.MyApplication;

/**
 * 处理常用工具方法，例如复制文本到剪切板、打开链接、分享文本
 *
 */
public class IntentHelper {

    public static void copyToClipboard(String content) {
        // Null or empty content leaves the clipboard unchanged. The same text is used as both clip
        // label and content.
        if (!TextUtils.isEmpty(content)) {
            //兼容低版本
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager clipboardManager = (ClipboardManager) MyApplication.getInstance().getSystemService(Context
                        .CLIPBOARD_SERVICE);
                clipboardManager.setText(content);
            } else {
                ClipboardManager clipboardManager = (ClipboardManager) MyApplication.getInstance().getSystemService(Context
                        .CLIPBOARD_SERVICE);
                android.content.ClipData clipData = ClipData.newPlainText(content, content);
                clipboardManager.setPrimaryClip(clipData);
            }
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that is turned into false.
            context.getPackageManager().getPackageInfo(packageName, PackageManager
                    .GET_GIDS);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    public static void openUrl(Context context, String url) {
        // Only text starting with http, which includes https, is opened. Anything else is ignored
        // without a message.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            Uri uri = Uri.parse(url);
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    public static void shareText(Context context, String text) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.action_share));
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.action_share)));
    }

    private static void openDeepLink(Context context, String url) {
        try {
            String scheme;
            // This branch only parses and logs the scheme, host and first path segment. Every url,
            // matching or not, is then sent as ACTION_VIEW.
            if (url.startsWith("will://")) {
                Uri uri = Uri.parse(url);
                scheme = uri.getScheme();
                String host = uri.getHost();
                String id = uri.getPathSegments().isEmpty() ? null : uri.getPathSegments().get(0);
                Log.e("---------scheme", scheme + "；host: " + host + "；Id: " + id);
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openPayLink(Context context, String url) {
        String packageName = "";
        if (url.contains("alipays")) {
            // 支付宝
            packageName = "com.eg.android.AlipayGphone";
        } else if (url.contains("weixin://wap/pay")) {
            // 微信支付
            packageName = "com.tencent.mm";
        } else if (url.contains("openapp.jdmobile")) {
            // 京东
            packageName = "com.jingdong.app.mall";
        } else {
            openDeepLink(context, url);
        }
        // For a link that matches none of the three markers, packageName stays empty, so this
        // check is false and the link already opened in the else branch is not opened a second
        // time. A link that matches a marker is opened only if its package is found.
        if (isPackageInstalled(context, packageName)) {
            openDeepLink(context, url);
        }
    }

}
