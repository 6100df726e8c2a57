/*
 * Base for typed HTTP requests whose whole response body is decoded straight into the subclass's
 * generic argument, with no envelope or server code check. Calls go through the HTTPServer
 * singleton: execute blocks and returns the raw string, while enqueue stores a callback that the
 * response lambda later gives a T or an error code. That lambda also dismisses the optional dialog
 * shown when the request started, and cancel dismisses it too.
 */
package com.renlara.sdk.common.network;

import android.app.Dialog;
import android.util.Log;

import com.renlara.sdk.common.network.core.HttpBasicRequest;
import com.renlara.sdk.common.network.core.ResponseHandler;
import com.renlara.sdk.common.util.JsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public abstract class BaseRequest<T> extends HttpBasicRequest {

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
     * Set only by enqueue and read through getEasyResponseHandler, which throws while it is null.
     */
    private RequestCallBack<T> requestCallBack;

    protected Dialog mDialog;


    public BaseRequest(Dialog dialog) {
        this.mDialog = dialog;
    }

    /**
     * T comes from the declaration of the class in the runtime hierarchy that directly extends
     * BaseRequest.
     */
    public Type getTType() {
        Class<?> clazz = getClass();
        // Walks up to the class that directly extends BaseRequest, e.g. Sub extends MyReq extends
        // BaseRequest<List<Item>> stops at MyReq.
        while (clazz.getSuperclass() != BaseRequest.class) {
            clazz = clazz.getSuperclass();
        }
        Type superType = clazz.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            ParameterizedType genericSuperclass = (ParameterizedType) superType;
            if (genericSuperclass.getActualTypeArguments().length != 0) {
                return genericSuperclass.getActualTypeArguments()[0];
            } else {
                // Returns null instead of throwing, so the response handler can report the missing
                // type as a failure.
                return null;
            }
        }
        // Reached by a raw extension, whose generic superclass is a plain Class.
        return null;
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
     * Status 0 or -1 gives NetWorkException, above 300 gives HttpStatusError, and everything else,
     * 300 included, is decoded.
     */
    private final ResponseHandler mResponseHandler = (statusCode, response, message) -> {
        hideDialog();
        Log.i("json", "convert:" + response);

        if (statusCode == 0 || statusCode == -1) {
            getEasyResponseHandler().onFailure(NetWorkException, message);
            return;
        }

        if (statusCode > 300) {
            getEasyResponseHandler().onFailure(HttpStatusError, message);
            return;
        }

        try {
            Type type = getTType();

            // A missing type argument is reported as HttpStatusError with the transport message,
            // not as a parse error.
            if (type == null) {
                getEasyResponseHandler().onFailure(HttpStatusError, message);
                return;
            }

            // T has to describe the entire body, envelope fields included if the server sends
            // them, because nothing is unwrapped first.
            T data = JsonUtils.fromJson(response, type);
            getEasyResponseHandler().onSuccess(data);

        } catch (Exception e) {
            // Decoding errors and exceptions thrown inside onSuccess both end here as
            // HttpRespParseError.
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

    /**
     * Exceptions from show or dismiss are not caught, so they reach the caller of execute, enqueue
     * or cancel, or escape the response handler.
     */
    private void showDialog() {
        if (mDialog == null) {
            return;
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void hideDialog() {
        if (mDialog == null) {
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
