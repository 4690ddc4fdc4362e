/*
 * Factory that returns a new NoRevenueCheck on each get(). InstanceHolder keeps one shared
 * instance, which works because the factory has no state.
 */
package app.factory;

import dagger.internal.Factory;

import com.ralbelix.extras.revenue.Readiness;

public final class NoRevenueProviderFactory implements Factory<Readiness> {
  @Override
  public Readiness get() {
    return new NoRevenueCheck();
  }

  public static final class InstanceHolder {
    public static final NoRevenueProviderFactory INSTANCE = new NoRevenueProviderFactory();
  }
}
