/*
 * Retrofit interface declaring two multipart POST endpoints, each sending two file parts and
 * returning an Observable of a result wrapper that RxResultHelper can unwrap. The relative paths
 * resolve against the base URL of whatever Retrofit instance creates it.
 */
package com.yf.module_basetool.http.request;

import com.yf.module_bean.publicbean.SignStatusBean;
import com.yf.module_bean.publicbean.UploadVideoBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface HttpApi2 {

    /**
     * 大人脸比对-上传视频
     */
    @Multipart
    @POST("uploadWillFaceVideo")
    Observable<BaseHttpResultBean<UploadVideoBean>> uploadWillFaceVideo(@Part MultipartBody.Part file1,
                                                                        @Part MultipartBody.Part file2);
    /**
     *  快易电子签-审核结果
     */
    @POST("uploadWishCheckSign")
    @Multipart
    Observable<BaseHttpResultBean<SignStatusBean>> uploadWishCheckSign(@Part MultipartBody.Part file1,
                                                       @Part MultipartBody.Part file2);
}
