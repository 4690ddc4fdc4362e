/*
 * Turns revenue events into flag changes on a shared BannerVisibilityController and reapplies
 * visibility to one view after each change. Events that set a flag ask to show, while banner
 * removal and billing errors clear flags and ask to hide; whether the view really shows is decided
 * by the controller's combined rule.
 */
package com.ralbelix.extras.revenue;

import android.view.View;

public final class BannerStateListener extends RevenueListener
{
  public final BannerVisibilityController visibilityController;
  public final View                       view;

  public BannerStateListener(BannerVisibilityController visibilityController,
      View view)
  {
    this.visibilityController = visibilityController;
    this.view = view;
  }

  @Override
  public final void onMonthlyPriceLoaded(PriceDetails priceDetails)
  {
    visibilityController.opened = true;
    visibilityController.updateVisibility(view, true);
  }

  @Override
  public final void onInAppPriceLoaded(PriceDetails priceDetails)
  {
    visibilityController.paused = true;
    visibilityController.updateVisibility(view, true);
  }

  @Override
  public final void onYearlySubscriptionReady()
  {
    visibilityController.closed = true;
    visibilityController.updateVisibility(view, true);
  }

  @Override
  public final void onRewardedAdStateChanged()
  {
    visibilityController.hasFill = true;
    visibilityController.updateVisibility(view, true);
  }

  @Override
  public final void onBannerAdRemoved()
  {
    // Clearing loaded is enough to keep the banner hidden until the next onBannerAdLoaded, because
    // the controller requires loaded to show.
    visibilityController.loaded = false;
    visibilityController.updateVisibility(view, false);
  }

  @Override
  public final void onBannerAdLoaded()
  {
    visibilityController.loaded = true;
    visibilityController.updateVisibility(view, true);
  }

  @Override
  public final void onBillingError(int code, String error)
  {
    // Clears the four reason flags but leaves loaded and visible, so a later price or subscription
    // event can show the banner again.
    visibilityController.paused = false;
    visibilityController.opened = false;
    visibilityController.closed = false;
    visibilityController.hasFill = false;
    visibilityController.updateVisibility(view, false);
  }

}
