/*
 * Builds ToggleState objects from a parcel and is the CREATOR that ToggleState uses. Field 2 is
 * the count and field 3 the enabled flag.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class SettingsStateCreatorA implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int q = ParcelReader.readHeader(parcel);
        int count = 0;
        boolean enabled = false;

        while(parcel.dataPosition() < q) {
            int whatsThisShit = parcel.readInt();
            // Field 4, which SettingsState writes as its visible flag, would fall to the default
            // branch and be skipped here.
            switch((char)whatsThisShit) {
                case 2:
                    count = ParcelReader.readInt(parcel, whatsThisShit);
                    break;
                case 3:
                    enabled = ParcelReader.readBoolean(parcel, whatsThisShit);
                    break;
                default:
                    ParcelReader.skipField(parcel, whatsThisShit);
            }
        }

        ParcelReader.checkEnd(parcel, q);
        return new ToggleState(count, enabled);
    }

    public final Object[] newArray(int size) {
        return new ToggleState[size];
    }
}
