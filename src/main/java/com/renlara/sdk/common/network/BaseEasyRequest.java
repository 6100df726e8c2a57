/*
 * Base for typed HTTP requests whose server replies wrap a code, a message and a data payload,
 * which is decoded into the subclass's generic argument. A request runs through the HTTPServer
 * singleton in one of two ways: execute blocks and returns the raw string, and enqueue first
 * stores a callback. The response lambda hides the optional dialog, separates transport failures
 * from server failures, and gives that callback either a parsed T or an error code. cancel asks
 * HTTPServer to stop the request and hides the dialog, and can follow either kind of call.
 */
package com.renlara.sdk.common.network;

import android.app.Dialog;
import android.util.Log;

import com.renlara.sdk.common.network.core.BaseResponse;
import com.renlara.sdk.common.network.core.HttpBasicRequest;
import com.renlara.sdk.common.network.core.ResponseHandler;
import com.renlara.sdk.common.util.JsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public abstract class BaseEasyRequest<T> extends HttpBasicRequest {

    //网络请求失败码
    public static final int HttpStatusError = 100102;

    //网络请求响应 response body空
    public static final int HttpRespNull = 100103;

    //网络请求 json解析异常
    public static final int HttpRespParseError = 100104;


    //网络异常 statuscode == -1 or statuscode == 0
    public static final int NetWorkException = 100000;

    //网络请求取消
    public static final int NetWorkCancel = 100001;

    //服务器错误码 =200 才算成功
    public static final int NetWorkSuccess = 200;


    /**
     * Set only by enqueue and read through getEasyResponseHandler, so a response handled while it
     * is still null raises a RuntimeException there.
     */
    private RequestCallBack<T> requestCallBack;

    /**
     * Optional progress dialog, null to show none; shown when a request starts and dismissed when
     * execute returns, on cancel, or as the first step of handling a response.
     */
    protected Dialog mDialog;


    public BaseEasyRequest(Dialog dialog) {
        this.mDialog = dialog;
    }

    /**
     * Reads T from the runtime subclass, e.g. new BaseEasyRequest<User>(dialog) {} yields User. The
     * class hierarchy is walked up to the class that directly extends BaseEasyRequest.
     */
    public Type getTType() throws Exception {
        Class<?> clazz = getClass();
        // Climbs past intermediate subclasses, e.g. Sub extends MyReq extends
        // BaseEasyRequest<User> stops at MyReq, whose generic superclass carries the argument.
        while (clazz.getSuperclass() != BaseEasyRequest.class) {
            clazz = clazz.getSuperclass();
        }
        Type superType = clazz.getGenericSuperclass();
        if (superType instanceof ParameterizedType
                && ((ParameterizedType) superType).getActualTypeArguments().length != 0) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        } else {
            // A raw extension with no type argument gives a plain Class instead of a
            // ParameterizedType and lands here; the response handler catches this and reports
            // HttpRespParseError.
            throw new RuntimeException("ParameterizedType is null !");
        }
    }

    /**
     * 同步请求方式
     */
    public String execute() {
        showDialog();
        String result = HTTPServer.getInstance().doRequestSync(this);
        hideDialog();
        return result;
    }


    /**
     * 异步请求方式
     */
    public void enqueue(RequestCallBack<T> callBack) {
        this.requestCallBack = callBack;
        // The callback is stored before the request is handed off, so it is in place whenever the
        // response handler runs.
        showDialog();
        HTTPServer.getInstance().doRequestAsync(this);
    }

    /**
     * 只要发送过请求,不管是同步请求还是异步请求,都可以调此方法进行取消
     */
    public void cancel() {
        HTTPServer.getInstance().cancel(this);
        hideDialog();
    }

    /**
     * 是否自定义返回结果解析
     *
     * @return true:将整个响应解析为 T;  false :只将响应中的 data 解析为 T
     */
    public boolean isCustomResult() {
        return false;
    }

    /**
     * 默认成功码
     */
    public int getSuccessCode() {
        return NetWorkSuccess;
    }


    protected RequestCallBack<T> getEasyResponseHandler() {
        if (requestCallBack == null) {
            throw new RuntimeException("RequestCallBack is  null !");
        }
        return requestCallBack;
    }


    @Override
    public Map<String, String> getRequestHeaders() {
        return super.getRequestHeaders();
    }

    /**
     * Checks transport status before touching the body, and any status from 1 to 300 inclusive
     * goes on to JSON parsing.
     */
    private final ResponseHandler mResponseHandler = (statusCode, response, message) -> {
        hideDialog();
        Log.i("json", "convert:" + response);

        // 0 or -1 means no HTTP answer was obtained, so the transport message is passed on with
        // NetWorkException.
        if (statusCode == 0 || statusCode == -1) {
            getEasyResponseHandler().onFailure(NetWorkException, message);
            return;
        }

        if (statusCode > 300) {
            getEasyResponseHandler().onFailure(HttpStatusError, message);
            return;
        }

        try {
            // The body is first read as the envelope, only to get its code, message and still
            // untyped data.
            BaseResponse<?> httpResult = JsonUtils.fromJson(response, BaseResponse.class);
            if (httpResult == null) {
                getEasyResponseHandler().onFailure(HttpRespNull, "data is null");
            } else {

                // e.g. {"code":200,"data":{...}} with the default success code 200 goes on to
                // decoding, while {"code":401,"message":"x"} becomes onFailure(401, "x") and
                // passes the server's own code through.
                if (httpResult.getCode() == getSuccessCode()) {

                    Type type = getTType();

                    if (isCustomResult()) {
                        T data = JsonUtils.fromJson(response, type);
                        getEasyResponseHandler().onSuccess(data);
                    } else {
                        // The data field was already deserialized without a target type, so it is
                        // written back to JSON and parsed again into the declared T.
                        T data = JsonUtils.fromJson(JsonUtils.toJson(httpResult.getData()), type);
                        getEasyResponseHandler().onSuccess(data);
                    }

                } else {
                    getEasyResponseHandler().onFailure(
                            httpResult.getCode(), httpResult.getMessage()
                    );
                }
            }
        } catch (Exception e) {
            // Catches parse errors, the getTType exception and anything thrown inside onSuccess
            // alike, and reports all of them as HttpRespParseError with the exception text.
            e.printStackTrace();
            getEasyResponseHandler().onFailure(
                    HttpRespParseError, e.getMessage()
            );
        }
    };

    @Override
    public ResponseHandler getResponseHandler() {
        return mResponseHandler;
    }

    private void showDialog() {
        if (mDialog == null) {
            return;
        }
        // Throwables from showing or dismissing the dialog are ignored, so the request itself
        // still goes ahead.
        try {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        } catch (Throwable ignored) {
        }
    }

    private void hideDialog() {
        if (mDialog == null) {
            return;
        }
        try {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Throwable ignored) {
        }
    }
}
