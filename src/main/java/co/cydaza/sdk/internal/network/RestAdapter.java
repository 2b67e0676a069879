/*
 * Wraps the Retrofit Services calls for session init, identifier hashing, terms acceptance, data
 * upload, settings, geofences and push token upload, and stores results in SdkConfig. Each call
 * uses execute(), which blocks the calling thread, so callers must stay off Android's main thread.
 * Every request method other than initSession first checks isRestApiInited and returns false or
 * null if it is not set. Non-success HTTP responses go through handleError, which posts the error
 * to ErrorHandler on the main thread and then throws ApiException. Most methods catch that
 * exception and return false or null, but sendData lets it reach the caller.
 */
package co.cydaza.sdk.internal.network;

import android.os.Handler;
import android.os.Looper;

import co.cydaza.protocol.EventMessage;
import co.cydaza.sdk.internal.config.SdkConfig;
import co.cydaza.sdk.internal.network.rest.AcceptTermsParametersDto;
import co.cydaza.sdk.internal.network.rest.ErrorResponseDto;
import co.cydaza.sdk.internal.network.rest.GcmTokenDto;
import co.cydaza.sdk.internal.network.rest.IdfaData;
import co.cydaza.sdk.internal.network.rest.IdfaResponse;
import co.cydaza.sdk.internal.network.rest.InitParametersDto;
import co.cydaza.sdk.internal.network.rest.Services;
import co.cydaza.sdk.internal.network.rest.SettingsDto;
import co.cydaza.sdk.internal.network.rest.TokenDto;
import co.cydaza.sdk.tools.logging.Logger;
import co.cydaza.sdk.tools.logging.codes.BaseCodes;
import co.cydaza.sdk.tools.time.SdkUtils;
import co.cydaza.sdk.utils.LatLng;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

@Singleton
public final class RestAdapter
{
	/**
	 * Compile-time false, so logError never writes anything.
	 */
	private static final boolean debug = false;
	private final Retrofit retrofit;
	private final SdkConfig settings;
	private final Services services;
	/**
	 * Receives HTTP error details on the main thread, through the task that handleError posts.
	 */
	private final ErrorHandler errorListener;

	@Inject
	RestAdapter(Retrofit retrofit, SdkConfig settings, Services services, ErrorHandler errorListener)
	{
		this.retrofit = retrofit;
		this.services = services;
		this.errorListener = errorListener;
		this.settings = settings;
	}

	/**
	 * Registers the install and returns true only when the response succeeds and carries a
	 * non-empty token and a non-empty secret, which are then stored in SdkConfig. It does not
	 * check isRestApiInited itself. A non-success response ends in handleError's ApiException,
	 * which the Throwable catch logs, so the method then returns false.
	 */
	final boolean initSession(String pubId, String installId, String idfa)
	{
		boolean result = false;
		InitParametersDto init = new InitParametersDto(pubId, installId, idfa);
		try
		{
			Response token = this.services.init(init).execute();
			if (token.isSuccessful())
			{
				TokenDto tk = (TokenDto)token.body();
				if ((tk != null) && (!SdkUtils.isNullOrEmpty(tk.token)) && (!SdkUtils.isNullOrEmpty(tk.secret)))
				{

					this.settings.setToken(tk.token);
					this.settings.setSecret(tk.secret);
					// tk.idfa is stored as received, with none of the emptiness checks applied to
					// token and secret.
					this.settings.setIdfaHash(tk.idfa);
					result = true;
				} else
				{
					Logger.error("RestAdapter", "Receive empty token or secret from backend");
				}
			} else
			{
				handleError("initToken", token);
			}
		} catch (IOException e)
		{
			logNetworkError("Network error during init call", e);
		} catch (JsonParseException e)
		{
			logError(e);
		} catch (Throwable e)
		{
			Logger.log(BaseCodes.base0, e, "RestAdapter", new Object[] { "Error during init call" });
		}
		return result;
	}

