/*
 * Converts points between WGS-84 (earth), GCJ-02 (mars) and Baidu coordinates. Forward GCJ-02
 * shifts are computed here from the transformLat and transformLng series, while conversions into
 * Baidu coordinates go through the Baidu SDK's CoordinateConverter. Reverse conversions start from
 * the estimate 2·p − shift(p). baiduToEarth and baiduToMars then run that estimate forward through
 * the SDK once and subtract the error. All methods are static and keep no state.
 */
package com.telrera.anywhere.map.coord;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.telrera.anywhere.bean.LatLngPair;
import com.telrera.anywhere.maps.model.latlng.TxyBaiDuLatLng;
import com.telrera.anywhere.maps.model.latlng.TxyEarthLatLng;
import com.telrera.anywhere.maps.model.latlng.TxyMarsLatLng;

public class CoordinateTransform {
    private static final String TAG = "CoordinateSystemUtils";
    /**
     * Plain static doubles used by every formula below. The semi-major axis and eccentricity
     * squared define the ellipsoid that turns the series output into degree offsets.
     */
    private static double PI = 3.14159265358979324;
    private static double SEMI_MAJOR_AXIS = 6378245.0; // 长半径a=6378245
    private static double ECCENTRICITY_SQUARED = 0.00669342162296594323; // 偏心率平方

    /**
     * 把百度坐标系转为地球坐标系
     *
     * @param earthLat 百度坐标纬度
     * @param earthLng 百度坐标经度
     * @return 地球坐标
     */
    public static TxyEarthLatLng baiduToEarth(double earthLat, double earthLng) {
        // Builds a first earth guess by undoing the Baidu rotation and then the GCJ-02 shift. The
        // SDK maps that guess forward as GPS, and the gap between its output and the input is
        // subtracted from the guess. Example: if the input is (30.0, 120.0) and the forward image
        // lands at (30.0001, 120.0002), the guess moves by (−0.0001, −0.0002).
        LatLngPair latLngPair = inverseBaiduShift(earthLat, earthLng);

        // 近似的原始GPS坐标
        LatLng sourceLatLng = new LatLng(latLngPair.lat, latLngPair.lng);
        // 原始GPS坐标转百度坐标工具
        CoordinateConverter converter1 = new CoordinateConverter();

        // 原始GPS转百度
        LatLng desLatLng = converter1.from(CoordinateConverter.CoordType.GPS).coord(sourceLatLng).convert();

        double dLat = desLatLng.latitude - earthLat;
        double dLng = desLatLng.longitude - earthLng;

        return new TxyEarthLatLng(latLngPair.lat - dLat, latLngPair.lng - dLng);
    }

    /**
     * 把百度坐标系转为火星坐标系
     *
     * @param lat 百度坐标纬度
     * @param lng 百度坐标经度
     * @return 火星坐标
     */
    public static TxyMarsLatLng baiduToMars(double lat, double lng) {

        // Treats the input as a Baidu point. The same rotation as applyBaiduShift gives a first
        // mars estimate, which is then corrected by how far the SDK's COMMON-to-Baidu image of
        // that estimate lands from the input.
        double x = lng - 0.0065;
        double y = lat - 0.0060;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI);
        double marsLongitude = z * Math.cos(theta);
        double marsLatitude = z * Math.sin(theta);
        LatLng sourceLatLng = new LatLng(marsLatitude, marsLongitude);

