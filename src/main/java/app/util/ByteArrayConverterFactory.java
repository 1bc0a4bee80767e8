/*
 * Retrofit converter factory that supplies the shared byte-array converter for response bodies.
 */
package app.util;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ByteArrayConverterFactory extends Converter.Factory {

  @Override
  public Converter<ResponseBody, byte[]> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

    // Type and annotations are not checked, so any response type offered to this factory is read
    // as raw bytes.
    return ByteArrayResponseConverter.INSTANCE;
  }
}
