/*
 * JSON helpers on Gson and org.json. One shared Gson, built in the static block with the app's
 * adapters, serves toJson, convert, the map readers and toJsonList. fromJson, toList and parseList
 * each build a plain Gson without those adapters. Most readers print the error and return null or
 * a partial list instead of throwing.
 */
package app.photo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import app.json.DoubleAdapter;
import app.json.MapAdapter;
import app.json.IntegerAdapter;
import app.json.LongAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json工具类
 */

public class JsonUtils {
    private static Gson gson = null;

    static {
        if (gson == null) {
            // Adapters go in for both boxed and primitive types, since Gson matches registered
            // types exactly.
            gson = new GsonBuilder()
                    .registerTypeAdapter(new com.google.gson.reflect.TypeToken<Map<String, Object>>() {
                    }.getType(), new MapAdapter())
                    .registerTypeAdapter(Integer.class, new IntegerAdapter())
                    .registerTypeAdapter(int.class, new IntegerAdapter())
                    .registerTypeAdapter(Double.class, new DoubleAdapter())
                    .registerTypeAdapter(double.class, new DoubleAdapter())
                    .registerTypeAdapter(Long.class, new LongAdapter())
                    .registerTypeAdapter(long.class, new LongAdapter())

                    .create();
        }
    }

    private JsonUtils() {
    }

    /**
     * The static block always assigns gson and nothing else writes it, so this returns the JSON
     * text.
     */
    public static String toJson(Object object) {

        //将Object转成json字符串
        if (gson != null) {

            return gson.toJson(object);
        }

        return null;
    }

    public static <T> T convert(Object obj, Class<T> type) {

        if (gson != null) {
            try {
                // Serialises obj and reads the text back as type, so fields match by JSON name.
                // Example: a Map {"id":1} becomes an object whose id is 1. A failure yields null.
                return gson.fromJson(toJson(obj), type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * JSON转对象
     */
    public static <T> T fromJson(String value, Class<T> cls) {

        Object obj = null;
        // A fresh Gson without the registered adapters, so numbers and maps follow Gson's defaults
        // here.
        Gson gson = new Gson();
        try {
            obj = gson.fromJson(value, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cast(obj);
    }

    /**
     * json数据转List<t>
     */
    public static <T> List<T> toList(Object obj, Class<T> clazz) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();

        try {
            // obj is serialised with the shared Gson, and each element is then read with a plain
            // one. If obj is not an array or an element fails, the list keeps what was read before
            // the failure.
            JsonArray array = new JsonParser().parse(toJson(obj)).getAsJsonArray();
            for (JsonElement elem : array) {
                T bean = gson.fromJson(elem, clazz);
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * json字符串转List<t>
     */
    public static <T> List<T> parseList(String obj, Class<T> clazz) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();

        try {
            JsonArray array = new JsonParser().parse(obj).getAsJsonArray();
            for (JsonElement elem : array) {
                T bean = gson.fromJson(elem, clazz);
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static <T> List<Map<String, T>> fromJsonListMap(String json) {
        if (gson != null) {
            // T is erased, so the cast to T is unchecked. A wrong T shows up as a
            // ClassCastException where the caller reads a value.
            return gson.fromJson(json, new TypeToken<List<Map<String, T>>>() {
            }.getType());
        } else {
            return null;
        }

    }

    public static <T> Map<String, T> fromJsonMap(String json) {
        if (gson != null) {
            return gson.fromJson(json, new TypeToken<Map<String, T>>() {
            }.getType());
        } else {
            return null;
        }
    }

    public static <T> T cast(Object obj) {
        return (T) obj;
    }

    /**
     * Groups the items by the value of their field key: one JSONObject per value, holding the
     * value under key and that group's items (the same objects) under "data".
     */
    public static <T> List<JSONObject> toJsonList(List<T> list, String key) {
        Map<String, List<T>> groups = new LinkedHashMap<>();
        for (T item : list) {
            // The item's key field is read from its JSON tree as a string, so an item without it,
            // or with an object there, throws. Groups keep first-seen order: keys a, b, a give "a"
            // with two items, then "b" with one.
            String value = gson.toJsonTree(item).getAsJsonObject().get(key).getAsString();
            if (!groups.containsKey(value)) {
                groups.put(value, new ArrayList<>());
            }
            groups.get(value).add(item);
        }
        List<JSONObject> jsonList = new ArrayList<>();
        try {
            for (Map.Entry<String, List<T>> group : groups.entrySet()) {
                jsonList.add(new JSONObject().put(key, group.getKey()).put("data", group.getValue()));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return jsonList;
    }
}
