/*
 * An IOException whose message joins the request URL and the status code, keeping the given cause.
 * For example, URL "x" with code 404 gives "x, status code: 404".
 */
package image;

import java.io.IOException;

public final class StatusException extends IOException {
  private static final long serialVersionUID = 1L;

  public StatusException(int statusCode, IOException cause, String requestUrl) {
    super(requestUrl + ", status code: " + statusCode, cause);
  }
}
