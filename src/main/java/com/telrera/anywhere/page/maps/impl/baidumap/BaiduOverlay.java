/*
 * Wraps an SDK Overlay as a MapOverlay, forwarding the visibility query and removal directly to
 * it.
 */
package com.telrera.anywhere.page.maps.impl.baidumap;

import com.baidu.mapapi.map.Overlay;
import com.telrera.anywhere.page.models.MapOverlay;

/**
 * Desc: This class wraps baidu overlay to standard map entry
 */
class BaiduOverlay implements MapOverlay {

    private final Overlay overlay;

    BaiduOverlay(Overlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public boolean isVisible() {

        return overlay.isVisible();
    }

    @Override
    public void remove() {

        overlay.remove();
    }
}
