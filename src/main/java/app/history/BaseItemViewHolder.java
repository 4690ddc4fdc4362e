/*
 * Base for the two history entry-row holders: it keeps the row view and offers a helper that fades
 * a view out and a weight formatter whose decimal places follow the saved scroller unit.
 */
package app.history;

import android.view.View;
import android.view.animation.Animation;

import java.text.NumberFormat;

import app.units.UnitManager;

public abstract class BaseItemViewHolder extends BaseViewHolder {

  public View itemView;

  public BaseItemViewHolder(View itemView) {
    super(itemView);
    this.itemView = itemView;
  }

  /**
   * Stops any view animation still running, then sets the view to 10% opacity.
   */
  public static void dim(View view) {
    Animation anim = view.getAnimation();
    if(anim != null) {
      anim.cancel();
    }
    view.setAlpha(0.1f);
  }

  // Unit 0 is shown without decimals, any other unit with one decimal.
  public final String formatWeight(float weight) {
    NumberFormat numberFormat = NumberFormat.getInstance();
    // A null saved unit takes the one-decimal branch. For example, 98.0 becomes "98" for unit 0
    // and "98.0" for any other unit; separators follow the default locale.
    Integer scrollerUnit =
        UnitManager.getSavedScrollerUnit(itemView.getContext());
    if (scrollerUnit != null && scrollerUnit == 0) {
      numberFormat.setMaximumFractionDigits(0);
    } else {
      numberFormat.setMinimumFractionDigits(1);
      numberFormat.setMaximumFractionDigits(1);
    }
    return numberFormat.format(weight);
  }

}
