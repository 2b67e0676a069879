/*
 * Holds one shared LogCode constant, output0, in category "O".
 */
package co.cydaza.sdk.tools.logging.codes;

public final class OutputCodes
{
  public static final LogCode output0 = new LogCode("O", "O0");
}
