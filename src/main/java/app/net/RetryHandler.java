package app.net;

import java.io.IOException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

final class RetryHandler implements HttpRequestRetryHandler {
  
	/**
	 * executionCount starts at 1 for the first failure, so a request is tried at most 3 times.
	 */
	public final boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
  	if (executionCount > 2) {
  		//Do not retry if over max retry count
  		return false;
  	}

  	if (exception instanceof NoHttpResponseException) {
      //Retry if the server dropped connection on us
      return true;
    }

  	//Retry only requests that carry no entity
  	HttpRequest request = (HttpRequest) context.getAttribute(ExecutionContext.HTTP_REQUEST);
  	// A request whose body may already have been sent is not repeated; a missing request attribute
  	// counts as retryable.
  	return !(request instanceof HttpEntityEnclosingRequest);
  }
}
