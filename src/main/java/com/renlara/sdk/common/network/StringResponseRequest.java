/*
 * Base for HTTP requests whose caller wants the response body as a raw string, with no JSON
 * decoding. execute runs synchronously through the HTTPServer singleton and returns the body,
 * while enqueue stores a string callback that the response lambda calls after dismissing the
 * optional dialog. Outcomes are told apart only by HTTP status, and cancel asks HTTPServer to stop
 * the request and then hides the dialog.
 */
package com.renlara.sdk.common.network;

import android.app.Dialog;
import android.util.Log;

import com.renlara.sdk.common.network.core.HttpBasicRequest;
import com.renlara.sdk.common.network.core.ResponseHandler;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public abstract class StringResponseRequest extends HttpBasicRequest {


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
     * Set only by enqueue; getEasyResponseHandler throws a RuntimeException while it is null, so
     * responses need enqueue to have run first.
     */
    private RequestCallBack<String> requestCallBack;

    /**
     * Optional dialog, null to show none; shown when a request starts and hidden on completion or
     * cancel.
     */
    protected Dialog mDialog;


    public StringResponseRequest(Dialog dialog) {
        this.mDialog = dialog;
    }

    /**
     * Looks only at the runtime class itself: the first type argument of the first interface it
     * directly implements, or failing that of its generic superclass, and null when that
     * superclass has no arguments.
     */
    public Type getTType() {
        Type[] genericInterfaces = getClass().getGenericInterfaces();
        if (genericInterfaces.length > 0) {
            ParameterizedType parameterizedType = (ParameterizedType) genericInterfaces[0];
            return parameterizedType.getActualTypeArguments()[0];
        } else {
            ParameterizedType genericSuperclass = (ParameterizedType) getClass().getGenericSuperclass();
            if (genericSuperclass != null && genericSuperclass.getActualTypeArguments().length != 0) {
                return genericSuperclass.getActualTypeArguments()[0];
            } else {
                return null;
            }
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
    public void enqueue(RequestCallBack<String> callBack) {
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


    protected RequestCallBack<String> getEasyResponseHandler() {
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
     * Status 0 or -1 gives NetWorkException with the transport message, and above 300 gives
     * HttpStatusError.
     */
    private final ResponseHandler mStringResponseHandler = (statusCode, response, message) -> {
        hideDialog();
        Log.i("json", "convert:" + response);
        if (statusCode == 0 || statusCode == -1) {
            getEasyResponseHandler().onFailure(NetWorkException, message);
            return;
        }

        if (statusCode > 300) {
            getEasyResponseHandler().onFailure(HttpStatusError, message);
        } else {
            // Any other status, 300 included, passes the body through untouched, with no envelope
            // or getSuccessCode check, so an error code inside the body still arrives as
            // onSuccess.
            getEasyResponseHandler().onSuccess(response);
        }
    };

    @Override
    public ResponseHandler getResponseHandler() {
        return mStringResponseHandler;
    }

    /**
     * Show and dismiss are not wrapped, so dialog exceptions propagate to whichever call triggered
     * them.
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
