package com.yf.module_basetool.utils;

import b3.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import r9.RequestBody;
import r9.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import v2.Gson;
import v2.TypeAdapter;

import v9.Timber;

/**
 * Retrofit converter factory. For each type it gets one Gson TypeAdapter, wrapped in
 * RequestBodyConverterEncode for requests and ResponseBodyConverterDecode for responses.
 */
public final class ConverterFactory extends Converter.Factory {

  /**
   * Create an instance using a default {@link Gson} instance for conversion.
   */
  public static ConverterFactory create() {
    return create(new Gson());
  }

  /**
   * Create an instance using {@code gson} for conversion.
   */
  public static ConverterFactory create(Gson gson) {
    // Rejects null at setup rather than on the first request.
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
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new RequestBodyConverterEncode<>(gson, adapter);
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                                   Annotation[] annotations,
                                                                   Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    // Logs each time Retrofit asks for a response converter, not once per response.
    Timber.d("----req----加密前：-------");
    return new ResponseBodyConverterDecode<>(gson, adapter);
  }

}
