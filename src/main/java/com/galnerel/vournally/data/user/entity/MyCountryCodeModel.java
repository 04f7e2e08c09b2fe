package com.galnerel.vournally.data.user.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the country-code lookup (CCApiInterface.getCountryCode).
 */
public class MyCountryCodeModel {

    @SerializedName("country")
    public String country;

    @SerializedName("countryCode")
    public String countryCode;
}
