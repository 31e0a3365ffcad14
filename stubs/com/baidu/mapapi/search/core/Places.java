/*
 * Stand-in for the Baidu search SDK, which no registry serves: a small table of real places (name, city, address, GCJ-02 coordinates), written from public facts, that its searches and reverse geocoding read.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Places {

    private static final Object[][] TABLE = {
            {"天安门广场", "北京市", "北京市东城区东长安街", "东长安街", 39.9087, 116.3975},
            {"故宫博物院", "北京市", "北京市东城区景山前街4号", "景山前街", 39.9163, 116.3972},
            {"王府井大街", "北京市", "北京市东城区王府井大街", "王府井大街", 39.9149, 116.4110},
            {"北京西站", "北京市", "北京市丰台区莲花池东路118号", "莲花池东路", 39.8949, 116.3214},
            {"北京大学", "北京市", "北京市海淀区颐和园路5号", "颐和园路", 39.9929, 116.3104},
            {"清华大学", "北京市", "北京市海淀区双清路30号", "双清路", 40.0000, 116.3267},
            {"外滩", "上海市", "上海市黄浦区中山东一路", "中山东一路", 31.2400, 121.4900},
            {"东方明珠广播电视塔", "上海市", "上海市浦东新区世纪大道1号", "世纪大道", 31.2397, 121.4998},
            {"人民广场", "上海市", "上海市黄浦区人民大道", "人民大道", 31.2317, 121.4726},
            {"上海虹桥站", "上海市", "上海市闵行区申贵路1500号", "申贵路", 31.1949, 121.3203},
            {"复旦大学", "上海市", "上海市杨浦区邯郸路220号", "邯郸路", 31.2989, 121.5030},
            {"广州塔", "广州市", "广州市海珠区阅江西路222号", "阅江西路", 23.1066, 113.3245},
            {"广州南站", "广州市", "广州市番禺区石壁街道", "石壁街道", 22.9890, 113.2692},
            {"中山大学", "广州市", "广州市海珠区新港西路135号", "新港西路", 23.0960, 113.2985},
            {"深圳北站", "深圳市", "深圳市龙华区致远中路28号", "致远中路", 22.6094, 114.0290},
            {"世界之窗", "深圳市", "深圳市南山区深南大道9037号", "深南大道", 22.5366, 113.9734},
            {"西湖", "杭州市", "杭州市西湖区龙井路1号", "龙井路", 30.2460, 120.1500},
            {"杭州东站", "杭州市", "杭州市上城区天城路1号", "天城路", 30.2908, 120.2128},
            {"浙江大学", "杭州市", "杭州市西湖区余杭塘路866号", "余杭塘路", 30.3066, 120.0840},
            {"天府广场", "成都市", "成都市青羊区人民南路一段", "人民南路", 30.6574, 104.0658},
            {"成都东站", "成都市", "成都市成华区邛崃山路333号", "邛崃山路", 30.6302, 104.1413},
            {"黄鹤楼", "武汉市", "武汉市武昌区蛇山西山坡特1号", "蛇山", 30.5446, 114.3022},
            {"武汉大学", "武汉市", "武汉市武昌区八一路299号", "八一路", 30.5360, 114.3650},
            {"钟楼", "西安市", "西安市碑林区东大街与西大街交汇处", "东大街", 34.2610, 108.9468},
            {"大雁塔", "西安市", "西安市雁塔区雁塔路", "雁塔路", 34.2190, 108.9642},
            {"夫子庙", "南京市", "南京市秦淮区贡院街", "贡院街", 32.0205, 118.7884},
            {"南京南站", "南京市", "南京市雨花台区玉兰路98号", "玉兰路", 31.9701, 118.7977},
    };

    private Places() {
    }

    /** Every place whose name holds the keyword, in the city when one is given. */
    public static List<PoiInfo> find(String keyword, String city) {
        List<PoiInfo> found = new ArrayList<>();
        for (Object[] row : TABLE) {
            if (((String) row[0]).contains(keyword) && (city == null || sameCity(city, (String) row[1]))) {
                found.add(info(row));
            }
        }
        return found;
    }

    /** The place nearest the point. */
    public static Object[] nearest(LatLng point) {
        Object[] best = TABLE[0];
        double bestDistance = Double.MAX_VALUE;
        for (Object[] row : TABLE) {
            double dLat = (double) row[4] - point.latitude;
            double dLng = ((double) row[5] - point.longitude) * Math.cos(Math.toRadians(point.latitude));
            if (dLat * dLat + dLng * dLng < bestDistance) {
                bestDistance = dLat * dLat + dLng * dLng;
                best = row;
            }
        }
        return best;
    }

    private static boolean sameCity(String asked, String city) {
        return city.startsWith(asked) || asked.startsWith(city);
    }

    private static PoiInfo info(Object[] row) {
        PoiInfo info = new PoiInfo();
        info.name = (String) row[0];
        info.city = (String) row[1];
        info.address = (String) row[2];
        info.location = new LatLng((double) row[4], (double) row[5]);
        return info;
    }
}
