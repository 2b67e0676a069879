/*
 * Three shared LogCode constants in category "B", codes B0 through B2.
 */
package co.cydaza.sdk.tools.logging.codes;

public final class BaseCodes
{
  public static final LogCode base0 = new LogCode("B", "B0");
  public static final LogCode base1 = new LogCode("B", "B1");
  public static final LogCode base2 = new LogCode("B", "B2");
}
