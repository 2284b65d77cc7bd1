/*
 * A second client with the same domain switching as HttpManager, but with its own static baseUrl,
 * instance and Retrofit. The constructor starts from the first stored host plus "ajax/". Each
 * request goes through the host rewrite, the domain-refresh check and a wrapper that puts each
 * response body in FIleResponseBody. retryTransformer moves to the next stored host on connect or
 * timeout errors and resubscribes. The rewrite interceptor reads baseUrl and hostOverride at
 * request time, so the switch reaches the retried call. init must run before get or create.
 */
package com.brirorex.app_new.http;

import android.content.Context;

import com.brirorex.app_new.bean.DomainBean;
import com.brirorex.app_new.bean.FIleResponseBody;
import com.brirorex.app_new.utils.AppLogger;
import com.brirorex.app_new.utils.ListUtil;
import com.brirorex.app_new.utils.SharedPrefsUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 使用Retrofit和OkHttp实现的HttpClient
 */

public class RetrofitClient {

    private static final int TIMEOUT_SECONDS = 15;
    private static final int DEFAULT_TIMEOUT_SECONDS = 15;
    private static final int CACHE_SIZE_BYTES = 10 * 1024 * 1024;
    private static RetrofitClient instance;
    private static Context appContext;
    /**
     * Separate from HttpManager.baseUrl, so a host switch here leaves that one unchanged.
     */
    public static String baseUrl;

    /**
     * Per instance, so each init starts again without the override.
     */
    private boolean hostOverride; // 标记是否覆盖了Host

    private static Retrofit retrofit;
    private static ApiService apiService;

    public ObservableTransformer retryTransformer = new ObservableTransformer() {

        @Override
        public ObservableSource apply(@io.reactivex.annotations.NonNull Observable upstream) {
            return upstream.retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {


                // The counter lives in the retryWhen function, so each composed subscription keeps
                // its own count. It is incremented before use, so the first switch picks the
                // domain at index 1.
                private int retryCount = 0;

                @Override
                public ObservableSource<?> apply(final Observable<Throwable> errors) throws Exception {

                    return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
                        @Override
                        public ObservableSource<?> apply(Throwable throwable) throws Exception {

                            if (throwable instanceof ConnectException || throwable instanceof SocketTimeoutException) {
                                //重试
                                List<DomainBean.ListBean> domains = instance.getDomains();
                                AppLogger.debug("domanis", domains.size() + "     " + domains.get(retryCount).getDomain());

                                // Example with two hosts: the first failure moves to index 1 and
                                // retries. The second has 1+1>=2 and passes the error on.
                                if (retryCount + 1 >= domains.size()) {
                                    //全部线路连接失败
                                    return Observable.error(throwable);
                                }
                                retryCount++;
                                // baseUrl changes before resubscribing, so the retried request is
                                // rewritten to the new host.
                                instance.setDomain(retryCount, domains.get(retryCount), true);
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

    /**
     * Builds with no converter, so ApiService methods used through this client must return types
     * Retrofit handles without one, such as ResponseBody.
     */
    private RetrofitClient() {
        List<String> firstList = SharedPrefsUtil.getList("SP", "firstList", String.class);


        // Each stored host ends with "/", so "ajax/" is appended here and in setDomain alike.
        if (!ListUtil.isEmpty(firstList)) {
            //默认从第一线路开始访问
            baseUrl = firstList.get(0) + "ajax/";
        }

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(createClient(appContext, null))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // Set before create, so instance refers to this object as soon as construction ends. init
        // then assigns the same object again.
        instance = this;
        apiService = create(ApiService.class);

    }


    /**
     * Replaces instance, Retrofit and apiService on each call. A null context keeps the earlier
     * one.
     */
    public static RetrofitClient init(Context context, ProgressListener progressListener) {
        if (context != null) {
            appContext = context;
        }

        instance = new RetrofitClient();

        return instance;
    }


    /**
     * Same rule as HttpManager's: only scheme, host and port change, and path and query stay as
     * requested.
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
                    HttpUrl newHost = HttpUrl.parse(baseUrl);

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
     * Uses the Retrofit from the last init. Before any init, the field is null.
     */
    public static <T> T create(final Class<T> service) {


        return retrofit.create(service);

    }


    /**
     * Has no cache and no offline handling, and all three timeouts are 15 seconds. The
     * domain-refresh check sees the URL after the host rewrite.
     */
    private OkHttpClient createClient(final Context context, final ProgressListener progressListener) {

        OkHttpClient.Builder client = new OkHttpClient.Builder();

        // 日志配置
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor().setLevel(
                HttpLoggingInterceptor.Level.BODY);
        ClientConfigHelper clientHelper = new ClientConfigHelper(progressListener);

        // 正常请求配置
        return client
                .addInterceptor(createBaseUrlInterceptor())
                .addInterceptor(new DomainRefreshInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The wrapped response passes back out through DomainRefreshInterceptor
                        // and then the host rewrite.
                        Response response = chain.proceed(chain.request());
                        return response.newBuilder()
                                .body(new FIleResponseBody(response))
                                .build();
                    }
                })
                .retryOnConnectionFailure(true)
                .readTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .connectTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)

                .build();
    }

    /**
     * Has no host rewrite, so requests on this client stay on their original host after setDomain.
     */
    public OkHttpClient createFileClient() {

        // 正常请求配置
        return new OkHttpClient().newBuilder()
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


    /**
     * Re-reads "firstList" on each call. The retry index counts through this stored order.
     */
    public List<DomainBean.ListBean> getDomains() {
        List<DomainBean.ListBean> domains = new java.util.ArrayList<>();
        for (String host : SharedPrefsUtil.getList("SP", "firstList", String.class)) {
            domains.add(new DomainBean.ListBean(host));
        }
        return domains;
    }


    /**
     * index is not used. baseUrl is static, so the switch applies to every request built afterwards.
     */
    public void setDomain(int index, DomainBean.ListBean domain, boolean hostOverride) {
        // A domain string d becomes d + "ajax/".
        this.baseUrl = domain.getDomain() + "ajax/";
        this.hostOverride = hostOverride;
    }

    public void get(String url, Observer<ResponseBody> observer) {
        // The final observeOn(io) follows the transformer's main-thread observeOn, so the observer
        // runs on an io thread. Retry on connection errors still applies.
        apiService.downloadStream(url).compose(retryTransformer).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(observer);
    }


}
