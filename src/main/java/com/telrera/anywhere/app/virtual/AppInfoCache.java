/*
 * Keeps a process-wide map from package name to InstalledAppItem, built on first request and
 * reused afterward. get checks the map under its lock and otherwise loads and stores the item,
 * while getAsync runs the same lookup on the shared task runner and hands the result to a
 * listener.
 */
package com.telrera.anywhere.app.virtual;

import com.elrozo.virtual.client.e.h;
import com.elrozo.virtual.remote.InstalledAppInfo;
import com.telrera.anywhere.App;
import com.telrera.anywhere.abs.ui.UiUtils;
import com.telrera.anywhere.common.Listener;
import com.telrera.anywhere.page.models.InstalledAppItem;

import java.util.HashMap;
import java.util.Map;

public class AppInfoCache {
    private static final AppInfoCache INSTANCE = new AppInfoCache();

    private final Map<String, InstalledAppItem> cache = new HashMap<>();

    public static AppInfoCache getInstance() {
        return INSTANCE;
    }

    private InstalledAppItem getOrLoad(String pkg) throws Exception {
        return get(pkg);
    }

    /**
     * Only non-null results are stored, so a package with no InstalledAppInfo is looked up again
     * on every call and keeps yielding null.
     */
    private InstalledAppItem loadAndCache(String pkg) {
        InstalledAppInfo info = h.h().v(pkg, 0);
        if (info != null) {
            InstalledAppItem item = new InstalledAppItem(App.getInstance(), info);
            synchronized (cache) {
                cache.put(pkg, item);
            }
            return item;
        } else {
            return null;
        }
    }

    /**
     * The lock stays held while loading, so concurrent calls, even for different packages, wait
     * for one another; the synchronized block in loadAndCache re-enters the same lock.
     */
    public InstalledAppItem get(String pkg) {
        synchronized (cache) {
            InstalledAppItem item = cache.get(pkg);
            if (item != null) {
                return item;
            }
            return loadAndCache(pkg);
        }
    }

    /**
     * Only the done callback is wired, so the listener receives the item or null, and an exception
     * thrown by the task never reaches it.
     */
    public void getAsync(String pkg, Listener<InstalledAppItem> listener) {
        UiUtils.getSharedTaskRunner()
            .submit(() -> getOrLoad(pkg))
            .done(listener::accept);
    }

}
