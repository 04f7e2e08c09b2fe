/*
 * Gson shape of a country-code list response: a result code, a message and the country_codes
 * array, each item holding a name, an area code and a code.
 */
package com.galnerel.vournally.data.user.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CountryCodeModel {

    @SerializedName("rc")
    public int rc;

    @SerializedName("message")
    public String message;

    @SerializedName("country_codes")
    public ArrayList<CountryCode> mCountryCodes;

    public class CountryCode {
        @SerializedName("name")
        public String name;
        @SerializedName("area_code")
        public String areaCode;
        @SerializedName("code")
        public String code;
    }
}
