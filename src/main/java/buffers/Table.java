/*
 * Reads a table stored in a ByteBuffer in a vtable layout. init records where the table starts and
 * finds its vtable by subtracting the signed offset stored at that position. getFieldOffset then
 * reads a field's short entry from that vtable.
 */
package buffers;

import java.nio.ByteBuffer;

public class Table {
    public ByteBuffer buffer;
    public int offset;
    public int vtable;
    public int vtableLength;

    public Table() {
        if (Helpers.instance == null) {
            Helpers.instance = new Helpers();
        }
    }

    public final void init(int position, ByteBuffer data) {
        this.buffer = data;
        if (data != null) {
            this.offset = position;
            int relativeOffset = data.getInt(position);
            int start = this.offset;
            // For example, a table at 100 that stores 8 has its vtable at 92; a negative stored
            // value places the vtable after the table.
            this.vtable = start - relativeOffset;
            this.vtableLength = this.buffer.getShort(this.vtable);
            return;
        }
        this.offset = 0;
        this.vtable = 0;
        this.vtableLength = 0;
    }

    public final int getFieldOffset(int i) {
        // i is a byte offset into the vtable, so i = 4 reads the short at vtable + 4. An index at
        // or past vtableLength returns 0.
        if (i < this.vtableLength) {
            return this.buffer.getShort(this.vtable + i);
        }
        return 0;
    }
}
