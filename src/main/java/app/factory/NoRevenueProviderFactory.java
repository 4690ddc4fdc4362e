package app.factory;

import com.ralbelix.extras.revenue.Readiness;

/**
 * Each get() returns a new NoRevenueCheck; InstanceHolder.INSTANCE shares the factory itself.
 */
public final class NoRevenueProviderFactory implements vb.b_2 {
  @Override
  public Readiness get() {
    return new NoRevenueCheck();
  }

  public static final class InstanceHolder {
    public static final NoRevenueProviderFactory INSTANCE = new NoRevenueProviderFactory();
  }
}
