/*
 * Process-wide singleton holding two in-memory LruCache maps, one for strings and one for bitmaps,
 * each backed by the ACache store for the application. Writes go to both layers, and reads try
 * memory first and fall back to ACache. Every instance method is synchronized on the one instance,
 * so calls from different threads run one at a time.
 */
package com.melveren.yongche.model.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.melveren.yongche.app.MainAppcation;

public class MyCache {
	private static MyCache myCache;
	private LruCache<String, String> map;
	private LruCache<String, Bitmap> bitmap;

    public static synchronized MyCache getMyCache() {
		if (myCache == null) {
			myCache = new MyCache();
		}
		return myCache;
	}

	private MyCache() {

		// Both limits are one eighth of the heap the runtime currently reserves. bitmap counts
		// bytes through sizeOf, while map keeps the default size of one per entry, so its limit is
		// an entry count.
		int maxMemory = (int) Runtime.getRuntime().totalMemory();
		if (null == map) {
			map = new LruCache<String, String>(maxMemory / 8);
		}
		if (null == bitmap) {
			bitmap = new LruCache<String, Bitmap>(maxMemory / 8) {
				@Override
				protected int sizeOf(String key, Bitmap value) {
					return value.getByteCount();
				}
			};
		}
	}

	/**
	 * 删除指定的缓存
	 */
	public synchronized void removeCache(String key) {
		try {

			map.remove(key);

			ACache.get(MainAppcation.getInstance()).remove(key);

		} catch (Exception e) {
		}
	}

	/**
	 * 添加缓存
	 */
	public synchronized void putCache(String key, String value) {
		try {
			// LruCache.put throws on a null key or value; the catch swallows it, and the ACache
			// write is then skipped.
			map.put(key, value);

			ACache.get(MainAppcation.getInstance()).put(key, value);

		} catch (Exception e) {
		}
	}

	/**
	 * 清空缓存
	 */
	public synchronized void clearCache() {
		map.evictAll();
		bitmap.evictAll();
		ACache.get(MainAppcation.getInstance()).clear();
	}


	/**
	 * 读取缓存
     */
	public synchronized String getCache(String key) {

		String value = null;
		try {
			value = map.get(key);

			// An empty memory value counts as a miss. A hit from ACache is returned without being
			// put back into map.
			if (null == value || value.equals("")) {
				value = ACache.get(MainAppcation.getInstance()).getAsString(key);
			}
		} catch (Exception e) {
		}
		return value;
	}

	/**
	 * 添加bitmap缓存
     */
	public synchronized void putBitmapCache(String key, Bitmap value) {
		try {
			bitmap.put(key, value);

			ACache.get(MainAppcation.getInstance()).put(key, value);

		} catch (Exception e) {
		}
	}

	/**
	 * 读取bitmap缓存
     */
	public synchronized Bitmap getBitmapCache(String key) {

		Bitmap value = null;
		try {
			value = bitmap.get(key);

			if (null == value || value.equals("")) {
				value = ACache.get(MainAppcation.getInstance()).getAsBitmap(key);
			}
		} catch (Exception e) {
		}
		return value;
	}
	/**
	 * 获取map
     */
	public synchronized LruCache<String, String> getMap() {

		if(null == map){
			int maxMemory = (int) Runtime.getRuntime().totalMemory();
			map = new LruCache<>(maxMemory / 8);
		}

		return map;

	}

	/*
	 获取bitmap
	 */
	public synchronized LruCache<String, Bitmap> getBitMap() {
		if (null == bitmap) {
			int maxMemory = (int) Runtime.getRuntime().totalMemory();
			bitmap = new LruCache<>(maxMemory / 8);
		}
		return bitmap;

	}
}
