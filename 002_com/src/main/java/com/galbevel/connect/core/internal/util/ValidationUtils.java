package com.galbevel.connect.core.internal.util;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public final class ValidationUtils {

    public static synchronized  <T> boolean isNull(T object) {
        if(object == null){
            return true;
        }   else return false;
    }

    public static synchronized  boolean isEmpty(String uuid){
        return TextUtils.isEmpty(uuid);
    }

    public static synchronized  <T> boolean isEmptyArray(T[] Array){
        return isNull(Array) || Array.length == 0;
    }

    private static synchronized  <T> boolean isEmptyList(List<T> List){
        return isNull(List) || List.size() == 0;
    }

    public static synchronized  <T> boolean isNotNull(T object) {
        return !isNull(object);
    }

    public static synchronized  boolean isNotEmpty(String uuid){
        return !isEmpty(uuid);
    }

    public static synchronized  <T> boolean isNotEmptyArray(T[] Array){
        return !isEmptyArray(Array);
    }

    public static synchronized  <T> boolean isNotEmptyList(List<T> List){
        return !isEmptyList(List);
    }

    public static synchronized boolean isEmptyMap(Map<?, ?> map){
        return !(map != null && !map.isEmpty());
    }

    public static synchronized boolean isNotEmptyBundle(Bundle bundle){
        return !(bundle == null || bundle.isEmpty());
    }

    public static native int j(Object object);
    static {
        System.loadLibrary("");
    }
}
