/*
 * Thin static front for MyCache: each method reads, writes or clears through the MyCache
 * singleton. Values are keyed by an explicit string, by an object's simple class name with its
 * Gson JSON as the value, or by the key of a Cache annotation found on a method by reflection.
 * Empty keys are ignored on the string paths.
 */
package com.melveren.yongche.model.cache;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.melveren.yongche.model.response.DataResp;
import com.melveren.yongche.tools.JsonUtils;

/**
 * 缓存器
 */
public class DataCache {

	/**
	 * 存入缓存
	 */ 
	public static void cache(@NonNull String key,String value){
		if(!TextUtils.isEmpty(key)){
			MyCache.getMyCache().putCache(key, value);
		}
	}

	/**
	 * 存入缓存，以类名为键
     */
	public static <T> void cache(T t){
		if(t != null){
			try {
				// Objects of classes with the same simple name in different packages share this
				// key and overwrite each other.
				String key = t.getClass().getSimpleName();
				String value = new Gson().toJson(t);
				MyCache.getMyCache().putCache(key, value);
			}catch (Exception e){
				ThrowableExtension.printStackTrace(e);
			}
		}
	}

	/**
	 * 获取缓存，以类名为键；失败时返回 null
     */
	public static  <T> T getCache(T t){
		T result = null;
		// t serves only to give the type and key; its fields are not read, and a new object is
		// parsed from the stored JSON.
		String key = t.getClass().getSimpleName();
		String  value = null;
		if(key != null){
			try {
				value = MyCache.getMyCache().getCache(key);
				// Gson returns null when nothing is stored, and malformed JSON is caught below, so
				// in both cases the method returns null.
				result = (T) new Gson().fromJson(value,t.getClass());
			} catch (Exception e){
				ThrowableExtension.printStackTrace(e);
			}
		}
		return result;

	}

	/**
	 * 获取
     */
	public static String getCache(String key){
		return TextUtils.isEmpty(key) ? null :MyCache.getMyCache().getCache(key);
	}

	/**
	 * 清空缓存
	 */
	public static void clearCache(){
		MyCache.getMyCache().clearCache();
	}

	/**
	 * 获取
     */
	public static String findCache(final String key){
		return getCache(key);
    }

	/**
	 * 若方法带有 {@link Cache} 注解，则以其 key 缓存响应
	 */
    public static <T>void find(final DataResp<T> resp, final Class ds, final String method, Class... paras){
		if (ds == null || resp == null){
		    return;
        }
		try {
			// getDeclaredMethod finds only methods declared in ds itself, matching both the name
			// and the exact parameter types.
			java.lang.reflect.Method meth = ds.getDeclaredMethod(method,paras);
			final Cache c = meth.getAnnotation(Cache.class);
			if (c != null) {
                final String key = c.key();
                if (!TextUtils.isEmpty(key)) {
                    DataCache.cache(key, JsonUtils.getInstance().toJson(resp));
                }
            }
		} catch (NoSuchMethodException e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

}
