/*
 * Plugs into Retrofit as a call adapter factory that lets RxJava2's own factory build each
 * adapter. For Observable, Flowable and Single return types it wraps that adapter so the stream
 * subscribes on the IO scheduler and delivers on the Android main thread. The wrapped stream
 * optionally maps each item through the transformer and routes errors into HttpErrorHandler.
 * NetworkApi creates one per Retrofit through create, passing its subclass's transformer, and
 * CallAdapterFactory.wrap applies the stream function once per adapted call. Other return types
 * keep the plain RxJava2 adapter.
 */
package cn.bravonix.housemoving.http.base;

import cn.bravonix.housemoving.http.errorhandler.HttpErrorHandler;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 *将数据进行RxJava线程切换操作
 *将retrofit抛出的异常 做统一处理
 */

public final class BravoNixRxJava2CallAdapterFactory extends CallAdapter.Factory {


    /**
     * RxJava2's standard factory does the actual Call-to-stream adaptation; this class only
     * decorates its result.
     */
    private CallAdapter.Factory delegateFactory;

    /**
     * Item mapper applied after the thread switch; when it is null the map step is skipped and
     * only errors are handled.
     */
    Function transformer;

    private BravoNixRxJava2CallAdapterFactory(Function transformer) {
        this.transformer = transformer;
        delegateFactory = RxJava2CallAdapterFactory.create();
    }

    public static BravoNixRxJava2CallAdapterFactory create(Function transformer) {
        return new BravoNixRxJava2CallAdapterFactory(transformer);
    }

    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
        // The delegate is asked first so that RxJava2's own rules decide which return types are
        // supported.
        CallAdapter delegate = delegateFactory.get(returnType, annotations, retrofit);
        Class rawType = CallAdapter.Factory.getRawType(returnType);

        // A null delegate means RxJava2 does not handle this return type, and returning null lets
        // Retrofit try the next registered factory.
        if (delegate == null) {
            return delegate;
        }

        if (rawType == Observable.class) {
            return CallAdapterFactory.wrap(delegate, new Function<Observable<?>, Observable<?>>() {
                @Override
                public Observable<?> apply(@NonNull Observable<?> observable) throws Exception {
                    Observable<?> observableTransformer = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    // The error handler is attached after map, so exceptions thrown by the
                    // transformer are also routed into HttpErrorHandler.
                    if (transformer != null)
                        return observableTransformer.map(transformer).onErrorResumeNext(new HttpErrorHandler());
                    else
                        return observableTransformer.onErrorResumeNext(new HttpErrorHandler());
                }

            });
        } else if (rawType == Flowable.class) {
            return CallAdapterFactory.wrap(delegate, new Function<Flowable<?>, Flowable<?>>() {
                @Override
                public Flowable<?> apply(@NonNull Flowable<?> flowable) throws Exception {
                    Flowable<?> flowableTransformer = flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    if (transformer != null)
                        return flowableTransformer.map(transformer).onErrorResumeNext(new HttpErrorHandler());
                    else
                        return flowableTransformer.onErrorResumeNext(new HttpErrorHandler());
                }
            });
        } else if (rawType == Single.class) {
            return CallAdapterFactory.wrap(delegate, new Function<Single<?>, Single<?>>() {
                @Override
                public Single<?> apply(@NonNull Single<?> single) throws Exception {
                    Single<?> singleTransformer = single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    if (transformer != null)
                        return singleTransformer.map(transformer).onErrorResumeNext(new HttpErrorHandler());
                    else
                        return singleTransformer.onErrorResumeNext(new HttpErrorHandler());
                }
            });
        } else {
            // Types such as Completable or Maybe get the unwrapped delegate, so no scheduler
            // switch and no error handling are added.
            return delegate;
        }
    }
}
