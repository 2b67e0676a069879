package co.cydaza.sdk.internal.network;

/**
 * This is an Error, so catch (Exception) blocks skip it; catch (Throwable) catches it.
 */
public final class NetworkException extends Error
{
	public NetworkException(String msg)
	{
		super(msg);
	}
}
