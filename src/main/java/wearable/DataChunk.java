/*
 * Immutable chunk record of an index, a total and a byte payload, written as fields 1, 2 and 3 and
 * read back by DataChunkCreator.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelableBase;
import serialization.ParcelWriter;

public final class DataChunk extends ParcelableBase {

    public static final Parcelable.Creator<DataChunk> CREATOR = new DataChunkCreator();
    public final int index;
    public final int total;
    public final byte[] payload;

    public final void writeToParcel(Parcel parcel, int i) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.index);
        ParcelWriter.writeInt(parcel, 2, this.total);
        ParcelWriter.writeByteArray(parcel, 3, this.payload);
        ParcelWriter.finishObject(parcel, start);
    }

    /**
     * Payload comes first here although it is field 3 in the parcel; the array reference is stored
     * as given.
     */
    public DataChunk(byte[] payload, int index, int total) {
        this.index = index;
        this.total = total;
        this.payload = payload;
    }

}
