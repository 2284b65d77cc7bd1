/*
 * Builds the app's GET, form POST and multipart upload requests and sends them through
 * HttpManager. Replies go either to a Handler, wrapped in a ResponseObserver, or straight to a
 * caller's Observer. The public methods come in Handler and Observer pairs that lead into
 * requestGet, requestPost or uploadParams, and each of these adds the stored token and a language
 * code to the parameters. GET and POST also add tradeLoginId, except when a GET with a map, or any
 * POST, targets user/info. A GET with a Handler and no network is answered from AcacheUtil
 * instead. The remaining helpers check JSON replies and build absolute URLs from
 * HttpManager.baseUrl.
 */
package com.brirorex.app_new.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brirorex.app_new.utils.AcacheUtil;
import com.brirorex.app_new.utils.AppBootstrap;
import com.brirorex.app_new.utils.LanguageHelper;
import com.brirorex.app_new.utils.NetworkUtils;
import com.brirorex.app_new.utils.SharedPrefsUtil;
import com.brirorex.app_new.utils.ToastUtils;

import io.reactivex.Observer;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * retrofit2的工具类,这里面的方法可以看到其需要传入的参数
 * <p>
 * 方法命名规则
 * 1.get开头表示get请求，post表示post请求，upload表示上传文件操作，down表示下载文件。
 */
public class HttpHelper {

    /**
     * Read once, when the class is first loaded; every request below uses this context.
     */
    private static Context context = AppBootstrap.getContext();

    /**
     * GET请求
     */
    public static void getHandler(String url, Handler handler) {
        // The no-parameter methods pass a null map, so the request carries only the fields the
        // builders add themselves.
        getParams(url, null, handler);
    }

    public static void getObserver(String url, Observer<ResponseBody> observer) {
        getParamsObserver(url, null, observer);
    }

    /**
     * POST请求
     */
    public static void postHandler(String url, Handler handler) {
        postParams(url, null, handler);
    }

    public static void postObserver(String url, Observer<ResponseBody> observer) {
        postParamsObserver(url, null, observer);
    }

    /**
     * 上传文件
     */
    public static void uploadHandler(String url, Handler handler) {
        uploadParams(url, null, handler);
    }

    public static void uploadObserver(String url, Observer<ResponseBody> observer) {
        uploadParamsObserver(url, null, observer);
    }

    // =================================================================================================================

    /**
     * GET请求带参数
     */
    public static void getParams(String url, HashMap<String, Object> map, Handler handler) {
        // Handler variants pass a null observer and Observer variants a null handler; the builders
        // choose their path by whether observer is null.
        requestGet(url, map, handler, null);
    }

    public static void getParamsObserver(String url, HashMap<String, Object> map, Observer<ResponseBody> observer) {
        requestGet(url, map, null, observer);
    }

    /**
     * POST请求带参数
     */
    public static void postParams(String url, HashMap<String, Object> map, Handler handler) {
        requestPost(url, map, handler, null);
    }

    public static void postParamsObserver(String url, HashMap<String, Object> map, Observer<ResponseBody> observer) {
        requestPost(url, map, null, observer);
    }

    /**
     * 上传文件带参数
     */
    public static void uploadParams(String url, HashMap<String, Object> map, Handler handler) {
        uploadParams(url, map, handler, null);
    }

    public static void uploadParamsObserver(String url, HashMap<String, Object> map, Observer<ResponseBody> observer) {
        uploadParams(url, map, null, observer);
    }

    // ================================= 分隔符 用以标注异步拿到的数据是请求哪一个方法的值=====================================
    private static final String SEPARATOR = "###";

