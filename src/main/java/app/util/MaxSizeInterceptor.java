/*
 * OkHttp interceptor that lets a request carry a Max-Size header giving a byte limit for its
 * response body. The header is removed before the request goes on and is then read from the
 * original request. When it parses as a long, the response body is rewrapped in a
 * LimitedInputStream, so reading past the limit fails; otherwise the response is returned
 * untouched.
 */
package app.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Okio;

public final class MaxSizeInterceptor implements Interceptor {
  static {
    new Companion();
  }

  @Override
  public Response intercept(Interceptor.Chain chain)throws IOException {

      Request request = chain.request();

      Request.Builder builder = request.newBuilder();
      // The header is only an instruction for this interceptor, so it is not sent.
      builder.removeHeader("Max-Size");

      Response response = chain.proceed(builder.build());
      ResponseBody body = response.body();
      // The header is read from the original request, since the forwarded copy no longer has it;
      // only the first value counts.
      List<String> maxSizeHeaders = request.headers("Max-Size");
      String maxSizeString = kotlin.collections.CollectionsKt.firstOrNull(maxSizeHeaders);

      if (maxSizeString != null) {
         // A non-numeric value such as "10MB" gives null and leaves the response unlimited.
         Number maxSizeNumber = kotlin.text.StringsKt.toLongOrNull(maxSizeString);

         if (maxSizeNumber != null) {
            long maxSize = maxSizeNumber.longValue();
            Response.Builder responseBuilder = response.newBuilder();
            MediaType bodyContentType = body.contentType();
            long bodyContentLength = body.contentLength();
            // Content type and length are carried over, and the limit is enforced while the body
            // is read rather than from the declared length.
            InputStream limitedInputStream = new LimitedInputStream(body.byteStream(), maxSize);
            responseBuilder.body(ResponseBody.create(bodyContentType, bodyContentLength, Okio.buffer(Okio.source(limitedInputStream))));
            Response modifiedResponse = responseBuilder.build();

            if (modifiedResponse != null) return modifiedResponse;
         }
      }

      return response;
   }

    public static final class Companion {
      private Companion() {
      }
   }
}
