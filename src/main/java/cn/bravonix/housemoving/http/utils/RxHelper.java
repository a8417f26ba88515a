/*
 * Builds RxJava transformers that subscribe on the IO scheduler, deliver results on the Android
 * main thread and end the stream when a lifecycle owner reaches a given event. composeWithActivity
 * goes through takeUntilDestroy, which binds to DESTROY only for the three Rx activity base types
 * it checks. The fragment variants bind to DESTROY_VIEW.
 */
package cn.bravonix.housemoving.http.utils;

import android.content.Context;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.RxActivity;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {


    /**
     * 若 Context 是 Rx 生命周期 Activity，则在其销毁时终止订阅
     */
    private static <T> ObservableSource<T> takeUntilDestroy(Context Context, Observable<T> observable) {
        // The checks run in this order; a Context matching none of the three types falls through,
        // and the observable is returned with no lifecycle binding.
        if (Context instanceof RxActivity) {
            return observable.compose(((RxActivity) Context).bindUntilEvent(ActivityEvent.DESTROY));
        }

        if (Context instanceof RxFragmentActivity) {
            return observable.compose(((RxFragmentActivity) Context).bindUntilEvent(ActivityEvent.DESTROY));
        }

        if (Context instanceof RxAppCompatActivity) {
            return observable.compose(((RxAppCompatActivity) Context).bindUntilEvent(ActivityEvent.DESTROY));
        }

        return observable;
    }


    /**
     * 和Activity 取消绑定
     */
    public static <T> ObservableTransformer<T, T> composeWithActivity(Context Context) {
        // Thread switching is applied first, so the lifecycle binding wraps the already scheduled
        // stream; with a plain Context only the thread switching remains.
        return observable -> takeUntilDestroy(Context, observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()));

    }


    /**
     * 和dialogFragment 取消绑定
     */
    public static <T> ObservableTransformer<T, T> composeWithDialogFragment(RxDialogFragment fragment) {
        // Binding to DESTROY_VIEW rather than DESTROY ends the stream when the fragment's view is
        // torn down, even if the fragment instance itself survives.
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }

    /**
     * 和fragment 取消绑定
     */
    public static <T> ObservableTransformer<T, T> composeWithFragment(RxFragment fragment) {
        // Same chain as the dialog variant, for a plain RxFragment.
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }






}
