/*
 * User record with two mappings. Gson reads and writes the snake_case keys given in the
 * SerializedName annotations, while Firebase Database mapping uses the field names and skips
 * unknown properties. Its fields match the cloud user model one for one, plus a syncStatus field.
 */
package com.galnerel.vournally.data.user.entity;

import com.google.firebase.database.IgnoreExtraProperties;
import com.google.gson.annotations.SerializedName;

@IgnoreExtraProperties
public class LocalUserModel {


    @SerializedName("user_uid")
    public String userUid;
    /**
     * The JSON key is user_name, not username.
     */
    @SerializedName("user_name")
    public String username;
    @SerializedName("date_of_birth")
    public String dateOfBirth;
    @SerializedName("gender")
    public int gender;
    @SerializedName("device_model")
    public String deviceModel;
    @SerializedName("app_version")
    public String appVersion;
    @SerializedName("phone_number")
    public String phoneNumber;
    @SerializedName("country")
    public String country;
    @SerializedName("subscriptionDate")
    public double subscriptionDate;

    /**
     * Serialized under email_address, so JSON that uses an email key leaves this field empty.
     */
    @SerializedName("email_address")
    public String email;
    @SerializedName("password")
    public String password;

    @SerializedName("provider_name")
    public String providerName;

    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("platform")
    public String platform;
    @SerializedName("logoUrl")
    public String logoUrl;
    @SerializedName("roleName")
    public String roleName;
    @SerializedName("provider_type")
    public int providerType;
    @SerializedName("last_time_synced")
    public String lastTimeSynced;
    @SerializedName("isActive")
    public boolean isActive;
    /**
     * The JSON key is isDeleted, although the field is named isDelete.
     */
    @SerializedName("isDeleted")
    public boolean isDelete;

    @SerializedName("sync_status")
    public String syncStatus;
}
