/*
 * Shared LogCode constants for category "I". The static block runs once when the class loads and
 * assigns info4.
 */
package co.cydaza.sdk.tools.logging.codes;

public final class InfoCodes
{
  public static final LogCode info0 = new LogCode("I", "I0");
  public static final LogCode info1 = new LogCode("I", "I1");
  public static final LogCode info2 = new LogCode("I", "I2");
  public static final LogCode info4;

  static
  {
    new LogCode("I", "I3");
    info4 = new LogCode("I", "I4");
  }
}
