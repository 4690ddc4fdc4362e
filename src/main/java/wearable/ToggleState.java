/*
 * Holds a count and an enabled flag written as fields 2 and 3. Its CREATOR is
 * SettingsStateCreatorA, which reads those same ids, and WearableEventStub decodes it for code 28.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelableBase;
import serialization.ParcelWriter;

public final class ToggleState extends ParcelableBase {

   public static final Parcelable.Creator<ToggleState> CREATOR = new SettingsStateCreatorA();
   public final int count;
   public final boolean enabled;

   public final void writeToParcel(Parcel parcel, int i) {
      int start = ParcelWriter.beginObject(parcel, 20293);
      ParcelWriter.writeInt(parcel, 2, this.count);
      ParcelWriter.writeBoolean(parcel, 3, this.enabled);
      ParcelWriter.finishObject(parcel, start);
   }

   public ToggleState(int count, boolean enabled) {
      this.count = count;
      this.enabled = enabled;
   }

}
