/*
 * Keeps saved routes in the route table as one row per point, where every row of a route shares a
 * timestamp that acts as the route's id and also carries the nickname and that point's address.
 * insertRecord writes rows one at a time, queryRecords reads them newest first, and readRecords
 * folds consecutive rows with one timestamp into a CollectionRoute. The matching methods load all
 * routes and compare points in order after DecimalUtils.roundTo7Digits, which insertRecord also
 * applies before storing.
 */
package com.telrera.anywhere.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telrera.anywhere.bean.MovePositionBean;
import com.telrera.anywhere.bean.collection.CollectionRoute;
import com.telrera.anywhere.maps.model.latlng.TxyAutoLatLng;
import com.telrera.anywhere.util.DecimalUtils;

import java.util.ArrayList;
import java.util.List;

public class RouteHistoryDao extends BaseDao{

	private static final String TABLE_NAME = "route";

	
	/**
	 * A null database is ignored; all routes are loaded only to learn whether any rows exist, and
	 * both statements run only then.
	 */
	public static void clearAll(SQLiteDatabase db) {
		if(db==null) return;
		List<CollectionRoute> routes = queryRecords(db, null, null);	
		if(routes.size()>0){
			//清空一个表中所有的记录
			db.execSQL("delete from " + TABLE_NAME);
			//将自增的ID重置为0
			db.execSQL("update sqlite_sequence SET seq = 0 WHERE name = '" + TABLE_NAME + "'");
		}
	}
	
	/**
	 * 通过读取数据库里查询的数据变为对象 ，方便使用
	 */
	@SuppressLint("Range")
	private static List<CollectionRoute> readRecords(Cursor cursor) {
		// Grouping relies on the rows of one route being adjacent, which the timestamp ordering in
		// queryRecords provides.
		List<CollectionRoute> list = new ArrayList<CollectionRoute>();
		long preTimestamp = 0;
		CollectionRoute route = new CollectionRoute();
		while (cursor != null && cursor.moveToNext()) {
			long currentTimestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
			// A new timestamp opens a new route titled from its first row's nickname; timestamps
			// 9, 9, 5 give two routes, holding two points and one point.
			if (preTimestamp != currentTimestamp) {
				route = new CollectionRoute();
				route.title = cursor.getString(cursor.getColumnIndex("nickname"));
				route.id = currentTimestamp;
				list.add(route);
				preTimestamp = currentTimestamp;
			}					
			// Every row, the opening one included, adds both an address and a point, so labels and
			// points stay index-aligned.
			route.labels.add(cursor.getString(cursor.getColumnIndex("address")));
			TxyAutoLatLng point = new TxyAutoLatLng(cursor.getDouble(cursor.getColumnIndex("latitude")), 
					cursor.getDouble(cursor.getColumnIndex("longitude")));
			route.points.add(point);	
		}
		// The cursor is closed here, so callers must not reuse it; a null cursor yields an empty
		// list.
		if (cursor != null) {
			cursor.close();
		}
		return list;
	}

	/**
	 * 通过时间戳删除一条历史记录
	 * @param db 
	 * @param timestamp 需要删除的历史记录的时间戳
	 */
	public static void deleteByTimestamp(SQLiteDatabase db, String timestamp){
		// db.delete第一个参数是表名，第二个参数表示WHERE语句，第三个参数表示占位符参数
		delete(db, TABLE_NAME, "timestamp = ?", new String[]{timestamp});

	}


	/**
	 * 按条件查询路线表中的记录
	 * @param db
	 */
	public static List<CollectionRoute> queryRecords(SQLiteDatabase db, String selection, String[] selectionArgs){

		// db.query()参数中第一个字段table表示表名，
		// 第二个字段columns表示要查询的列所有名称集，
		// 第三个字段selection表示WHERE之后的条件语句，可以使用占位符
		// 第四个字段selectionArgs表示WHERE语句中占位符的值，
		// 第五个字段groupBy表示分组列名
		// 第六个字段having表示分组条件
		// 第七个字段orderBy表示排序列名
		// 第八个字段limit表示分页查询的限制
		Cursor cursor = query(db, TABLE_NAME,null, selection, selectionArgs, null, null, "timestamp desc", null);
		return readRecords(cursor);
	}

