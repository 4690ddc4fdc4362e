/*
 * Singleton ValueEncoder for RevenueRecord14 whose static block, run once at class load, builds
 * nested FieldDescriptors for makeUnmodifiable.
 */
package app.collection;

import app.descriptor.EncoderContext;
import app.descriptor.ValueEncoder;
import com.ralbelix.extras.revenue.AdPurchaseHelper;

public final class RevenueHandler14 implements ValueEncoder {
    public static final RevenueHandler14 INSTANCE = new RevenueHandler14();

    static {
        // FieldTagImpl(1) is innermost, and 2 then 3 are passed at the outer levels.
        AdPurchaseHelper.makeUnmodifiable(encoders.FieldDescriptors.withTag(FieldTag.class,
                androidx.fragment.app.o.a(encoders.FieldDescriptors.withTag(FieldTag.class,
                androidx.fragment.app.o.a(encoders.FieldDescriptors.withTag(FieldTag.class, new FieldTagImpl(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // A value or context of another type fails here with ClassCastException.
        RevenueRecord14 record = (RevenueRecord14) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
