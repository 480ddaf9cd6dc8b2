/*
 * A Retrofit service interface with four endpoints, each returning a Call of ProductDetail that
 * must be executed or enqueued before any request is sent. The POST methods send their parameters
 * as form-encoded body fields, and the GET request has no parameters.
 */
package com.evnelia.nba.drawer.network;

import com.evnelia.nba.drawer.modal.ProductDetail;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiInterface {

    @GET("Webservice/mainCategorylist")
    Call<ProductDetail> getInbox();

    @FormUrlEncoded
    @POST("Webservice/categorylist")
    Call<ProductDetail> doSubcategory(@Field("cat_id") String cat_id);

    @FormUrlEncoded
    @POST("Webservice/gifimagelist")
    Call<ProductDetail> doGifImage(@Field("cat_id") String cat_id,
                                   @Field("offset") String offset);

    @FormUrlEncoded
    @POST("Webservice/usergame")
    Call<ProductDetail> doMyGame(@Field("user_id") String user_id);


}
