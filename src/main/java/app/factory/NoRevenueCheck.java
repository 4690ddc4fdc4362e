/*
 * A Readiness whose isReady() always returns false.
 */
package app.factory;

import com.ralbelix.extras.revenue.Readiness;

public final class NoRevenueCheck implements Readiness {
  @Override
  public boolean isReady() {
    return false;
  }
}
