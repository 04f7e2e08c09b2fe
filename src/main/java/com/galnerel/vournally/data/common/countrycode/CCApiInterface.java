/*
 * Retrofit service with one GET call to the relative path json, parsed as MyCountryCodeModel.
 */
package com.galnerel.vournally.data.common.countrycode;

import com.galnerel.vournally.data.user.entity.MyCountryCodeModel;

import retrofit2.Call;
import retrofit2.http.GET;

public interface CCApiInterface {
    @GET("json")
    Call<MyCountryCodeModel> getCountryCode();
}
