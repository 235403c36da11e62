// Replacement for trinea's image cache: fetches through Volley, keeps pictures in SQLite by tag.
package cn.trinea.android.common.service.impl;

import android.content.*;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.util.*;

import com.android.volley.*;

public class ImageCache {

	private final Map<String, byte[]> images = new HashMap<String, byte[]>();
	private final RequestQueue queue;

	public ImageCache(RequestQueue queue) {
		this.queue = queue;
	}

	public void get(final String url, final ImageView view) {
		if (images.containsKey(url)) {
			show(images.get(url), view);
			return;
		}
		queue.add(new Request<byte[]>(Request.Method.GET, url, null) {
			@Override
			protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
				return Response.success(response.data, null);
			}

			@Override
			protected void deliverResponse(byte[] data) {
				images.put(url, data);
				show(data, view);
			}
		});
	}

	private static void show(byte[] data, ImageView view) {
		view.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
	}

	public void initData(Context context, String tag) {
		SQLiteDatabase db = open(context);
		Cursor cursor = db.rawQuery("SELECT url, data FROM image_cache WHERE tag = ?", new String[] { tag });
		while (cursor.moveToNext()) {
			images.put(cursor.getString(0), cursor.getBlob(1));
		}
		cursor.close();
		db.close();
	}

	public void saveDataToDb(Context context, String tag) {
		SQLiteDatabase db = open(context);
		for (Map.Entry<String, byte[]> image : images.entrySet()) {
			ContentValues values = new ContentValues();
			values.put("tag", tag);
			values.put("url", image.getKey());
			values.put("data", image.getValue());
			db.replace("image_cache", null, values);
		}
		db.close();
	}

	private static SQLiteDatabase open(Context context) {
		SQLiteDatabase db = context.openOrCreateDatabase("image_cache.db", Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS image_cache (tag TEXT, url TEXT, data BLOB, PRIMARY KEY (tag, url))");
		return db;
	}
}
