/*
 * Decorates a Retrofit CallAdapter: the wrapped adapter turns each Call into a stream, then the
 * transformer function post-processes that stream before Retrofit hands it to the caller.
 */
package cn.bravonix.housemoving.http.base;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * 对Retrofit的CallAdapter进行包装
 */

public class CallAdapterFactory<R, W> implements CallAdapter<R, W> {

    private CallAdapter<R, W> adapter;
    private Function<W, W> transformer;

    private CallAdapterFactory(@NonNull CallAdapter<R, W> adapter, @NonNull Function<W, W> transformer) {
        this.adapter = adapter;
        this.transformer = transformer;
    }

    public static <R, W> CallAdapterFactory<R, W> wrap(@NonNull CallAdapter<R, W> adapter, @NonNull Function<W, W> transformer) {
        return new CallAdapterFactory<>(adapter, transformer);
    }

    @Override
    public Type responseType() {
        return adapter.responseType();
    }

    @Override
    public W adapt(Call<R> call) {
        W w = adapter.adapt(call);
        try {
            // If the transformer throws, the trace is printed and the untransformed stream from
            // the wrapped adapter is returned instead.
            w = transformer.apply(w);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return w;
    }

}
