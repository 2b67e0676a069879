/*
 * Shared LogCode constants for category "S". session2 and session3 are assigned once in the static
 * initializer.
 */
package co.cydaza.sdk.tools.logging.codes;

public final class SessionCodes
{
  public static final LogCode session0 = new LogCode("S", "S0");
  public static final LogCode session2;
  public static final LogCode session3;

  static
  {
    new LogCode("S", "S1");
    session2 = new LogCode("S", "S2");
    session3 = new LogCode("S", "S3");
  }
}
