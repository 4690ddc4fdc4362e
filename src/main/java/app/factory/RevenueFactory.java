package app.factory;

import com.ralbelix.diabetes.MainActivity;
import com.ralbelix.extras.revenue.GoogleRevenue;

import javax.inject.Provider;

public final class RevenueFactory implements vb.b_2 {
  public final Provider<MainActivity> activityProvider;

  public RevenueFactory(vb.c_2 activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public GoogleRevenue get() {
    // Hands out the activity's own revenue object; no new instance is created.
    GoogleRevenue revenue = activityProvider.get().revenue;
    f.a_2.d(revenue);
    return revenue;
  }
}