        LatLng desLatLng = new CoordinateConverter().from(CoordinateConverter.CoordType.COMMON).coord(sourceLatLng).convert();
        double dLat = desLatLng.latitude - lat;
        double dLng = desLatLng.longitude - lng;
        return new TxyMarsLatLng(marsLatitude - dLat, marsLongitude - dLng);
    }

    /**
     * 去除百度偏移，得到火星坐标
     *
     * @param mlat lat
     * @param mlng lng
     * @return 火星坐标
     */
    private static LatLngPair applyBaiduShift(double mlat, double mlng) {
        // Subtracts fixed offsets, shrinks the radius and turns the angle by small sine and cosine
        // terms, then converts back from polar form to get the mars-side point.
        double x = mlng - 0.0065;
        double y = mlat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI);
        double marsLongitude = z * Math.cos(theta);
        double marsLatitude = z * Math.sin(theta);
        return new LatLngPair(marsLatitude, marsLongitude);
    }

    // 百度坐标 → 火星坐标 → 近似地球坐标
    private static LatLngPair inverseBaiduShift(double mlat, double mlng) {
        // The order matters: the GCJ-02 inverse must act on the mars point, not on the
        // Baidu-offset input.
        LatLngPair latLngPair = applyBaiduShift(mlat, mlng);
        return inverseGcjShift(latLngPair.lat, latLngPair.lng);
    }


    public static TxyBaiDuLatLng earthToBaidu(double latitude, double longitude) {
        LatLng sourceLatLng = new LatLng(latitude, longitude);
        CoordinateConverter converter = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS);
        LatLng desLatLng = converter.coord(sourceLatLng).convert();
        return new TxyBaiDuLatLng(desLatLng.latitude, desLatLng.longitude);
    }

    /**
     * 判断坐标是否在中国范围外
     */
    public static boolean isOutOfChina(double lat, double lng) {
        // 粗略判断：中国经度范围72.004°E ~ 137.8347°E，纬度范围0.8293°N ~ 55.8271°N
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /**
     * 坐标转换：WGS-84 → GCJ-02
     *
     * @param lat WGS-84纬度
     * @param lng WGS-84经度
     * @return GCJ-02坐标
     */
    public static TxyMarsLatLng wgsToGcj(double lat, double lng) {
        if (isOutOfChina(lat, lng)) {
            return new TxyMarsLatLng(lat, lng);
        }
        return toMars(lat, lng);
    }


    /**
     * 逆向GCJ-02偏移（一次近似）
     */
    private static LatLngPair inverseGcjShift(double gcjLat, double gcjLng) {
        // 对GCJ-02坐标再做一次正向偏移
        LatLngPair shiftPair = gcjShift(gcjLat, gcjLng);

        // 1. 正向偏移后的坐标
        double dLat = shiftPair.lat;
        double dLng = shiftPair.lng;

        // 2. 以 2 * gcj - shift(gcj) 近似原坐标
        double wgsLat = gcjLat * 2.0 - dLat;
        // If shift(g) = g + d and the shift near the unknown original is about d, the original is
        // about g − d = 2g − shift(g).
        double wgsLng = gcjLng * 2.0 - dLng;

        return new LatLngPair(wgsLat, wgsLng);
    }

    public static TxyBaiDuLatLng marsToBaidu(double latitude, double longitude) {
        LatLng sourceLatLng = new LatLng(latitude, longitude);
        CoordinateConverter converter = new CoordinateConverter().from(CoordinateConverter.CoordType.COMMON);
        LatLng desLatLng = converter.coord(sourceLatLng).convert();
        return new TxyBaiDuLatLng(desLatLng.latitude, desLatLng.longitude);
    }

    /**
     * 把火星坐标系转为地球坐标系。
     *
     * @param lat 火星坐标纬度
     * @param lng 火星坐标经度
     * @return 原始GPS坐标
     */
    public static TxyEarthLatLng marsToEarth(double lat, double lng) {
        // Single-step estimate through inverseGcjShift, without the SDK refinement that
        // baiduToEarth adds.
        return toEarth(lat, lng);
    }

    /**
     * 地球坐标加上 GCJ-02 偏移，境外坐标原样返回
     */
    private static LatLngPair gcjShift(double glat, double glng) {
        // Points outside the isOutOfChina box come back unchanged, so for latitude 60
        // inverseGcjShift yields 2·60 − 60 = 60. Longitude exactly 72.004 counts as inside, since
        // the comparisons are strict.
        if (CoordinateTransform.isOutOfChina(glat, glng)) {
            return new LatLngPair(glat, glng);
        }

        // At longitude 105 and latitude 35, x and y are 0, transformLat returns −100 and
        // transformLng returns 300. The shift there is therefore southward in latitude and
        // eastward in longitude.
        double x = glng - 105.0;
        double y = glat - 35.0;

        // 纬度
        double dLat = transformLat(x, y);
        // 经度
        double dLng = transformLng(x, y);

        // 纬度转为弧度
        double radLat = glat / 180 * PI;

        double magic = Math.sin(radLat);
        magic = 1 - ECCENTRICITY_SQUARED * magic * magic;
        double sqrtMagic = Math.sqrt(magic);

        // Turns the series output into degrees, scaled by 180/π. The latitude part divides by the
        // meridian radius a(1−e²)/magic^1.5, and the longitude part by the parallel radius
        // a/√magic·cos(lat).
        dLat = (dLat * 180) / ((SEMI_MAJOR_AXIS * (1.0 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * PI);
        dLng = (dLng * 180) / (SEMI_MAJOR_AXIS / sqrtMagic * Math.cos(radLat) * PI);
        return new LatLngPair(glat + dLat, glng + dLng);
    }


    /**
     * A quadratic in x and y plus a √|x| term and three sine groups scaled by 2/3. Every
     * F-suffixed literal is a whole number exact in float, so promotion to double does not change
     * the result.
     */
    private static double transformLat(double x, double y) {
        double ret = -100.0F + 2.0F * x + 3.0F * y + 0.2 * y * y + 0.1 * x * y
                + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0F * Math.sin(6.0F * x * PI) + 20.0F * Math.sin(2.0F * x * PI)) * 2.0F / 3.0F;
        ret += (20.0F * Math.sin(y * PI) + 40.0F * Math.sin(y / 3.0F * PI)) * 2.0F / 3.0F;
        ret += (160.0F * Math.sin(y / 12.0F * PI) + 320 * Math.sin(y * PI / 30.0F)) * 2.0F / 3.0F;
        return ret;
    }

    /**
     * Same layout as transformLat, with different coefficients, and its last two sine groups use x
     * where transformLat uses y.
     */
    private static double transformLng(double x, double y) {
        double ret = 300.0F + x + 2.0F * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0F * Math.sin(6.0F * x * PI) + 20.0F * Math.sin(2.0F * x * PI)) * 2.0F / 3.0F;
        ret += (20.0F * Math.sin(x * PI) + 40.0F * Math.sin(x / 3.0F * PI)) * 2.0F / 3.0F;
        ret += (150.0F * Math.sin(x / 12.0F * PI) + 300.0F * Math.sin(x / 30.0F * PI)) * 2.0F / 3.0F;
        return ret;
    }


    /**
     * marsToEarth reaches inverseGcjShift through this method and pairToEarth, which only wrap the
     * result.
     */
    private static TxyEarthLatLng toEarth(double glat, double mlng) {
        // 逆向计算偏移量（需通过反向推导）
        return pairToEarth(glat, mlng);
    }

    //地球坐标系 --> 火星坐标系
    private static TxyMarsLatLng toMars(double lat, double lng) {
        return shiftToMars(lat, lng);
    }


    /**
     * Same formula as gcjShift but without the isOutOfChina check, which wgsToGcj makes first.
     */
    private static TxyMarsLatLng shiftToMars(double gpslat, double gpslng) {
        double x = gpslng - 105.0F;
        double y = gpslat - 35.0F;

        // 纬度
        double dLat = transformLat(x, y);
        // 经度
        double dLng = transformLng(x, y);
        // 纬度转换为弧度
        double radLat = gpslat / 180.0F * PI;
        double magic = Math.sin(radLat);
        magic = 1 - ECCENTRICITY_SQUARED * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // 按子午圈和卯酉圈曲率半径换算成经纬度偏移
        dLat = (dLat * 180.0) / ((SEMI_MAJOR_AXIS * (1 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * PI);
        dLng = (dLng * 180.0) / (SEMI_MAJOR_AXIS / sqrtMagic * Math.cos(radLat) * PI);
        return new TxyMarsLatLng(gpslat + dLat, gpslng + dLng);
    }

    private static TxyEarthLatLng pairToEarth(double glat, double mlng) {
        // 逆向计算偏移量（需通过反向推导）
        LatLngPair latLngPair = inverseGcjShift(glat, mlng);
        return new TxyEarthLatLng(latLngPair.lat, latLngPair.lng);
    }

}