	/**
	 * 插入一条历史记录
	 * @param db
	 * @param latitude
	 * @param longitude
	 * @param address
	 * @param nickname
	 * @param timestamp 传入一个时间戳，唯一标识一条路线
	 */
	public static void insertRecord(SQLiteDatabase db, double latitude, double longitude, String address, String nickname, long timestamp){
		// One row is one point; a route of n points needs n calls sharing one timestamp and
		// nickname.
		ContentValues cv = new ContentValues(5);
		cv.put("latitude",  DecimalUtils.roundTo7Digits(latitude));
		cv.put("longitude",  DecimalUtils.roundTo7Digits(longitude));
		cv.put("address",  address);
		cv.put("nickname",  nickname);	
		cv.put("timestamp",  timestamp);

		insert(db, TABLE_NAME, cv);
	}


	/**
	 * 判断数据库中是否 已存在相同的路线，逐个判断点的经纬度是否一致
	 * @param db 
	 * @param tempRoutes 待比较的路线列表
	 */
	public static boolean hasMatchingRoute(SQLiteDatabase db, List<CollectionRoute> tempRoutes) {		
		List<CollectionRoute> existedRoutes = queryRecords(db,null,null);
		for (CollectionRoute existedRoute : existedRoutes) {
			for (CollectionRoute tempRoute : tempRoutes) {
				int size = existedRoute.points.size();
				// Routes of different length cannot match and are skipped before any point is
				// compared.
				if (existedRoute.points.size() != tempRoute.points.size()) {
					continue;
				}
				List<TxyAutoLatLng> pointList1 = existedRoute.points;
				List<TxyAutoLatLng> pointList2 = tempRoute.points;
				for (int i = 0; i < size; i++) {
					TxyAutoLatLng point1 = pointList1.get(i);
					TxyAutoLatLng point2 = pointList2.get(i);
					double lat1 = DecimalUtils.roundTo7Digits(point1.latitude);
					double lng1 = DecimalUtils.roundTo7Digits(point1.longitude);
					double lat2 = DecimalUtils.roundTo7Digits(point2.latitude);
					double lng2 = DecimalUtils.roundTo7Digits(point2.longitude);
					if (lat1 != lat2 || lng1 != lng2) {
						break;
					}
					// A match needs every point equal in order, so [A,B] matches [A,B] but not
					// [B,A]; a route with no points never reaches this test.
					if (i == size-1) return true;
				}
			}
		}
		return false;
	}

	/**
	 *  判断数据库中是否 已存在相同的路线，逐个判断 list 和 entry 的点每个经度和纬度是否一致 
	 * @param db
	 * @param newPoints 待添加的路线点集
	 */
	public static boolean hasMatchingPositions(SQLiteDatabase db, List<MovePositionBean> newPoints) {		
		List<CollectionRoute> existedRoutes = queryRecords(db,null,null);
		for (CollectionRoute existedRoute : existedRoutes) {
			// Same rule as hasMatchingRoute, compared against one list of MovePositionBean points.
			if (existedRoute.points.size()!=newPoints.size()) { // 点数不同
				continue;
			}
			List<TxyAutoLatLng> pointList1 = existedRoute.points;
			List<MovePositionBean> pointList2 = newPoints;
			for (int i = 0; i < pointList1.size(); i++) {
				TxyAutoLatLng point1 = pointList1.get(i);
				MovePositionBean point2 = pointList2.get(i);
				double lat1 = DecimalUtils.roundTo7Digits(point1.latitude);
				double lng1 = DecimalUtils.roundTo7Digits(point1.longitude);
				double lat2 = DecimalUtils.roundTo7Digits(point2.latitude);
				double lng2 = DecimalUtils.roundTo7Digits(point2.longitude);
				if (lat1 != lat2 || lng1 != lng2) {
					break;
				}
				// Empty lists never match, because the loop body never runs.
				if (i == pointList1.size()-1) return true;
			}
		}
		return false;
	}
	

	/**
	 * 更新路线昵称
	 * @param db
	 * @param nickname
	 * @param timeStamp
	 */
	public static void updateNickname(SQLiteDatabase db, String nickname,  String timeStamp) {
		ContentValues cv = new ContentValues(1);
		cv.put("nickname",  nickname);
		// The where clause matches every row with this timestamp, so all points of the route take
		// the new nickname.
		db.updateWithOnConflict(TABLE_NAME, cv, "timestamp=?", new String[]{timeStamp}, SQLiteDatabase.CONFLICT_REPLACE);
	}

}
