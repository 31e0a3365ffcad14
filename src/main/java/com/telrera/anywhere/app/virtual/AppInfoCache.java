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

    private InstalledAppItem loadAndCache(String pkg) {
        InstalledAppInfo ii = h.h().v(pkg, 0);
        if (ii != null) {
            InstalledAppItem ret = new InstalledAppItem(App.getInstance(), ii);
            synchronized (cache) {
                cache.put(pkg, ret);
            }
            return ret;
        } else {
            return null;
        }
    }

    public InstalledAppItem get(String pkg) {
        synchronized (cache) {
            InstalledAppItem ret = cache.get(pkg);
            if (ret != null) {
                return ret;
            }
            return loadAndCache(pkg);
        }
    }

    public void getAsync(String pkg, Listener<InstalledAppItem> listener) {
        UiUtils.getSharedTaskRunner()
            .submit(() -> getOrLoad(pkg))
            .done(listener::accept);
    }

}
