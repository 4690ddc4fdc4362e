/*
 * Forwards each consent-dialog choice to every registered revenue listener; choosing the paid
 * option also starts the purchase flow with argument 1 after all listeners have been told.
 */
package com.ralbelix.extras.revenue;

import java.util.HashSet;

import app.ads.consent.form.ConsentListener;

public final class ConsentDialogListener extends ConsentListener
{
  public ConsentDialogListener(GoogleRevenue googleRevenue)
  {
    revenue = googleRevenue;
  }

  public final GoogleRevenue revenue;

  @Override
  public final void onNonPersonalised()
  {
    for(RevenueListener listener : (HashSet<RevenueListener>) revenue.listeners) {
      listener.onLimitedAdsAccepted();
    }
  }

  @Override
  public final void onPaid()
  {
    for(RevenueListener listener : (HashSet<RevenueListener>) revenue.listeners) {
      listener.onPurchaseChosen();
    }
    revenue.launchPurchaseFlow(1);
  }

  @Override
  public final void onPersonalised()
  {
    for(RevenueListener listener : (HashSet<RevenueListener>) revenue.listeners) {
      listener.onFullAdsAccepted();
    }
  }
}
