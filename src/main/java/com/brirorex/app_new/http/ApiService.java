package com.brirorex.app_new.http;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 网络接口
 */
public interface ApiService {

    // ==================================================================================
    // 文件相关
    // ==================================================================================

    /**
     * GET获取文件流（用于下载）
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadStream(@Url String url);

    /**
     * 上传文件（Part 方式）
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadParts(@Url String url, @PartMap Map<String, RequestBody> params);

    /**
     * 上传单个文件（带描述）
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(@Url String url, @Part("description") RequestBody description, @Part MultipartBody.Part file);

    /**
     * 上传单个文件 + 参数（Call）
     */
    @Multipart
    @POST
    Call<ResponseBody> uploadFileCall(@Url String url, @Part("description") RequestBody description, @Part MultipartBody.Part file);

    /**
     * 上传单个文件 + 参数
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadMultipart(@Url String url, @Part("description") RequestBody description,
                                              @PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    /**
     * 请求带文件流 + 参数
     */
    @POST
    Observable<ResponseBody> postBody(@Url String url, @Body MultipartBody body);

    // ==================================================================================
    // GET 请求
    // ==================================================================================

    /**
     * GET 请求（Call 模式）
     */
    @GET
    Call<ResponseBody> fetchCall(@Url String url);

    /**
     * GET 请求（String 模式）
     */
    @GET
    Call<String> fetchString(@Url String url);

    /**
     * GET 请求（RxJava 模式）
     */
    @GET
    Observable<ResponseBody> fetch(@Url String url);

    /**
     * GET 请求带查询参数（RxJava 模式）
     */
    @GET
    Observable<ResponseBody> fetchWithQuery(@Url String url, @QueryMap Map<String, String> params);

    /**
     * GET 请求带查询参数（RxJava 模式）
     */
    @GET
    Observable<ResponseBody> fetchWithParams(@Url String url, @QueryMap Map<String, String> params);

    // ==================================================================================
    // POST 请求
    // ==================================================================================

    /**
     * POST 请求带 Form 表单（RxJava 模式）
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postForm(@Url String url, @FieldMap Map<String, String> params);
}