	/**
	 * Sends identifier data for hashing and stores the returned hash. It returns true only when
	 * the response succeeds with a non-empty hash. It returns false before init, on an empty hash,
	 * and on any caught failure, including the ApiException from handleError.
	 */
	public final boolean uploadIdfa(IdfaData idfa)
	{
		boolean result = false;
		if (!this.settings.isRestApiInited()) {
			return result;
		}
		try
		{
			Response response = this.services.hashIdfa(idfa).execute();
			if (response.isSuccessful())
			{
				IdfaResponse idfaRsp = (IdfaResponse)response.body();
				if ((idfaRsp != null) && (!SdkUtils.isNullOrEmpty(idfaRsp.getIdfaHash())))
				{

					this.settings.setIdfaHash(idfaRsp.getIdfaHash());
					result = true;
				} else
				{
					Logger.error("RestAdapter", "Receive empty idfa from backend");
				}
			} else
			{
				handleError("hashIdfa", response);
			}
		} catch (IOException e)
		{
			logNetworkError("Error hashing idfa", e);
		} catch (JsonParseException e)
		{
			logError(e);
		} catch (Throwable e)
		{
			Logger.log(BaseCodes.base0, e, "RestAdapter", new Object[] { "Error hashing idfa" });
		}
		return result;
	}

	/**
	 * Sends an acceptance built with no parameters. SdkConfig is marked as sent only after a
	 * success response, so a failed attempt leaves the flag unchanged.
	 */
	public final boolean acceptTerms()
	{
		boolean result = false;
		if (!this.settings.isRestApiInited()) {
			return result;
		}
		try
		{
			Response response = this.services.acceptTerms(new AcceptTermsParametersDto()).execute();
			if (response.isSuccessful())
			{
				this.settings.setAcceptSent (true);
				result = true;
			}
			else
			{
				handleError("acceptTerms", response);
			}
		}
		catch (IOException e)
		{
			logNetworkError("Error during sending accept terms", e);
		}
		catch (JsonParseException e)
		{
			logError(e);
		}
		catch (Throwable e)
		{
			Logger.log(BaseCodes.base0, e, "RestAdapter", new Object[] { "Error during sending accept terms" });
		}
		return result;
	}

