/*
 * Reads a DataChunk from a parcel, mapping field 1 to index, 2 to total and 3 to the payload
 * bytes.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class DataChunkCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        // q is the end position of the object. The loop reads headers until the parcel position
        // reaches it, and the same value is passed to checkEnd afterwards.
        int q = ParcelReader.readHeader(parcel);
        byte[] payload = null;
        int index = 0;
        int total = 0;

        while (parcel.dataPosition() < q) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    index = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    total = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    payload = ParcelReader.readByteArray(parcel, header);
                    break;
                // Unknown ids are skipped, so missing fields leave index and total at 0 and
                // payload null.
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }

        ParcelReader.checkEnd(parcel, q);
        return new DataChunk(payload, index, total);
    }

    public final Object[] newArray(int size) {
        return new DataChunk[size];
    }
}
