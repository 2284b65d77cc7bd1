/*
 * Builds the app's Retrofit client over OkHttp and exposes Rx request helpers that pass through
 * retryTransformer, starting from the first stored "firstList" host plus "ajax/". On a connect or
 * timeout error, the transformer moves the static baseUrl to the next stored host and sets
 * hostOverride. The base-URL interceptor then rewrites the scheme, host and port of each later
 * request to that host. Each init call replaces the static instance, retrofit and apiService, so
 * an init method must run before create or any request helper. init and initDefault build on the
 * file client with no converter, while initWithConfig uses the cached client and a Gson converter.
 */
package com.brirorex.app_new.http;

import android.content.Context;
import android.os.Build;

import com.brirorex.app_new.bean.DomainBean;
import com.brirorex.app_new.bean.FIleResponseBody;
import com.brirorex.app_new.utils.AppInfoUtil;
import com.brirorex.app_new.utils.AppLogger;
import com.brirorex.app_new.utils.FileUtil;
import com.brirorex.app_new.utils.ListUtil;
import com.brirorex.app_new.utils.NetworkUtils;
import com.brirorex.app_new.utils.SharedPrefsUtil;
import com.brirorex.app_new.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 使用Retrofit和OkHttp实现的HttpClient
 */

public class HttpManager {

    /**
     * Used for read and connect timeouts; the write timeout uses WRITE_TIMEOUT_SECONDS.
     */
    private static final int TIMEOUT_SECONDS = 15;
    private static final int WRITE_TIMEOUT_SECONDS = 15;
    private static final int CACHE_SIZE_BYTES = 10 * 1024 * 1024;
    /**
     * Set by every init method. The retry transformer reads domains and switches hosts through it,
     * so it must be set before any retried request fails.
     */
    private static HttpManager instance;
    private static Cache responseCache;
    private static Context appContext;
    /**
     * Ends in "ajax/" whenever it is set here. If "firstList" is empty and no earlier call set it,
     * it stays null, and Retrofit.Builder.baseUrl rejects null.
     */
    public static String baseUrl;

    /**
     * Per instance and false until setDomain runs. A new instance from any init starts false
     * again, even though the static baseUrl may already point at a switched host.
     */
    private boolean hostOverride; // 标记是否覆盖了Host

    private static Retrofit retrofit;
    private static ApiService apiService;

