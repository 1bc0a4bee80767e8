package app.core;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.CookieManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {
   /**
    * Copies fileURL to uri in 1 MiB chunks. A failure is logged and thrown again, so callers can tell
    * that a download failed. A null output stream writes nothing.
    */
   public static void downloadToUri(Context context, Uri uri, String fileURL, String cookies) {
      try {
         URL url = new URL(fileURL);
         HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
         // Asks for the body without compression, so the bytes are saved as served.
         urlConnection.setRequestProperty("Accept-Encoding", "identity");
         CookieManager manager = CookieManager.getInstance();
         // Sends the given cookies with the WebView cookies stored for this URL.
         String stored = manager.getCookie(fileURL);
         urlConnection.setRequestProperty("Cookie", stored != null ? cookies + stored : cookies);
         urlConnection.connect();
         InputStream inputStream = urlConnection.getInputStream();
         // The streams and the connection are released however the copy ends.
         try {
            OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
            if (outputStream != null) {
               try {
                  urlConnection.getContentLength();

                  byte[] buf = new byte[1048576];

                  int bufSize;
                  while((bufSize = inputStream.read(buf)) > 0) {
                     outputStream.write(buf, 0, bufSize);
                  }

                  outputStream.close();
                  return;
               } catch (Exception e) {
                  Log.e("acme app", " error" + e.getMessage());
                  throw e;
               } finally {
                  outputStream.close();
               }
            }
         } finally {
            inputStream.close();
            urlConnection.disconnect();
         }
      } catch (Exception e) {
         Log.e("acme app", "download() error" + e.getMessage());
         throw new RuntimeException(e);
      }
   }
}
