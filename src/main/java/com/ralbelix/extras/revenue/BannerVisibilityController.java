/*
 * Decides whether a banner view is shown, fading it in or out with the activity's animations and
 * skipping the animation when the view is already in the wanted state.
 */
package com.ralbelix.extras.revenue;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.ralbelix.diabetes.R;

/**
 * Handles the show/hide job of the Ad banner
 */
public final class BannerVisibilityController
{
  public boolean                  paused;
  public boolean                  opened;
  public boolean                  closed;
  public boolean                  hasFill;
  public boolean                  loaded;
  public boolean          visible;
  public View             closeButton;
  /**
   * Must be set before any call that changes visibility, because it is the context used to load
   * both animations.
   */
  public androidx.appcompat.app.AppCompatActivity activity;
  public final void updateVisibility(View view, boolean show)
  {
    // Shows only when show is true, visible and loaded are set, and at least one of paused,
    // opened, closed or hasFill is set; for example visible and loaded with only hasFill shows it,
    // and clearing loaded hides it.
    if(visible && loaded && (paused || opened || closed || hasFill) && show) {
      if(view.getVisibility() == View.VISIBLE) {
        return;
      }
      view.startAnimation(
          AnimationUtils.loadAnimation(activity, R.anim.fade_in));
      view.setVisibility(View.VISIBLE);
    }
    else {
      if(view.getVisibility() == View.GONE) {
        return;
      }
      view.startAnimation(
          AnimationUtils.loadAnimation(activity, R.anim.fade_out));
      view.setVisibility(View.GONE);
    }
  }
}
