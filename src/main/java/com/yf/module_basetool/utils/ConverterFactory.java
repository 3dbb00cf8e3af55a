/*
 * Retrofit converter factory built on one Gson instance: for each request or response type it asks
 * Gson for a TypeAdapter and wraps it in RequestBodyConverterEncode or
 * ResponseBodyConverterDecode, which perform the actual body conversion. Instances come only from
 * the create methods, which reject a null Gson with a NullPointerException.
 */
package com.yf.module_basetool.utils;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import timber.log.Timber;

public final class ConverterFactory extends Converter.Factory {

  /**
   * Create an instance using a default {@link Gson} instance for conversion.
   */
  public static ConverterFactory create() {
    // Uses a plain default Gson, so only Gson's built-in type handling applies.
    return create(new Gson());
  }

  /**
   * Create an instance using {@code gson} for conversion.
   */
  public static ConverterFactory create(Gson gson) {
    if (gson == null) {
      throw new NullPointerException("gson == null");
    }
    return new ConverterFactory(gson);
  }

  private final Gson gson;

  private ConverterFactory(Gson gson) {
    this.gson = gson;
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                 Annotation[] parameterAnnotations,
                                                 Annotation[] methodAnnotations,
                                                 Retrofit retrofit) {
    // TypeToken keeps generic arguments of the declared type, so Gson resolves an adapter for the
    // full parameterised type.
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new RequestBodyConverterEncode<>(gson, adapter);
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                                   Annotation[] annotations,
                                                                   Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    // Logs a fixed debug line each time Retrofit requests a response converter.
    Timber.d("----req----加密前：-------");
    return new ResponseBodyConverterDecode<>(gson, adapter);
  }

}