    /**
     * Same domain-switching retry as RetrofitClient. Its counter starts at the first host and
     * moves to the next one while there is one. Callers of this transformer observe on the main
     * thread.
     */
    public ObservableTransformer retryTransformer = new ObservableTransformer() {

        @Override
        public ObservableSource apply(@io.reactivex.annotations.NonNull Observable upstream) {
            // retryWhen resubscribes to upstream each time the returned source emits an item, and
            // ends with the error when that source errors.
            return upstream.retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {


                // Starts at 0, the first stored host. A fresh counter is made each time the
                // transformer is applied, so each composed call walks the host list on its own.
                private int retryCount = 0;

                @Override
                public ObservableSource<?> apply(final Observable<Throwable> errors) throws Exception {

                    return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
                        @Override
                        public ObservableSource<?> apply(Throwable throwable) throws Exception {

                                // Only connection failures and socket timeouts switch hosts. Any
                                // other error passes straight to the observer without a retry.
                                if (throwable instanceof ConnectException || throwable instanceof SocketTimeoutException) {
                                    //重试
                                    List<DomainBean.ListBean> domains = instance.getDomains();
                                    AppLogger.debug("domanis", domains.size() + "     " + domains.get(retryCount).getDomain());

                                    // Example with three hosts: the first failure has retryCount 0
                                    // and 0+1<3, so it moves to index 1 and retries. The second
                                    // failure moves to 2. The third has 2+1>=3 and ends with the
                                    // error, so each host is tried once.
                                    if (retryCount + 1 >= domains.size()) {
                                        //全部线路连接失败
                                        return Observable.error(throwable);
                                    }
                                    retryCount++;
                                    // Updates the shared baseUrl before resubscribing, so the
                                    // base-URL interceptor rewrites the retried request to the new
                                    // host.
                                    instance.setDomain(retryCount, domains.get(retryCount), true);
                                    // The emitted value is ignored. Any item from this source
                                    // triggers the resubscription.
                                    return Observable.just(1);
                                } else {
                                    return Observable.error(throwable);
                                }

                        }
                    });
                }
            })
                    //订阅和执行Observable的时候都在子线程里面
                    .subscribeOn(Schedulers.io())
                    //观察者和订阅者都在主线程
                    .observeOn(AndroidSchedulers.mainThread());
        }

    };

    private HttpManager() {

    }

    /**
     * Replaces the shared instance and static client on each call. A null context keeps the
     * previously stored appContext.
     */
    public static HttpManager init(Context context, boolean isUpdate) {
        if (context != null) {
            appContext = context;
        }

        instance = new HttpManager(isUpdate);

        return instance;
    }

    /**
     * Same as init with true.
     */
    public static HttpManager initDefault(Context context) {
        if (context != null) {
            appContext = context;
        }

        instance = new HttpManager(true);

        return instance;
    }

    /**
     * Builds Retrofit on the file client with the Rx call adapter but no converter. Service
     * methods used this way must return types Retrofit handles without a converter, such as
     * ResponseBody.
     */
    private HttpManager(boolean isUpdate) {
        List<String> firstList = SharedPrefsUtil.getList("SP", "firstList", String.class);


        // With an empty or missing list, baseUrl keeps whatever an earlier construction or
        // setDomain left in it.
        if (!ListUtil.isEmpty(firstList)) {
            //默认从第一线路开始访问
            baseUrl = firstList.get(0) + "ajax/";
        }

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(createFileClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        apiService = create(ApiService.class);

    }


    /**
     * Reads hostOverride and baseUrl on every request, not when the client is built, so a host
     * switch applies to calls that reach the chain afterwards. Only scheme, host and port come
     * from baseUrl, while the original path and query are kept.
     */
    private Interceptor createBaseUrlInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                AppLogger.info("-----------------baseUrlInterceptor===    " + hostOverride + originalRequest.url().toString());

                // 替换基础URL的逻辑
                if (hostOverride) {
                    HttpUrl originalHttpUrl = originalRequest.url();
                    Request.Builder builder = originalRequest.newBuilder();
                    // baseUrl must parse as an http or https URL here, since HttpUrl.parse returns
                    // null otherwise.
                    HttpUrl newHost = HttpUrl.parse(baseUrl);

                    // Example: a request whose path is /ajax/user, with a baseUrl naming another
                    // host on port 8443, keeps /ajax/user and its query and is sent to that host
                    // on 8443.
                    HttpUrl newFullUrl = originalHttpUrl.newBuilder()
                            .scheme(newHost.scheme())
                            .host(newHost.host())
                            .port(newHost.port())
                            .build();

                    Request newRequest = builder.url(newFullUrl).build();
                    return chain.proceed(newRequest);
                }

                // 保持原样继续请求
                return chain.proceed(originalRequest);
            }
        };
    }

    /**
     * Disk cache of 10 * 1024 * 1024 bytes (10 MiB) in the "HttpResponseCache" folder under the
     * app cache directory. It is made once per folder and shared by every client, as OkHttp allows
     * one Cache per folder at a time.
     */
    private Cache createCache() {
        // 计算OkHttpClient请求的Cache使用
        File cacheDirectory = new File(FileUtil.getCacheDirectory(), "HttpResponseCache");
        if (responseCache == null || !responseCache.directory().equals(cacheDirectory)) {
            responseCache = new Cache(cacheDirectory, CACHE_SIZE_BYTES);
        }
        return responseCache;
    }

    /**
     * The network interceptor sits below the cache, so the Cache-Control it writes on responses
     * decides what the cache stores. It runs above the cache too, so that a request made with no
     * network is forced to the cache before the cache is asked.
     */
    private OkHttpClient createClient(final Context context, final ProgressListener progressListener) {

        // 需要缓存的客户端
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // With the FORCE_CACHE request set below, OkHttp answers from this cache or, when nothing
        // is stored, returns a 504 without touching the network.
        Cache cache = createCache();

        // 网络缓存配置
        Interceptor networkInterceptor = createNetworkInterceptor(context);
        // 日志配置
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor().setLevel(
                HttpLoggingInterceptor.Level.BODY);
        // Application interceptors run in the order added below: host rewrite first, then the
        // domain-refresh check on the rewritten URL, then the offline/cache handling.
        ClientConfigHelper clientHelper = new ClientConfigHelper(progressListener);

        // 正常请求配置
        return client
                .cache(cache)
                .addInterceptor(createBaseUrlInterceptor())
                .addInterceptor(new DomainRefreshInterceptor())
                .addInterceptor(networkInterceptor)
                .addNetworkInterceptor(networkInterceptor)
                .retryOnConnectionFailure(true)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)

                .build();
    }


    private String getUserAgent() {
        String appVersionName = AppInfoUtil.getVersionName(appContext);
        StringBuffer userAgent = new StringBuffer();

        try {
            String systemAgent = System.getProperty("http.agent");
            userAgent.append("DemoClient/" + appVersionName + " ");
            int length = systemAgent.length();
            for (int i = 0; i < length; i++) {
                char c = systemAgent.charAt(i);
                if (c > 0x1F && c < 0x7F) {
                    userAgent.append(c);
                } else {
                    userAgent.append(String.format("\\u%04x", (int) c));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A null http.agent makes length() throw after the prefix is already appended, so the
            // fallback text follows that prefix.
            String androidVersion = Build.VERSION.RELEASE;
            String androidDeviceInfo = Build.BRAND + "-" + Build.MODEL;
            userAgent.append("DemoClient/" + appVersionName + " release/" + androidVersion + " (brand/" + androidDeviceInfo
                    + ")");
        }
        return userAgent.toString();
    }

    private Interceptor createNetworkInterceptor(final Context context) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // With no network type, the request is forced to the cache, and a toast is shown
                // on every such request, on the main thread as a toast needs.
                if (NetworkUtils.DISCONNECT.equals(NetworkUtils.getNetworkTypeName(context))) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .removeHeader("User-Agent")
                            .addHeader("User-Agent", getUserAgent())
                            .build();
                    AndroidSchedulers.mainThread().scheduleDirect(() -> ToastUtils.show(context, "暂无网络"));
                } else {
                    request.newBuilder()
                            .removeHeader("User-Agent")
                            .addHeader("User-Agent", getUserAgent())
                            .addHeader("Content-Type", "application/json; charset=UTF-8")
                            .addHeader("Accept-Encoding", "gzip, deflate")
                            .addHeader("Connection", "keep-alive")

                            .addHeader("Accept", "*/*")
                            .addHeader("Cookie", "add cookies here")
                            .build();
                }
                Response originalResponse = chain.proceed(request);
                // The network type is checked again after proceed, so a change during the call
                // decides which Cache-Control the response gets.
                if (!NetworkUtils.DISCONNECT.equals(NetworkUtils.getNetworkTypeName(context))) {
                    //有网的时候读接口上的@Headers里的配置，你可以在这里进行统一的设置
                    String cacheControl = request.cacheControl().toString();
                    return originalResponse.newBuilder()
                            .removeHeader("Pragma")
                            .header("Cache-Control", cacheControl)
                            .build();
                } else {
                    return originalResponse.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + 2419200)
                            .removeHeader("Pragma")
                            .build();
                }
            }
        };
    }


    /**
     * Builds a fresh Retrofit on each call with Retrofit's default OkHttp client, so none of this
     * class's interceptors, cache or host switching apply. On Android, Retrofit delivers the
     * callback on the main thread.
     */
    public static void getStringAsync(String url, final Callback<String> callback) {
        // 创建一个定制的Retrofit实例，使用自定义的字符串转换器
        Retrofit stringRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        return new Converter<ResponseBody, String>() {
                            @Override
                            public String convert(ResponseBody value) throws IOException {
                                // Turns every response body into a String whatever the declared
                                // type. string() reads the whole body into memory and closes it.
                                return value.string();
                            }
                        };
                    }
                })
                .build();

        ApiService stringApiService = stringRetrofit.create(ApiService.class);

        // 发起请求
        stringApiService.fetchString(url).enqueue(callback);
    }


    /**
     * The only entry point that builds the cached client with a Gson converter, so service methods
     * returning model types work only after this init.
     */
    public static HttpManager initWithConfig(Context context, ProgressListener progressListener) {
        if (context != null) {
            appContext = context;
        }

        instance = new HttpManager(progressListener);

        return instance;
    }

    private HttpManager(ProgressListener progressListener) {
        List<String> firstList = SharedPrefsUtil.getList("SP", "firstList", String.class);


        if (!ListUtil.isEmpty(firstList)) {
            //默认从第一线路开始访问
            baseUrl = firstList.get(0) + "ajax/";
        }

        // retrofit must be assigned before create runs, because create reads the static field.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(createClient(appContext, progressListener))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        apiService = create(ApiService.class);

    }

    /**
     * Uses whichever Retrofit the last init built. Before any init, the field is null.
     */
    public static <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }


    /**
     * Host rewrite first, then each response body wrapped in FIleResponseBody. No cache is
     * attached, and OkHttp's default timeouts apply.
     */
    public OkHttpClient createFileClient() {

        // 正常请求配置
        return new OkHttpClient().newBuilder()
                .addInterceptor(createBaseUrlInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        return response.newBuilder()
                                .body(new FIleResponseBody(response))
                                .build();
                    }
                })

                .build();
    }


    public void get(String url, Observer<ResponseBody> observer) {
        // Errors that are not connection failures, and the last host's failure, reach the
        // observer's onError.
        apiService.fetch(url).compose(retryTransformer).subscribe(observer);
    }

    public void getData(String url, Observer<ResponseBody> observer) {
        // The final observeOn(io) follows the transformer's main-thread observeOn, so this
        // observer's callbacks run on an io thread.
        apiService.downloadStream(url).compose(retryTransformer).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(observer);
    }

    public Observable<ResponseBody> getObservable(String url) {
        // No retry and no schedulers: the caller picks the threads, and a connection error does
        // not switch hosts.
        return apiService.downloadStream(url);
    }

    public void getWithParams(String url, Map<String, String> params,
                              Observer<ResponseBody> observer) {
        apiService.fetchWithQuery(url, params).compose(retryTransformer).subscribe(observer);

    }

    public void post(String url, Map<String, String> params, Observer<ResponseBody> observer) {
        apiService.postForm(url, params).compose(retryTransformer).subscribe(observer);
    }

    public void postWithParams(String url, Map<String, String> params,
                               Observer<ResponseBody> observer) {
        apiService.fetchWithParams(url, params).compose(retryTransformer).subscribe(observer);

    }

    public void upload(String path, MultipartBody multipartBody, Observer<ResponseBody> observer) {
        // Each upload helper composes the same retry, so a timed-out upload is resubscribed and
        // its body sent again in full to the next host.
        apiService.postBody(path, multipartBody).compose(retryTransformer).subscribe(observer);
    }

    public void uploadWithPart(String path, RequestBody requestBody, MultipartBody.Part part,
                               Observer<ResponseBody> observer) {

        apiService.uploadFile(path, requestBody, part).compose(retryTransformer).subscribe(observer);
    }

    public void uploadWithParts(String path, RequestBody requestBody, Map<String, RequestBody> partMap, MultipartBody.Part part,
                                Observer<ResponseBody> observer) {

        apiService.uploadMultipart(path, requestBody, partMap, part).compose(retryTransformer).subscribe(observer);
    }

    /**
     * Re-reads "firstList" on each call and keeps the stored order, which the retry index counts
     * through.
     */
    public List<DomainBean.ListBean> getDomains() {
        List<DomainBean.ListBean> domains = new java.util.ArrayList<>();
        for (String host : SharedPrefsUtil.getList("SP", "firstList", String.class)) {
            domains.add(new DomainBean.ListBean(host));
        }
        return domains;
    }


    /**
     * index is not used. baseUrl is static and shared with DomainRefreshInterceptor's check.
     */
    public void setDomain(int index, DomainBean.ListBean domain, boolean hostOverride) {
        // A domain string d becomes d + "ajax/", and the base-URL interceptor then takes scheme,
        // host and port from it.
        this.baseUrl = domain.getDomain() + "ajax/";
        // Sets only this instance's flag, which the interceptors built by this instance read on
        // their next request.
        this.hostOverride = hostOverride;
    }

}
