package co.cydaza.sdk.tools.logging.codes;

public final class LogCode
{
  private final String category;
  private final String code;
  
  /**
   * Package-private, so only this package can define new codes.
   */
  LogCode(String paramString1, String paramString2)
  {
    this.category = paramString1;
    this.code = paramString2;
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
