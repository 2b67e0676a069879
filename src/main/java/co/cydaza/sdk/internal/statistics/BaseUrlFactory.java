/*
 * Dagger factory that supplies the statistics base URL. get() ignores the stored module and
 * returns the same fixed string constant each time, wrapped in a non-null check.
 */
package co.cydaza.sdk.internal.statistics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseUrlFactory
  implements Factory<String>
{
  private static boolean assertionsDisabled = !BaseUrlFactory.class.desiredAssertionStatus();
  private final StatisticsModule module;
  
  private BaseUrlFactory(StatisticsModule module)
  {
    // When assertions are disabled the null check is skipped, so a null module is stored without
    // error.
    if ((assertionsDisabled) || (module != null))
    {
      this.module = module;
      return;
    }
    throw new AssertionError();
  }
  
  public static Factory<String> create(StatisticsModule module)
  {
    return new BaseUrlFactory(module);
  }
  
  @Override
  public String get()
  {
    return Preconditions.checkNotNull("http://localhost:8089/cydaza/api/APP_ID/", "Cannot return null from a non-@Nullable @Provides method");
  }
}
