package app.tags.picker;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import i.u.d.n_2;

import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import mobi.obsario.view.picker.NumberPickerView;

@Metadata(d1 = "\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\b\u0007\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001\u0017B\u0013\u0012\f\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\u000e\u0010\r\u001a\u00020\u00022\u0006\u0010\u000e\u001a\u00020\u000fJ\b\u0010\u0010\u001a\u00020\u000fH\u0016J\u0010\u0010\u0011\u001a\u00020\u000f2\u0006\u0010\u000e\u001a\u00020\u000fH\u0016J\u0010\u0010\u0012\u001a\u00020\u000f2\u0006\u0010\u000e\u001a\u00020\u000fH\u0002J\u001e\u0010\u0013\u001a\u00020\u00142\f\u0010\u0015\u001a\b\u0012\u0004\u0012\u00020\u00020\u00162\u0006\u0010\u000e\u001a\u00020\u000fH\u0016R0\u0010\b\u001a\b\u0012\u0004\u0012\u00020\u00020\u00072\f\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\u00020\u0007@VX\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\f\u00a8\u0006\u0018", d2 = {"Lmobi/example/view/picker/RepeatingAdapter;",
        "Lmobi/example/view/picker/Adapter;", "Lmobi/example/view/picker/NumberPickerView$NumberItem;",
        "factory", "Lmobi/example/view/picker/ViewHolderFactory;",
        "(Lmobi/example/view/picker/ViewHolderFactory;)V", "value", "", "data", "getData", "()Ljava/util/List;",
        "setData", "(Ljava/util/List;)V", "getItemAtPosition", "position", "", "getItemCount", "getItemViewType",
        "getPosition", "onBindViewHolder", "", "holder", "Lmobi/example/view/picker/ViewHolder;", "DiffCalculator",
        "extras_release"}, mv = {1, 1, 16})
public final class RepeatingAdapter extends Adapter {
    public List<NumberPickerView.NumberItem> items = (List<NumberPickerView.NumberItem>) emptyData;

    public RepeatingAdapter(ViewHolderFactory factory) {
        super(factory);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PickerViewHolder pickerHolder = (PickerViewHolder) holder;
        int index = getPosition(position);
        ItemKey key = (ItemKey) getData().get(index);
        NumberViewHolder numberHolder = (NumberViewHolder) pickerHolder;
        NumberPickerView.NumberItem item = (NumberPickerView.NumberItem) key;
        TextView text = numberHolder.text;
        text.setText(String.valueOf(item.value));
        numberHolder.secondaryText.setText(String.valueOf(item.value));
        numberHolder.value = item.value;
    }

    @Override
    public List<NumberPickerView.NumberItem> getData() {
        return items;
    }

    public final int getPosition(int position) {
        return !items.isEmpty() ? position % items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(getPosition(position));
    }

    @Override
    public int getItemCount() {
        return items.isEmpty() ? 0 : Math.min(items.size() * 10, 10000);
    }

    public static final class DiffCalculator extends n_2.b_2 {
        public final List<NumberPickerView.NumberItem> oldData;
        public final List<NumberPickerView.NumberItem> newData;

        public DiffCalculator(List<NumberPickerView.NumberItem> oldData, List<NumberPickerView.NumberItem> newData) {
            super();
            this.oldData = oldData;
            this.newData = newData;
        }

        // Same item when the values match
        @Override
        public boolean a(int oldPosition, int newPosition) {
            return oldData.get(oldPosition).value == newData.get(newPosition).value;
        }

        // Same contents when the items are equal
        @Override
        public boolean b(int oldPosition, int newPosition) {
            return Intrinsics.areEqual((NumberPickerView.NumberItem) oldData.get(oldPosition), (NumberPickerView.NumberItem) newData.get(newPosition));
        }
    }
}