    /**
     * 具体的GET请求方法，无网络时从缓存读取
     */
    private static void requestGet(String url, HashMap<String, Object> map, Handler handler, Observer<ResponseBody> observer) {
        // The query string is built by hand. With a map, every entry, the added ones included, is
        // written as key=value. Without a map, token, ln and tradeLoginId are written directly.
        StringBuilder sb;

        if (map != null) {
            // These puts change the caller's map in place and replace any token, ln or
            // tradeLoginId the caller set.
            map.put("token", SharedPrefsUtil.getString("SP","token"));
            // The language list is always asked for in English.
            if ("system/langs".equals(url)){
                map.put("ln", "en");
            } else {
                map.put("ln", LanguageHelper.getInstance(context).getLanguageCode());
            }
            // Only the map branch leaves tradeLoginId out for user/info; the no-map branch below
            // appends it for every path.
            if (!url.equals("user/info")) {
                map.put("tradeLoginId", SharedPrefsUtil.getInt("SP", "tradeLoginId"));
            }
            sb = null;
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                // sb stays null until the first entry, which starts it with the path and ?; each
                // later entry gets &. The map always holds token and ln by now, so sb is set after
                // the loop. Example: user/info with token t and ln en gives
                // user/info?token=t&ln=en, or the two pairs in the other order, since HashMap
                // order is not fixed.
                if (sb == null) {
                    sb = new StringBuilder(url);
                    sb.append("?");
                } else {
                    sb.append("&");
                }
                sb.append(key).append("=");
                // A null value, or one of any type not listed, still writes key= with nothing
                // after it.
                if (value instanceof String) {
                    sb.append(value);
                } else if (value instanceof Boolean) {
                    sb.append(String.valueOf(value));
                } else if (value instanceof Integer) {
                    sb.append(String.valueOf(value));
                } else if (value instanceof Float) {
                    sb.append(String.valueOf(value));
                } else if (value instanceof Long) {
                    sb.append(String.valueOf(value));
                } else if (value instanceof Double) {
                    sb.append(String.valueOf(value));
                }
            }
        } else {

            // Example: path p, token t, language en and tradeLoginId 7 give
            // p?token=t&ln=en&tradeLoginId=7.
            sb = new StringBuilder(url);
            sb.append("?");
            sb.append("token="+SharedPrefsUtil.getString("SP","token"));
            if ("system/langs".equals(url)){
                sb.append("&ln=en");
            } else {
                sb.append("&ln=" + LanguageHelper.getInstance(context).getLanguageCode());
            }
            sb.append("&tradeLoginId="+SharedPrefsUtil.getInt("SP", "tradeLoginId"));
        }

