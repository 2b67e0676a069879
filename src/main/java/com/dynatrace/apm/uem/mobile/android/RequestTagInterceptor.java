package com.dynatrace.apm.uem.mobile.android;

import java.io.IOException;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.impl.client.RequestWrapper;
import org.apache.http.protocol.HttpContext;

/**
 * RequestTagInterceptor inserts the request tag header into the given {@link org.apache.http.HttpRequest HttpRequest}.
 */
final class RequestTagInterceptor
{
	/**
	 * Set the request tag header on the request and on the original request object.
	 */
	public final void process(final HttpRequest request, final HttpContext context) throws HttpException, IOException
	{
		// The same tag value is written to both the request and its original so that the two
		// cannot disagree.
		String requestTag = Core.getRequestTag();
		request.setHeader(DynatraceUEM.getRequestTagHeader(), requestTag);
		try
		{
			//need to make sure the wrapped request has the header
			RequestWrapper rw = (RequestWrapper)request;
			HttpRequest r = rw.getOriginal();
			r.setHeader(DynatraceUEM.getRequestTagHeader(), requestTag);
		}
		catch (Exception e)
		{
			// the request is not a RequestWrapper; ignored
		}
	}
}
