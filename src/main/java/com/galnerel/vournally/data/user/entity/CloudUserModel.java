/*
 * Plain data holder for a user's profile, device and sign-in details as read from and written to
 * the Firebase Realtime Database. Its public fields are mapped by name, and database properties
 * with no matching field are ignored instead of failing the read.
 */
package com.galnerel.vournally.data.user.entity;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class CloudUserModel {


    public String userUid;
    public String username;
    public String dateOfBirth;
    public int gender;
    public String deviceModel;
    public String appVersion;
    public String phoneNumber;
    public String country;
    public double subscriptionDate;

    public String email;
    public String password;

    public String providerName;

    public String deviceId;
    public String platform;
    public String logoUrl;

    public String roleName;
    public int providerType;

    public String lastTimeSynced;
    public boolean isActive;
    public boolean isDelete;

}
