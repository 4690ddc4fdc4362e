/*
 * Runs one of two deferred actions chosen by kind: kind 0 builds an lb.b_2 from the target and
 * shows it, and every other kind makes a NumberPickerView's list visible and centres it.
 */
package com.ralbelix.extras.revenue;

import android.view.View;

import mobi.obsario.view.picker.NumberPickerView;

public final class ActionRunnable implements Runnable
{
  public final int    kind;
  public final Object target;

  public ActionRunnable(int kind, Object target)
  {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run()
  {
    // Any kind other than 0, such as 1 or -1, takes the default branch, so target must then be a
    // NumberPickerView or the cast throws ClassCastException.
    switch(kind) {
      case 0: {
        lb.b_2.a_2 consentBuilder = (lb.b_2.a_2) target;
        try {
          lb.b_2 consentDialog = new lb.b_2(consentBuilder.a, consentBuilder);
          consentDialog.show();
        }
        catch(Throwable e) {
          bb.b_2.d(e);
        }
        break;
      }
      default: {
        NumberPickerView npv = (NumberPickerView) target;
        int msgRefresh = NumberPickerView.PickerHandler.MSG_REFRESH;
        npv.recyclerView.setVisibility(View.VISIBLE);
        NumberPickerView.centerOnValue(npv);
        break;
      }
    }
  }
}
