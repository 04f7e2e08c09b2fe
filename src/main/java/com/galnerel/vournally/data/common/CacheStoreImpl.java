/*
 * Concrete Cache bound to a Context, adding no behaviour of its own.
 */
package com.galnerel.vournally.data.common;

import android.content.Context;

public class CacheStoreImpl extends Cache {

  public CacheStoreImpl(Context context) {
    super(context);
  }
}
