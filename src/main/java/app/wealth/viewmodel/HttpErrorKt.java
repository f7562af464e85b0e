/*
 * Maps a Throwable to its HTTP status code when it is a Retrofit HttpException, and to null
 * otherwise.
 */
package app.wealth.viewmodel;

import retrofit2.HttpException;

public final class HttpErrorKt {
   public static final Integer errorCode(Throwable $this$errorCode) {
      return extractHttpCode($this$errorCode);
   }

   private static final Integer extractHttpCode(Throwable $this$extractHttpCode) {
      // A null argument fails instanceof, so it also yields null.
      HttpException httpException = $this$extractHttpCode instanceof HttpException ? (HttpException)$this$extractHttpCode : null;
      return httpException != null ? Integer.valueOf(httpException.code()) : null;
   }
}
