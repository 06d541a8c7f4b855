package com.netflix.cl.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.Data;
import com.netflix.cl.model.JsonSerializer;
import com.netflix.cl.model.game.mobile.Error;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.util.Collection;

/**
 * Helpers that write logging model values into JSON. A null value writes nothing.
 */
public final class ExtCLUtils {
  private ExtCLUtils() {
  }

  public static void addStringToJson(@NonNull JSONObject json, @NonNull String key, @Nullable String value) {
    put(json, key, value);
  }

  public static void addStringArrayToJson(@NonNull JSONObject json, @NonNull String key, @Nullable String[] values) {
    put(json, key, toJsonValue(values));
  }

  public static void addJsonToJson(@NonNull JSONObject json, @NonNull String key, @Nullable Object value) {
    put(json, key, value);
  }

  /** Enums by name, serializers by their JSON, arrays and collections element by element. */
  public static void addObjectToJson(@NonNull JSONObject json, @NonNull String key, @Nullable Object value) {
    put(json, key, toJsonValue(value));
  }

  @Nullable
  public static Object toJsonValue(@Nullable Object value) {
    if (value == null) {
      return null;
    }
    if (value instanceof JsonSerializer) {
      return ((JsonSerializer) value).toJSONObject();
    }
    if (value instanceof Enum) {
      return ((Enum<?>) value).name();
    }
    if (value instanceof Collection) {
      JSONArray array = new JSONArray();
      for (Object item : (Collection<?>) value) {
        array.put(toJsonValue(item));
      }
      return array;
    }
    if (value.getClass().isArray()) {
      JSONArray array = new JSONArray();
      int length = Array.getLength(value);
      for (int i = 0; i < length; i++) {
        array.put(toJsonValue(Array.get(value, i)));
      }
      return array;
    }
    return value;
  }

  /**
   * The error model of a throwable: its class name as code, its message as description, and its
   * stack frames as error data. Null when there is no throwable.
   */
  @Nullable
  public static Data toError(@NonNull String code, @Nullable String description, @Nullable Throwable throwable) {
    if (throwable == null) {
      return null;
    }
    StackTraceElement[] frames = throwable.getStackTrace();
    String[] data = new String[frames.length + 1];
    data[0] = throwable.getClass().getName();
    for (int i = 0; i < frames.length; i++) {
      data[i + 1] = frames[i].toString();
    }
    return new Error(code, description != null ? description : throwable.getMessage(), false, data);
  }

  private static void put(JSONObject json, String key, Object value) {
    if (value == null) {
      return;
    }
    try {
      json.put(key, value);
    } catch (JSONException e) {
      throw new IllegalArgumentException("Cannot write " + key, e);
    }
  }
}
