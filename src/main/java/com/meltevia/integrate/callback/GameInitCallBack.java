/*
 * Reports init success or failure, and passes on the channel's extra info and local goods as
 * strings.
 */
package com.meltevia.integrate.callback;

/**
 * Result of the SDK's init, and what the channel passes at start.
 */
public interface GameInitCallBack {
    void initSuccess();

    void initFail(int code, String msg);

    void exInfoBack(String exInfo);

    void localGoodsCallback(String localGoods);
}
