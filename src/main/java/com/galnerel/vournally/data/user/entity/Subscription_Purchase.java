/*
 * Firebase Database record of one store purchase by a user: the item sku, purchase time, token,
 * signature, order id and auto-renew flag.
 */
package com.galnerel.vournally.data.user.entity;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class Subscription_Purchase {
    public String userUid;
    public String username;
    public String sku;
    public long purchaseTime;
    public String purchaseToken;
    public String signature;
    public boolean isAutoRenewing;
    public String orderId;

}
