/*
 * Holds a count and two flags, enabled and visible, written as fields 2, 3 and 4 and decoded by
 * SettingsStateCreator.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelableBase;
import serialization.ParcelWriter;

public final class SettingsState extends ParcelableBase {

   public static final Parcelable.Creator<SettingsState> CREATOR = new SettingsStateCreator();
   public final int count;
   public final boolean enabled;
   public final boolean visible;

   public final void writeToParcel(Parcel parcel, int i) {
      // Fields are written in id order between beginObject and finishObject, which receives the
      // start position returned here.
      int start = ParcelWriter.beginObject(parcel, 20293);
      ParcelWriter.writeInt(parcel, 2, this.count);
      ParcelWriter.writeBoolean(parcel, 3, this.enabled);
      ParcelWriter.writeBoolean(parcel, 4, this.visible);
      ParcelWriter.finishObject(parcel, start);
   }

   public SettingsState(int count, boolean enabled, boolean visible) {
      this.count = count;
      this.enabled = enabled;
      this.visible = visible;
   }

}