	/**
	 * Uploads a raw journal as an octet-stream body, with a fixed SDK version string and the
	 * current settings version. Unlike the other requests, an IOException from execute() and the
	 * ApiException from handleError are not caught here and propagate to the caller. Only JSON
	 * parse failures are swallowed, and they give false.
	 */
	final boolean sendData(byte[] journal)
			throws IOException
	{
		boolean result = false;
		if (!this.settings.isRestApiInited()) {
			return result;
		}
		try
		{
			RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), journal);
			Response response = this.services.sendData("1.7.4", this.settings.getSettingsVersion(), body).execute();
			if (response.isSuccessful())
			{
				return true;
			}
			handleError("sendData", response);
		}
		catch (JsonParseException | MalformedJsonException e)
		{
			logError(e);
		}
		return result;
	}

	/**
	 * Returns the decoded SettingsDto on success; this can itself be null when the body is empty.
	 * Every failure path gives null, including the ApiException thrown by handleError.
	 */
	public final SettingsDto fetchSettings()
	{
		if (!this.settings.isRestApiInited()) {
			return null;
		}
		try
		{
			Response response = this.services.getSettings().execute();
			if (response.isSuccessful())
			{
				return (SettingsDto)response.body();
			}
			handleError("getSettings", response);
		}
		catch (IOException e)
		{
			logNetworkError("Error getting settings", e);
		}
		catch (JsonParseException e)
		{
			logError(e);
		}
		catch (Throwable e)
		{
			Logger.log(BaseCodes.base0, e, "RestAdapter", new Object[] { "Error getting settings" });
		}
		return null;
	}

	/**
	 * Requests geofences near the point and passes the etag along. A 304 response, an empty body
	 * and a parse failure all give null, and only other non-success codes are reported through
	 * handleError. A null latLng throws inside the try block, which also ends in null.
	 */
	public final EventMessage fetchGeofences(LatLng latLng, String etag)
	{
		if (!this.settings.isRestApiInited()) {
			return null;
		}
		try
		{

			Response response = this.services.getGeofencesProto(latLng.latitude, latLng.longitude, etag).execute();
			if (response.isSuccessful())
			{
				ResponseBody feofences = (ResponseBody)response.body();
				if (feofences != null)
				{
					// bytes() reads the whole body into memory before parsing.
					return parseGeofences(feofences.bytes());
				}
			}
			// 304 Not Modified is not treated as an error
			else if (response.code() != 304) {
				handleError("getGeofencesProto", response);
			}
		}
		catch (IOException e)
		{
			logNetworkError("Error getting a bloom filter", e);
		}
		catch (JsonParseException e)
		{
			logError(e);
		}
		catch (Throwable e)
		{
			Logger.log(BaseCodes.base0, e, "RestAdapter", new Object[] { "Error getting protobuf for geofences" });
		}
		return null;
	}

	/**
	 * A parse IOException is logged and yields null rather than propagating.
	 */
	private static EventMessage parseGeofences(byte[] protoBuf)
	{
		EventMessage geofences = null;
		try
		{
			 geofences = EventMessage.parseFrom(protoBuf);
		}
		catch (IOException e)
		{
			Logger.error("RestAdapter", e);
		}
		return geofences;
	}

	/**
	 * Returns true on a success response. A non-success response is never passed to handleError,
	 * so it triggers no error callback and the method simply returns false.
	 */
	public final boolean sendGcmToken(String token)
	{
		boolean result = false;
		if (!this.settings.isRestApiInited()) {
			return result;
		}
		try
		{
			Response response = this.services.sendGcmToken(new GcmTokenDto(token)).execute();
			if (response.isSuccessful())
			{
				return true;
			}
		}
		catch (IOException e)
		{
			logNetworkError("Error during sending GCM token", e);
		}
		catch (JsonParseException e)
		{
			logError(e);
		}
		catch (Throwable e)
		{
			Logger.log(BaseCodes.base0, e, "RestAdapter", new Object[] { "Error sending GCM token" });
		}
		return result;
	}

	/**
	 * Decodes the error body, posts a DeferredErrorHandling task to the main looper, and then
	 * throws ApiException with the same body and code. Because this method always throws, nothing
	 * after a call to it runs. The post comes before the throw, so the listener is notified even
	 * when the caller catches the exception.
	 */
	private void handleError(String method, Response<?> response)
	{
		ErrorResponseDto errorResponse = parseErrorBody(response);
		int code = response.code();

		new Handler(Looper.getMainLooper()).post(new ErrorHandler.DeferredErrorHandling(this.errorListener, method, errorResponse, code));
		throw new ApiException(errorResponse, code);
	}

	/**
	 * Returns null for a null response, a missing error body, or any conversion failure.
	 */
	private ErrorResponseDto parseErrorBody(Response<?> response)
	{
		ErrorResponseDto errorResponse = null;
		if (response == null) {
			return errorResponse;
		}
		try
		{
			// Looked up on every call, so decoding uses whatever converter the injected Retrofit
			// has registered for ErrorResponseDto.
			Converter<ResponseBody, ErrorResponseDto> converter =
					this.retrofit.responseBodyConverter(ErrorResponseDto.class, ErrorResponseDto.class.getAnnotations());
			ResponseBody body = response.errorBody();
			errorResponse = body != null ? converter.convert(body) : null;
		} catch (JsonParseException | MalformedJsonException e)
		{
			logError(e);
		} catch (Throwable e)
		{
			Logger.error("RestAdapter", e);
		}
		return errorResponse;
	}

	/**
	 * Logs the IOException only when SdkConfig enables REST logging; otherwise the exception is
	 * dropped.
	 */
	private void logNetworkError(String msg, IOException e)
	{
		if (this.settings.isRestApiLogging()) {
			Logger.log(BaseCodes.base0, e, "RestAdapter", new Object[] { msg });
		}
	}

	private static void logError(Throwable e)
	{
		if (debug) {
			Logger.log(BaseCodes.base0, e, "RestAdapter", new Object[0]);
		}
	}
}
