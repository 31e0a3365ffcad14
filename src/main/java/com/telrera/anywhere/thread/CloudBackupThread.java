/*
 * Runs one cloud sync of the saved positions and routes on its own thread, chosen by the type
 * given to the constructor: upload the local tables, or fetch the server copy and either replace
 * or merge it into the local tables. run dispatches to uploadData or fetchRemoteData, and the
 * fetch hands a decoded snapshot to overwriteSnapshot or mergeSnapshot through a SyncDataCallback.
 * Progress is reported as integer step codes through notifyStep, which always delivers them on the
 * main thread. Byte progress goes to the upload and download listeners, which should be set,
 * together with the step listener, before start().
 */
package com.telrera.anywhere.thread;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.telrera.anywhere.bean.collection.CollectionPosition;
import com.telrera.anywhere.bean.collection.CollectionRoute;
import com.telrera.anywhere.bean.collection.XCollectionPositionBean;
import com.telrera.anywhere.bean.collection.XCollectionRouteBean;
import com.telrera.anywhere.database.CollectionDao;
import com.telrera.anywhere.database.RouteHistoryDao;
import com.telrera.anywhere.database2.DatabaseManager;
import com.telrera.anywhere.network.api.FavoriteListRequest;
import com.telrera.anywhere.network.api.UpFavoriteRequest;
import com.telrera.anywhere.net.http.HttpUtils;
import com.telrera.anywhere.net.http.BaseNetTask;
import com.telrera.anywhere.net.http.StringResponseListener;
import com.telrera.anywhere.net.http.TaskDispatcher;
import com.telrera.anywhere.page.activity.CloudBackupActivity;
import com.telrera.anywhere.page.models.UserInfo;
import com.telrera.anywhere.util.AesUtils;
import com.telrera.anywhere.util.PrefsUtil;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudBackupThread extends Thread {
	private static final String TAG = "CloudBackupThread";
	private static final int REQUEST_CODE_RESTORE = 123;
	private static final int REQUEST_CODE_BACKUP = 122;
	/**
	 * Values for the type argument; run does nothing for any other value.
	 */
	public static final int TYPE_UPLOAD = 1;
	public static final	int TYPE_RESTORE_OVERWRITE = 2;
	public static final int TYPE_RESTORE_MERGE = 3;

	/**
	 * Upload progress: done is true when the bytes written equal the body's content length.
	 */
	public interface UploadProgressListener {
		void onProgress(long currentBytes,long contentLength, boolean done);
	}
	/**
	 * Download progress: done is true only on the read that finds the body exhausted.
	 */
	public interface DownloadProgressListener {
		void onProgress(long currentBytes,long contentLength, boolean done);
	}
	/**
	 * Receives the step codes passed to notifyStep, always on the main thread.
	 */
	public interface SyncStepListener {
		void onStep(int step);
	}
	/**
	 * Built in the constructor with a network interceptor that wraps every response body in
	 * DownloadResponseBody.
	 */
	private OkHttpClient httpClient;
	/**
	 * The interceptor reads this field each time a response arrives, so a listener set after
	 * construction still takes effect.
	 */
	private DownloadProgressListener downloadListener;
	private SyncStepListener stepListener;
	private UploadProgressListener uploadListener;
	private Context context;
	private UserInfo user;
	/**
	 * One of the TYPE_ constants, fixed at construction and read once by run.
	 */
	private int type;
	/**
	 * Carries the decoded server snapshot from fetchRemoteData to the overwrite or merge step.
	 */
	private interface SyncDataCallback {
		void onSnapshot(CollectionSnapshot data);
	}

	public CloudBackupThread(Context context, UserInfo user, int type) {
		this.context = context;
		this.user = user;
		this.type = type;
		initHttpClient();
	}

	/**
	 * Adds server data to the local tables without removing anything, reporting step 7 at the
	 * start and step 9 at the end.
	 */
	private void mergeSnapshot(CollectionSnapshot data) {
		notifyStep(CloudBackupActivity.STATE_MERGING);
		SQLiteDatabase db= DatabaseManager.acquire();
		List<CollectionPosition> positions=data.positions;
		List<CollectionRoute> routes=data.routes;
		if(positions!=null) {
			for (CollectionPosition position : positions) {
				// Positions without coordinates are skipped here, unlike in overwriteSnapshot,
				// which inserts every position.
				if(position.latLng==null) continue;
				// A per-position duplicate check, so running a merge twice does not add copies.
				if (!CollectionDao.containsPosition(db, position)) {
					CollectionDao.saveItem(db, position);
				}
			}
		}
		if(routes!=null) {
			for (CollectionRoute route : routes) {
				// A per-route duplicate check, so a route already stored is skipped alone.
				if (RouteHistoryDao.hasMatchingRoute(db, Collections.singletonList(route))) continue;
				// Each route is stored as one record per point; labels is indexed in step with
				// points, so it must hold at least as many entries or get(i) throws.
				for (int i = 0, len = route.points.size(); i < len; i++) {
					RouteHistoryDao.insertRecord(db, route.points.get(i).latitude, route.points.get(i).longitude,
							route.labels.get(i), route.title, route.id);
				}
			}
		}
		notifyStep(CloudBackupActivity.STATE_MERGE_SUCCESS);
		DatabaseManager.release(db);
	}

	/**
	 * Replaces the local tables with the snapshot, reporting step 6 before and step 8 after the
	 * database is released.
	 */
	private void overwriteSnapshot(CollectionSnapshot data) {
		notifyStep(CloudBackupActivity.STATE_OVERWRITING);
		SQLiteDatabase db= DatabaseManager.acquire();
		// Both tables are cleared before any insert, so null or empty lists in the snapshot leave
		// them empty.
		CollectionDao.clear(db);
		RouteHistoryDao.clearAll(db);
		List<CollectionPosition> positions=data.positions;
		List<CollectionRoute> routes=data.routes;
		if(positions!=null) {
			for (CollectionPosition position : positions) {
				CollectionDao.saveItem(db, position);
			}
		}
		if(routes!=null) {
			for(CollectionRoute route:routes){
				for(int i=0,len=route.points.size();i<len;i++){
					RouteHistoryDao.insertRecord(db,route.points.get(i).latitude,route.points.get(i).longitude,
							route.labels.get(i),route.title,route.id);
				}
			}
		}
		DatabaseManager.release(db);
		notifyStep(CloudBackupActivity.STATE_REPLACE_SUCCESS);
	}
	/**
	 * Requests the user's saved list from the server and, on success, decodes it into a snapshot
	 * for the callback. The request body carries only user_name and token. A response is accepted
	 * only when code is 200; its data field is decrypted with AesUtils.decryptPkcs7, parsed as
	 * JSON, and its favorite_list object converted through XMultiCollection. Any other code, a
	 * failed request or any decoding error reports step 12 and stops there.
	 */
	private void fetchRemoteData(UserInfo user, SyncDataCallback callback) {
		notifyStep(CloudBackupActivity.STATE_DOWNLOADING);
		JSONObject uploadObject = new JSONObject();
		try {
			uploadObject.put("user_name", user.userName);
			uploadObject.put("token", user.token);
			uploadObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		BaseNetTask downloadTask = new FavoriteListRequest(new StringResponseListener() {
			@Override
			public void onFailure(BaseNetTask task, Exception e) {
				notifyStep(CloudBackupActivity.STATE_DOWNLOAD_FAIL);
				e.printStackTrace();
			}

			@Override
			public void onSuccess(BaseNetTask task, String result, long requestTime) {
				int version;
				JSONObject object;
				try {
					JSONObject respObj = new JSONObject(result);
					if(respObj.getInt("code")!=200){
						notifyStep(CloudBackupActivity.STATE_DOWNLOAD_FAIL);
						return;
					}
					byte[] decodeBytes = respObj.getString("data").getBytes();
					String key = BaseNetTask.AES_KEY;
					String iv = BaseNetTask.AES_IV;
					String data = AesUtils.decryptPkcs7(key, iv, decodeBytes);
					JSONObject content = new JSONObject(data);
					// A missing version reads as 0, which still passes the version >= 0 check
					// below.
					version = content.optInt("version");
					object = content.getJSONObject("favorite_list");
					object.toString();
				} catch (Throwable e) {
					notifyStep(CloudBackupActivity.STATE_DOWNLOAD_FAIL);
					e.printStackTrace();
					return;
				}
				// Only a negative version skips conversion; then the callback is never called and
				// no further step is reported.
				if (version >= 0) {
					XMultiCollection xMultiCollection=parseCollection(object.toString());
					CollectionSnapshot snapshot = new CollectionSnapshot();
					snapshot.positions = new ArrayList<>();
					// Gson leaves absent fields null, so p and r must both be present in the
					// favorite_list JSON for these loops.
					for(XCollectionPositionBean xPosition:xMultiCollection.p){
						CollectionPosition position=XCollectionPositionBean.x2c(xPosition);
						snapshot.positions.add(position);
					}
					snapshot.routes = new ArrayList<>();
					for(XCollectionRouteBean xRoute:xMultiCollection.r){
						CollectionRoute route=XCollectionRouteBean.x2c(xRoute);
						snapshot.routes.add(route);
					}
					callback.onSnapshot(snapshot);
				}
			}
		}, uploadObject.toString());
		TaskDispatcher.getInstance().execute(downloadTask);
	}
	/**
	 * The interceptor leaves requests unchanged and swaps each response body for a
	 * DownloadResponseBody, so any response read through httpClient reports download progress.
	 */
	private void initHttpClient() {
		final Interceptor loggingInterceptor = new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws IOException {
				Request request = chain.request();
				Response response = chain.proceed(request);
				return response.newBuilder().body(
						new DownloadResponseBody(response.body(),downloadListener)
				).build();
			}
		};
		httpClient = new OkHttpClient
				.Builder()
				.addNetworkInterceptor(loggingInterceptor)
				.build();
	}
	/**
	 * Maps the favorite_list JSON onto XMultiCollection with Gson, reporting step 4, the same code
	 * fetchRemoteData sends when it starts.
	 */
	private XMultiCollection parseCollection(String collectionJson){
		notifyStep(CloudBackupActivity.STATE_PARSING);
		Gson gson = new Gson();
		return  gson.fromJson(collectionJson, XMultiCollection.class);
	}
	/**
	 * Delivers a step code on the main thread: it calls the listener directly when already there,
	 * otherwise it posts to a Handler on the main Looper, so from a worker thread the listener
	 * runs later, not before notifyStep returns.
	 */
	private	void notifyStep(final int step){
		boolean isMainThread= Looper.getMainLooper().getThread()==Thread.currentThread();
		if(isMainThread) {
			stepListener.onStep(step);
		}else {
			Handler mainHandler = new Handler(Looper.getMainLooper());
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					stepListener.onStep(step);
				}
			});
		}
	}
	/**
	 * Uploads the whole local collection. The body holds user_name, token, the stored version_code
	 * (0 when unset) and the favorite_list built by buildCollectionJson. Step 0 is reported while
	 * building, 1 before sending, 2 when the server answers code 200 and its data decrypts, and 3
	 * for any other code or error.
	 */
	private void uploadData(UserInfo user) {
		int versionCode = PrefsUtil.getInt("version_code",0);
		JSONObject uploadObject = new JSONObject();
		try {
			uploadObject.put("user_name", user.userName);
			uploadObject.put("token", user.token);
			uploadObject.put("version", versionCode);
			uploadObject.put("favorite_list", new JSONObject(buildCollectionJson()));
			uploadObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		notifyStep(CloudBackupActivity.STATE_UPLOADING);
		BaseNetTask netTask = new UpFavoriteRequest(new StringResponseListener() {
			@Override
			public void onFailure(BaseNetTask task, Exception e) {
				notifyStep(CloudBackupActivity.STATE_UPLOAD_FAIL);
				e.printStackTrace();
			}
			@Override
			public void onSuccess(BaseNetTask task, String result, long requestTime) {
				try {
					JSONObject respObj = new JSONObject(result);
					if(respObj.getInt("code")==200){
						byte[] decodeBytes = respObj.getString("data").getBytes();
						String key = BaseNetTask.AES_KEY;
						String iv = BaseNetTask.AES_IV;
						String data = AesUtils.decryptPkcs7(key, iv, decodeBytes);
						notifyStep(CloudBackupActivity.STATE_UPLOAD_SUCCESS);
					}else {
						notifyStep(CloudBackupActivity.STATE_UPLOAD_FAIL);
					}
				} catch (Throwable e) {
					notifyStep(CloudBackupActivity.STATE_UPLOAD_FAIL);
					e.printStackTrace();
				}
			}
		}, uploadObject.toString());
		// The request body is replaced with an UploadRequestBody so that bytes written are
		// reported to uploadListener.
		netTask.setRequestBody(new UploadRequestBody(uploadListener));
        TaskDispatcher.getInstance().execute(netTask);
	}

	/**
	 * Reads every stored position and route into a snapshot, converts each with c2x into
	 * XMultiCollection's p and r lists, and serializes the result with Gson; the database is
	 * released before serializing.
	 */
	private String buildCollectionJson() {
		notifyStep(CloudBackupActivity.STATE_COLLECT_START);
		SQLiteDatabase db= DatabaseManager.acquire();
		CollectionSnapshot snapshot=new CollectionSnapshot();
		snapshot.positions=CollectionDao.queryAll(db);
		snapshot.routes=RouteHistoryDao.queryRecords(db,null,null);

		XMultiCollection xMultiCollection=new XMultiCollection();
		xMultiCollection.p=new ArrayList<>();
		XCollectionPositionBean positionBean;
		for(CollectionPosition position:snapshot.positions){
			positionBean=XCollectionPositionBean.c2x(position);
			xMultiCollection.p.add(positionBean);
		}
		xMultiCollection.r=new ArrayList<>();
		XCollectionRouteBean routeBean;
		for(CollectionRoute route:snapshot.routes){
			routeBean=XCollectionRouteBean.c2x(route);
			xMultiCollection.r.add(routeBean);
		}
		DatabaseManager.release(db);
		Gson gson=new Gson();
		return gson.toJson(xMultiCollection);
	}

	private static class RouteDetail {
		List<LatLng> points = new ArrayList<>();
		List<String> pointNames = new ArrayList<>();
		long timestamp;
		String name;

	}
	private static class PositionPoint {
		double latitude;
		double longitude;
		String address;
		String label;
		long time;
	}
	private static class CollectionPayload {
		List<PositionPoint> points;
		List<RouteDetail> routes;
	}
	/**
	 * Passes a delegate RequestBody through to the network sink while counting the bytes written;
	 * size and type come from the delegate.
	 */
	private static class UploadRequestBody extends HttpUtils.DelegatingRequestBody {
		private final UploadProgressListener progressListener;

		public UploadRequestBody(UploadProgressListener progressListener) {
			this.progressListener = progressListener;
		}

		public UploadRequestBody(RequestBody delegate, UploadProgressListener progressListener) {
			this.delegate = delegate;
			this.progressListener = progressListener;
		}
		/**
		 * contentLength is fetched on the first write and then kept. Example: an 8192-byte body
		 * written as two 4096-byte chunks reports (4096, 8192, false), then (8192, 8192, true).
		 */
		private Sink wrapSink(Sink sink){
			return new ForwardingSink(sink){
				long bytesWritten = 0L;
				long contentLength = 0L;
				@Override
				public void write(Buffer source, long byteCount) throws IOException {
					super.write(source, byteCount);
					if (contentLength == 0) {
						contentLength = contentLength();
					}
					bytesWritten += byteCount;
					progressListener.onProgress(bytesWritten, contentLength, bytesWritten == contentLength);
				}
			};
		}
		@Override public long contentLength() throws IOException {
			return delegate.contentLength();
		}

		@Override public okhttp3.MediaType contentType() {
			return delegate.contentType();
		}

		@Override public void writeTo(BufferedSink sink) throws IOException {
			// Each writeTo gets a counting sink over the sink it is given.
			BufferedSink countingSink= Okio.buffer(wrapSink(sink));
			delegate.writeTo(countingSink);
			// Flushing pushes the buffered bytes through the counting sink; without it the last
			// bytes could stay buffered and progress would never reach done.
			countingSink.flush();
		}
	}
	private static class XMultiCollection {
		@Keep
		List<XCollectionPositionBean> p;
		@Keep
		List<XCollectionRouteBean> r;
	}
	/**
	 * Local form of the data moved between the database tables and XMultiCollection.
	 */
	private static class CollectionSnapshot {
		List<CollectionPosition> positions;
		List<CollectionRoute> routes;
	}
	/**
	 * Passes a response body through while counting the bytes read. source() wraps the original
	 * once and then returns the same buffered source, so the count never restarts.
	 */
	private static class DownloadResponseBody extends ResponseBody {
		private final ResponseBody body;
		private final DownloadProgressListener listener;
		private BufferedSource bufferedSource;

		public DownloadResponseBody(ResponseBody body,DownloadProgressListener listener) {
			this.body = body;
			this.listener = listener;
		}
		private Source wrapSource(Source source){
			return new ForwardingSource(source){
				long totalBytesRead = 0L;

				@Override
				public long read(Buffer sink, long byteCount) throws IOException {
					long bytesRead = super.read(sink, byteCount);
					// read() returns the number of bytes read, or -1 if this source is exhausted.
					long currentRead = bytesRead != -1 ? bytesRead : 0;
					totalBytesRead += currentRead;
					if(listener!=null) {
						// Example: a 1000-byte body read as 600, then 400, then -1 reports (600,
						// 1000, false), (1000, 1000, false) and (1000, 1000, true).
						listener.onProgress(totalBytesRead, body.contentLength(), bytesRead == -1);
					}
					return bytesRead;
				}
			};
		}
		@Override public long contentLength() {
			return body.contentLength();
		}

		@Override public MediaType contentType() {
			return body.contentType();
		}

		@Override public BufferedSource source() {
			if (bufferedSource == null) {
				bufferedSource = Okio.buffer(wrapSource(body.source()));
			}
			return bufferedSource;
		}
	}

	public void setDownloadListener(DownloadProgressListener downloadListener) {
		this.downloadListener = downloadListener;
	}

	public void setStepListener(SyncStepListener stepListener) {
		this.stepListener = stepListener;
	}

	public void setUploadListener(UploadProgressListener uploadListener) {
		this.uploadListener = uploadListener;
	}

	/**
	 * For the restore types, the snapshot is applied in the callback only after the network
	 * request succeeds, not within run itself.
	 */
	@Override
	public void run() {
		switch (type){
			case TYPE_UPLOAD:
				uploadData(user);
				break;
			case TYPE_RESTORE_MERGE:
				fetchRemoteData(user, new SyncDataCallback() {
					@Override
					public void onSnapshot(CollectionSnapshot data) {
						mergeSnapshot(data);
					}
				});
				break;
			case TYPE_RESTORE_OVERWRITE:
				fetchRemoteData(user, new SyncDataCallback() {
					@Override
					public void onSnapshot(CollectionSnapshot data) {
						overwriteSnapshot(data);
					}
				});
				break;
		}
	}
}
