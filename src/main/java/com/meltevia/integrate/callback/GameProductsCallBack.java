/*
 * Delivers the channel's product list wrapped in a single Result object.
 */
package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.ProductBean;
import com.renlara.sdk.common.callback.Result;

import java.util.List;

/**
 * The channel's product list.
 */
public interface GameProductsCallBack {
    void onComplete(Result<List<ProductBean>> result);
}