        // Offline, a Handler gets its reply from the cache under the full query URL, so the cache
        // key depends on token and parameter order. An observer's request still goes out, and the
        // client answers it from its HTTP cache when there is no network.
        if (observer != null || NetworkUtils.isConnected(AppBootstrap.getContext())){
            if (observer == null) {
                // The ResponseObserver tag is the bare path, ### and the full URL, e.g.
                // p###p?token=t&ln=en&tradeLoginId=7.
                HttpManager.initWithConfig(context,null).get(sb.toString(), new ResponseObserver(url + SEPARATOR + sb, handler));
            }else {
                HttpManager.initWithConfig(context,null).get(sb.toString(), observer);
            }
        }else{
            if (handler != null) {
                String cached = AcacheUtil.getValue(sb.toString());
                Message message = Message.obtain();
                // what is the bare path's hashCode and obj is the cached text, so the receiving
                // handler can tell which path a cached reply belongs to.
                message.what = url.hashCode();
                message.obj = cached;
                handler.sendMessage(message);
            }
        }

    }



    /**
     * 具体的POST请求方法
     */
    private static void requestPost(String url, HashMap<String, Object> map, Handler handler, Observer<ResponseBody> observer) {
        // Values are copied into a new map, so, unlike requestGet, the caller's map is left
        // unchanged; null values are dropped here.
        Map<String, Object> params = new HashMap<>();
        String key;
        Object value;
        // 事件参数为空时防止出现NPE导致程序闪退，我们进行一下判空操作
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                key = entry.getKey();
                value = entry.getValue();
                if (value != null) {
                    params.put(key, value);
                }
            }
        }
        // Put after the copy, these overwrite any token, ln or tradeLoginId the caller passed.
        params.put("token", SharedPrefsUtil.getString("SP","token"));
        if ("system/langs".equals(url)){
            params.put("ln", "en");
        } else {
            params.put("ln", LanguageHelper.getInstance(context).getLanguageCode());
        }
        if (!url.equals("user/info")) {
            params.put("tradeLoginId", SharedPrefsUtil.getInt("SP", "tradeLoginId"));
        }
        // Only String, Boolean, Integer, Float, Double and Long values reach the form; any other
        // type is left out. Example: {page=2, flag=true} becomes page=2 and flag=true, plus the
        // added fields.
        Map<String, String> formParams = new HashMap<>();
        Set<Map.Entry<String, Object>> entries = params.entrySet();
        // 对map进行类型判断，按格式统一转换为String类型
        for (Map.Entry<String, Object> entry : entries) {
            key = entry.getKey();
            value = entry.getValue();
            if (value != null) {
                if (value instanceof String) {
                    formParams.put(key,value.toString());
                } else if (value instanceof Boolean) {
                    formParams.put(key, String.valueOf(value));
                } else if (value instanceof Integer) {
                    formParams.put(key, String.valueOf(value));
                } else if (value instanceof Float) {
                    formParams.put(key, String.valueOf(value));
                } else if (value instanceof Double) {
                    formParams.put(key, String.valueOf(value));
                } else if (value instanceof Long) {
                    formParams.put(key, String.valueOf(value));
                }
            }
        }
        if (observer == null) {
            // Handler replies are tagged with the bare path here, not the path-###-URL form used
            // by GET.
            HttpManager.initWithConfig(context,null).post(url, formParams, new ResponseObserver(url, handler));
        }else {
            HttpManager.initWithConfig(context,null).post(url, formParams, observer);
        }
    }



    /**
     * 上传文件的具体请求方法
     */
    public static void uploadParams(String url, HashMap<String, Object> map, Handler handler, Observer<ResponseBody> observer) {
        // Unlike POST, no tradeLoginId is added, and ln is the current language code even for
        // system/langs.
        Map<String, Object> params = new HashMap<>();
        String key;
        Object value;
        // 事件参数为空时防止出现NPE导致程序闪退，我们进行一下判空操作
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                key = entry.getKey();
                value = entry.getValue();
                if (value != null) {
                    params.put(key, value);
                }
            }
        }
        params.put("token", SharedPrefsUtil.getString("SP", "token"));
        params.put("ln", LanguageHelper.getInstance(context).getLanguageCode());
        Map<String, RequestBody> partParams = new HashMap<>();
        Set<Map.Entry<String, Object>> entries = params.entrySet();
        RequestBody fileBody = null;
        MultipartBody.Part filePart = null; // 新增的文件部分
        // 对map进行类型判断，按格式统一转换
        for (Map.Entry<String, Object> entry : entries) {
            key = entry.getKey();
            value = entry.getValue();
            if (value != null) {
                // Each File value becomes a part under its own key, with an image/png type and the
                // file's name. filePart holds a single part, so with several File values the one
                // iterated last is sent.
                if (value instanceof File) {
                    // 对文件类型进行处理
                    File file = (File) value;
                    if (file != null) {
                        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
                        filePart = MultipartBody.Part.createFormData(key, file.getName(), requestFile);
                        // fileBody stays null unless a File value is present; then it is an empty
                        // multipart/form-data body.
                        fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), "");
                    }
                } else {
                    // 处理普通字段
                    partParams.put(key, createTextBody(value.toString()));
                }
            }
        }
        if (observer == null) {
            HttpManager.initWithConfig(context,null).uploadWithParts(url, fileBody, partParams, filePart, new ResponseObserver(url, handler));
        }else {
            HttpManager.initWithConfig(context,null).uploadWithParts(url, fileBody, partParams, filePart, observer);
        }
    }
    // 创建普通字段的 RequestBody
    private static RequestBody createTextBody(String value) {
        // Each non-file value is sent as its toString text with a text/plain type.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }




    /**
     * 下载文件
     */
    public static void downloadFile(String url, Observer<ResponseBody> listener) {
        // Goes through RetrofitClient rather than HttpManager and adds no token or language.
        RetrofitClient.init(context,null).get(url,listener);
    }

    /**
     * 上传文件
     *
     * @param url            为请求路径
     * @param fileName       为请求到后台的Post提交中 file 的参数名字
     * @param imgs           是图片的路径（绝对路径哦）
     * @param requestHandler 结果回调
     */
    public static void uploadFiles(String url, HashMap<String, Object> map, String fileName, List<String> imgs, Handler requestHandler) {
        if (map == null) {
            map = new HashMap<>();
        }
        // One request per image, each under fileName, so that no image overwrites another.
        for (int i = 0; i < imgs.size(); i++) {
            // The caller's map is reused, and afterwards holds the last image under fileName. Each
            // pass starts a separate upload, in list order, all reporting to requestHandler; an
            // empty list sends nothing.
            map.put(fileName, new File(imgs.get(i)));
            uploadParams(url, map, requestHandler,null);
        }
    }


    /**
     * 上传文件
     *
     * @param url      为请求路径
     * @param fileName 为请求到后台的Post提交中 file 的参数名字
     * @param imgs     是图片的路径（绝对路径哦）
     * @param observer  异步回调
     */
    public static void uploadFilesObserver(String url, HashMap<String, Object> map, String fileName, List<String> imgs, Observer<ResponseBody> observer) {
        // Builds one multipart body holding every image and every field, so one request carries
        // all images. The caller's map is copied and not changed.
        Map<String, Object> params = new HashMap<>();
        String key;
        Object value;
        // 事件参数为空时防止出现NPE导致程序闪退，我们进行一下判空操作
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                key = entry.getKey();
                value = entry.getValue();
                if (value != null) {
                    params.put(key, value);
                }
            }
        }
        params.put("token", SharedPrefsUtil.getString("SP", "token"));
        params.put("ln", LanguageHelper.getInstance(context).getLanguageCode());
        Set<Map.Entry<String, Object>> entries = params.entrySet();
        Iterator<Map.Entry<String, Object>> iterator = entries.iterator();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // All image parts share the name fileName and are added before the text fields.
        for (int i = 0; i < imgs.size(); i++) {
            File file = new File(imgs.get(i));
            builder.addPart(createFilePart(fileName, file));
        }
        // Text fields use each value's toString; the added token and ln are included, but not
        // tradeLoginId.
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            // 循环添加非文件的多part体
            key = entry.getKey();
            value = entry.getValue();
            if (value != null) {
                builder.addFormDataPart(key, value.toString());
            }
        }
        // This builder has no Handler path; the reply goes straight to the observer.
        HttpManager.initWithConfig(context,null).upload(url, builder.build(), observer);
    }
    // 创建文件的 MultipartBody.Part 对象
    private static MultipartBody.Part createFilePart(String name, File file) {
        // Each file is typed multipart/form-data and keeps its own file name in the part.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData(name, file.getName(), requestFile);
    }


    /**
     * 创建文件类型的 RequestBody
     */
    private static RequestBody createFileBody(File imgPath) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), imgPath);
    }

    /**
     * 判断Json格式
     *
     * @return true或者false
     */
    public static boolean isValidJson(String json) {
        // Only a JSON object counts as valid; an array or plain text returns false after the
        // exception is printed.
        boolean isValid = true;
        try {
            new JSONObject(json);
        } catch (JSONException e) {
            System.out.println(e.toString());
            e.printStackTrace();
            isValid = false;
        }
        return isValid;
    }

    /**
     * A reply whose code is not 200 has its message shown, and true is returned.
     */
    public static boolean isRefused(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // A missing code, or a missing message when code is not 200, throws JSONException,
            // which is caught, so false is returned and nothing is shown. Example:
            // {"code":401,"message":"m"} shows m and returns true.
            if (object.getInt("code") != 200) {
                ToastUtils.show(object.getString("message"));
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 按参数的构造URL
     */
    public static String buildUrl(String path, HashMap<String, Object> map) {
        StringBuilder sb = new StringBuilder(path);
        // Example: path a/b with {x=1} gives baseUrl + a/b?x=1&. A path already holding ? gets &
        // instead, and the result always ends with ? or &.
        if (!sb.toString().contains("?")) {
            sb.append("?");
        } else {
            sb.append("&");
        }
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                // Null values, and types other than these six, are skipped and write no key,
                // unlike in requestGet.
                if (value instanceof String) {
                    sb.append(key + "=" + value + "&");
                } else if (value instanceof Boolean) {
                    sb.append(key + "=" + value + "&");
                } else if (value instanceof Integer) {
                    sb.append(key + "=" + value + "&");
                } else if (value instanceof Float) {
                    sb.append(key + "=" + value + "&");
                } else if (value instanceof Double) {
                    sb.append(key + "=" + value + "&");
                } else if (value instanceof Long) {
                    sb.append(key + "=" + value + "&");
                }
            }
        }
        return HttpManager.baseUrl + sb.toString();

    }
}
