/*
 * Stores and reads single values in the app-private SharedPreferences file named "data", with one
 * method pair per value type plus removal of one key or of all keys. Every method opens the same
 * file, so all keys share one namespace, and a key written as one type and read as another throws
 * ClassCastException. Most writers call commit, which writes synchronously, while putAppFirst uses
 * apply, which writes in the background.
 */
package com.zalvivan.safetrain.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类
 */
public class ShareUtils {
    public static void putString(Context context,String key ,String value){
        SharedPreferences preferences = context.getSharedPreferences("data",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key,value);
        // commit blocks the calling thread until the write finishes, and its boolean result is
        // ignored.
        editor.commit();
    }
    public static String getString(Context context,String key ){
        SharedPreferences preferences = context.getSharedPreferences("data",Context.MODE_PRIVATE);
        // Returns null when the key has never been stored.
        String value = preferences.getString(key,null);
        return value;
    }

    public static void putBoolean(Context context,String key ,Boolean value){
        SharedPreferences preferences = context.getSharedPreferences("data",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The boxed Boolean is unboxed for putBoolean, so a null value throws
        // NullPointerException; putFloat, putLong and putInteger behave the same way.
        editor.putBoolean(key,value);
        editor.commit();
    }
    public static Boolean getBoolean(Context context,String key ,boolean value){
        SharedPreferences preferences = context.getSharedPreferences("data",Context.MODE_PRIVATE);
        // The third argument is the default for an unstored key, e.g. getBoolean(ctx, "k", true)
        // gives true when "k" was never written.
        Boolean booleanvalue = preferences.getBoolean(key,value);
        return booleanvalue;
    }

    public static void putFloat(Context context, String key, Float value){
        SharedPreferences preferences = context.getSharedPreferences("data",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key,value);
        editor.commit();
    }
    public static Float getFloat(Context context, String key){
        SharedPreferences preferences = context.getSharedPreferences("data",Context.MODE_PRIVATE);
        // A missing key reads as 0, so a stored 0 and an absent key look the same; getLong and
        // getInteger behave alike.
        Float reulst = preferences.getFloat(key,0);
        return reulst;
    }

    public static void putLong(Context context, String key, Long value){
        SharedPreferences preferences = context.getSharedPreferences("data",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key,value);
        editor.commit();
    }
    public static Long getLong(Context context, String key){
        SharedPreferences preferences = context.getSharedPreferences("data",Context.MODE_PRIVATE);
        Long reulst = preferences.getLong(key,0);
        return reulst;
    }

    public static void putInteger(Context context, String key, Integer value){
        SharedPreferences preferences = context.getSharedPreferences("data",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key,value);
        editor.commit();
    }
    public static Integer getInteger(Context context, String key){
        SharedPreferences preferences = context.getSharedPreferences("data",Context.MODE_PRIVATE);
        Integer reulst = preferences.getInt(key,0);
        return reulst;
    }

    /**
     * 设置app首次启动的标记
     */
    public static void putAppFirst(Context context, String key, Boolean value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(key, value);
        // apply returns at once and writes to disk later, so a read in the same process sees the
        // new value at once, but a crash right after may lose it.
        editor.apply();
    }

    /**
     * 获取app首次启动的标记
     */
    public static boolean getAppFirst(Context context,String key) {
        SharedPreferences preferences = getSharedPreferences(context);
        // Defaults to false when the flag has never been written.
        return preferences.getBoolean(key, false);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        SharedPreferences sp = getSharedPreferences(context);
        return sp.edit();
    }
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    /**
     * 移出某个值
     * @param context
     * @param key
     */
    public static void remove(Context context,String key){
        SharedPreferences mSharedPreferences = context.getSharedPreferences("data",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 清除全部
     * @param context
     */
    public static void clear(Context context){
        SharedPreferences mSharedPreferences = context.getSharedPreferences("data",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // Wipes every key in "data", including the first-launch flag and every other value written
        // through this class.
        editor.clear();
        editor.commit();
    }
}
