package app.factory;

import com.ralbelix.diabetes.MainActivity;
import com.ralbelix.extras.revenue.GoogleRevenue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the GoogleRevenue object held in the provided MainActivity's revenue field; it builds
 * nothing itself.
 */
public final class RevenueFactory implements Factory<GoogleRevenue> {
  public final Provider<MainActivity> activityProvider;

  public RevenueFactory(Provider activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public GoogleRevenue get() {
    GoogleRevenue revenue = activityProvider.get().revenue;
    // Throws a NullPointerException if the activity's field is still null, so callers never
    // receive a null GoogleRevenue.
    Preconditions.checkNotNullFromProvides(revenue);
    return revenue;
  }
}
