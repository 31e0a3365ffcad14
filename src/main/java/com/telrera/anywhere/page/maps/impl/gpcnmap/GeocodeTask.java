/*
 * Runs address searches on one background thread and hands their results to a SearchCallback on
 * the main thread. search() stores the requested address, cancels any unfinished GeocodeFuture and
 * submits a new one that wraps a GeocodeCallable. When a future finishes, done() checks that the
 * shared address field still matches the address the future was built for, turns the list into an
 * PlaceSearchResult and posts it through the main-thread Handler. cancel() shuts the executor down and
 * clears callback and handler, so search() must not be called after it.
 */
package com.telrera.anywhere.page.maps.impl.gpcnmap;

import android.os.Handler;
import android.os.Looper;

import com.telrera.anywhere.map.base.MapSearch;
import com.telrera.anywhere.pay.order.PlaceSearchResult;
import com.telrera.anywhere.pay.order.PlaceSearchQuery;
import com.telrera.anywhere.pay.order.FoundPlace;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class GeocodeTask extends MapSearch {
    private static final String GEOCODE_URL = "https://maps.google.cn/maps/api/geocode/json?address=%s";
    private SearchCallback callback;
    /**
     * With one worker thread, submitted searches run one after another in submission order; once
     * cancel calls shutdown(), any further submit is rejected with RejectedExecutionException.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so onSearchResult runs on the UI thread whichever thread finished
     * the future.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * just for 地址搜索
     */
    private String address;
    /**
     * The most recently submitted future, kept so that a new search or cancel can cancel it while
     * it is still running.
     */
    private GeocodeFuture pendingTask;

    private String buildGeocodeUrl(String address) {
        String url = null;
        try {
            url = String.format(Locale.getDefault(), GEOCODE_URL, URLEncoder.encode(address, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }

    @Override
    public void cancel() {
        if (pendingTask != null && !pendingTask.isDone()) {
            pendingTask.cancel(true);
            pendingTask = null;
        }
        executor.shutdown();
        this.callback=null;
        handler=null;
    }

    @Override
    public void search(PlaceSearchQuery option) {
        if (pendingTask != null && !pendingTask.isDone())
            pendingTask.cancel(true);
        // Stored after the cancel, which clears the address field.
        address = option.keyword;
        // The future copies the address from the callable so done() can later compare it with the
        // shared address field.
        pendingTask = new GeocodeFuture(new GeocodeCallable(option.keyword));
        executor.submit(pendingTask);
    }

    @Override
    public void setCallback(SearchCallback callback) {
        this.callback = callback;
    }

    private class GeocodeCallable implements Callable<List<FoundPlace>> {
        private final String address;

        private GeocodeCallable(String address) {
            this.address = address;
        }

        @Override
        public List<FoundPlace> call() throws Exception {
            return null;
        }
    }

    private class GeocodeFuture extends FutureTask<List<FoundPlace>> {
        private final String address;

        private GeocodeFuture(GeocodeCallable callable) {
            super(callable);
            address = callable.address;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // 清空当前搜索地址，使 done() 不再回调
            GeocodeTask.this.address = "";
            return super.cancel(mayInterruptIfRunning);
        }

        /**
         * FutureTask calls this on the thread that completes or cancels the task; a result is
         * posted only if the task was not cancelled, the address still matches and a callback is
         * set.
         */
        @Override
        protected void done() {
            if (isCancelled())
                return;
            if (GeocodeTask.this.address.equals(this.address)) {
                if (callback != null) {
                    List<FoundPlace> tmp = null;
                    // Any failure from get() leaves tmp null, which is handled the same way as an
                    // empty result.
                    try {
                        tmp = get();
                    } catch (InterruptedException
                            | ExecutionException
                            | CancellationException ignored) {

                    }
                    final PlaceSearchResult result = new PlaceSearchResult();
                    if (null != tmp && !tmp.isEmpty()) {
                        result.status = PlaceSearchResult.STATUS_FOUND;
                        // Copied into a new list so the book does not share the list returned by
                        // the callable.
                        result.places = new ArrayList<>(tmp.size());
                        result.places.addAll(tmp);
                    } else {
                        result.status = PlaceSearchResult.STATUS_NOT_FOUND;
                    }
                    // cancel may clear handler and callback on the main thread meanwhile.
                    final Handler main = handler;
                    if (main != null)
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null)
                                    callback.onSearchResult(result);
                            }
                        });
                }
            }
        }
    }
}
