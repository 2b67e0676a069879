/*
 * Immutable pair of a category string and a code string. The package-private constructor limits
 * creation to classes in this package.
 */
package co.cydaza.sdk.tools.logging.codes;

public final class LogCode
{
  private final String category;
  private final String code;
  
  LogCode(String category, String code)
  {
    this.category = category;
    this.code = code;
  }
  
  public final String getCategory()
  {
    return this.category;
  }
  
  public final String getCode()
  {
    return this.code;
  }
}
