/*
 * Turns each API envelope into one callback. onNext picks success or failure from the response,
 * and onError maps transport and parse exceptions through HttpErrorHandler. onComplete or onError
 * then calls onFinish once. Failures always carry a ResponseThrowable whose code is the server
 * code or a handler code, and the message is never null on the server path. The login-expired path
 * finds the top activity itself, so subclasses need not pass a context.
 */
package cn.bravonix.housemoving.http.observer;

import android.app.Activity;
import android.content.Context;

import cn.bravonix.housemoving.http.beans.BaseResponse;
import cn.bravonix.housemoving.http.errorhandler.HttpErrorHandler;
import cn.bravonix.housemoving.newlevel.network.CodeUtils;
import cn.bravonix.housemoving.newlevel.utils.BravoNixActivityManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one BravoNixService call. Code 0 delivers data to onSuccess; any other code, or a
 * network/parse error, goes to onFailure with a message to show. Code 300 (login expired) also
 * starts the logout flow of CodeUtils. onFinish runs last, after either.
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    public abstract void onSuccess(T t);

    /**
     * errorMsg is the text to show; e is a ResponseThrowable on every path of this class.
     */
    public abstract void onFailure(Throwable e, String errorMsg);

    /**
     * Runs after onSuccess or onFailure. Does nothing unless overridden.
     */
    public void onFinish() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // A null answer is reported as a parse error with the handler's PARSE_ERROR code.
        if (response == null) {
            onFailure(new HttpErrorHandler.ResponseThrowable(null, HttpErrorHandler.PARSE_ERROR, "解析错误"), "解析错误");
            return;
        }
        if (response.isSuccess()) {
            onSuccess(response.getData());
        } else {
            // A null message becomes "" so callbacks never receive null.
            String msg = response.getMsg() == null ? "" : response.getMsg();
            onFailure(new HttpErrorHandler.ResponseThrowable(null, response.getCode(), msg), msg);
            // The screen's onFailure runs first, then the logout flow starts with the same code
            // and message.
            if (response.getCode() == BaseResponse.CODE_LOGIN_EXPIRED) {
                new CodeUtils(getContext()).handleLoginExpired(response.getCode(), msg);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        HttpErrorHandler.ResponseThrowable error = HttpErrorHandler.handleException(e);
        onFailure(error, error.getMessage());
        // Only onError and onComplete call onFinish, so it runs once per call, after the last
        // onNext.
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    /**
     * The screen on top, from which the login page is opened; null when no screen is showing, which
     * CodeUtils takes as nothing to do.
     */
    private static Context getContext() {
        Activity activity = BravoNixActivityManager.getInstance().getCurrentActivity();
        // A finishing activity is not returned, so the login page is never started from a closing
        // screen.
        if (activity != null && !activity.isFinishing()) {
            return activity;
        }
        return null;
    }
}
