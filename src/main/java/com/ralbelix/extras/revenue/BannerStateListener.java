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
    visibilityController.setVisibilityAnimated(view, true);
  }

  @Override
  public final void onInAppPriceLoaded(PriceDetails priceDetails)
  {
    visibilityController.paused = true;
    visibilityController.setVisibilityAnimated(view, true);
  }

  @Override
  public final void onYearlySubscriptionReady()
  {
    visibilityController.closed = true;
    visibilityController.setVisibilityAnimated(view, true);
  }

  @Override
  public final void onRewardedAdStateChanged()
  {
    visibilityController.hasFill = true;
    visibilityController.setVisibilityAnimated(view, true);
  }

  @Override
  public final void onUnloaded()
  {
    visibilityController.loaded = false;
    visibilityController.setVisibilityAnimated(view, false);
  }

  @Override
  public final void onLoaded()
  {
    visibilityController.loaded = true;
    visibilityController.setVisibilityAnimated(view, true);
  }

  @Override
  public final void onBillingError(int code, String error)
  {
    visibilityController.paused = false;
    visibilityController.opened = false;
    visibilityController.closed = false;
    visibilityController.hasFill = false;
    visibilityController.setVisibilityAnimated(view, false);
  }

}
