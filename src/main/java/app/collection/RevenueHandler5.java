/*
 * Singleton ValueEncoder for RevenueRecord5 whose static block, run once at class load, builds two
 * nested FieldDescriptors for makeUnmodifiable.
 */
package app.collection;

import app.descriptor.EncoderContext;
import app.descriptor.ValueEncoder;
import com.ralbelix.extras.revenue.AdPurchaseHelper;

public final class RevenueHandler5 implements ValueEncoder {
    public static final RevenueHandler5 INSTANCE = new RevenueHandler5();

    static {
        // FieldTagImpl(1) is innermost, and 2 is passed at the single outer level.
        AdPurchaseHelper.makeUnmodifiable(encoders.FieldDescriptors.withTag(FieldTag.class,
                androidx.fragment.app.o.a(encoders.FieldDescriptors.withTag(FieldTag.class, new FieldTagImpl(1)), 2)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // A value or context of another type fails here with ClassCastException.
        RevenueRecord5 record = (RevenueRecord5) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
