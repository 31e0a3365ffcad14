/*
 * Wraps an SDK Overlay, such as the polyline returned by BaiduMapAdapter.addPolyline, and exposes
 * only its visibility and its removal.
 */
package com.telrera.anywhere.maps.impl.BaiduMap;

import com.baidu.mapapi.map.Overlay;
import com.telrera.anywhere.map.TxyOverlay;

class BaiduOverlay implements TxyOverlay
{
    private final Overlay overlay;

    BaiduOverlay(Overlay overlay)
    {
        this.overlay = overlay;
    }

    @Override
    public boolean isVisible()
    {
        return overlay.isVisible();
    }

    @Override
    public void remove()
    {
        overlay.remove();
    }
}
