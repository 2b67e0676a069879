package co.cydaza.sdk.internal.network;

/**
 * This is an Error, so catch (Exception) blocks skip it; catch (Throwable) catches it.
 */
public final class NetworkException2 extends Error
{
	public NetworkException2(String msg)
	{
		super(msg);
	}
}
