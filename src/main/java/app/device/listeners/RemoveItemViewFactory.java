/*
 * Serves two roles chosen by the caller. As an RxJava Consumer it hands each value to listener,
 * and as a ViewHolderFactory it inflates the ad_remove_item row and wraps it, with the same
 * listener, in a PremiumViewHolder. onFlush uses it with ErrorLogger as the error consumer of the
 * record Single. kind only selects a switch branch in accept.
 */
package app.device.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbelix.diabetes.R;
import com.ralbelix.extras.revenue.AdCloseFragment;

import databinding.AdRemoveItemBinding;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import ui.adapter.TableViewHolder;
import ui.adapter.ViewHolderFactory;

public final class RemoveItemViewFactory implements
        Consumer, ViewHolderFactory {

    public final Function1 listener;
    public final int kind;

    public RemoveItemViewFactory(Function1 listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final TableViewHolder createViewHolder(int viewType, LayoutInflater inflater, RecyclerView parent) {
        Function1 listener = this.listener;
        if (viewType != 0) {
            throw new IllegalArgumentException("Invalid view type");
        } else {
            View view = inflater.inflate(R.layout.ad_remove_item, parent, false);
            // id always holds the ID looked up last, so when a lookup returns null the code falls
            // out of the nested ifs with id naming exactly the missing view.
            int id = R.id.description;
            TextView description = (TextView) view.findViewById(id);
            View divider;
            if (description != null) {
                id = R.id.divider2;
                divider = view.findViewById(id);
                if (divider != null) {
                    id = R.id.hint;
                    final TextView hint = (TextView) view.findViewById(id);
                    if (hint != null) {
                        id = R.id.pay;
                        final Button pay = (Button) view.findViewById(id);
                        if (pay != null) {
                            id = R.id.price;
                            final TextView price = (TextView) view.findViewById(id);
                            if (price != null) {
                                id = R.id.price_extra;
                                TextView price_extra = (TextView) view.findViewById(id);
                                if (price_extra != null) {
                                    id = R.id.title;
                                    final TextView title = (TextView) view.findViewById(id);
                                    if (title != null) {
                                        // The inflated root must be a ConstraintLayout; any other
                                        // root type throws ClassCastException.
                                        final ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                        final AdRemoveItemBinding binding = new AdRemoveItemBinding(constraintLayout, description, divider, hint, pay, price, price_extra, title);
                                        return new AdCloseFragment.PremiumViewHolder(binding, listener);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Example: if hint is absent, id is R.id.hint and the message ends with that view's
            // full resource name.
            String missingId = view.getResources().getResourceName(id);
            String prefix = "Missing required view with ID: ";
            String message = prefix + missingId;
            NullPointerException error = new NullPointerException(message);
            throw error;
        }
    }

    @Override
    public final void accept(Object value) {
        // Both branches invoke listener with the value and ignore its result.
        switch (kind) {
            case 0:
                Function1 list = this.listener;
                list.invoke(value);
                break;
            default:
                Function1 listener = this.listener;
                listener.invoke(value);
        }
    }
}
