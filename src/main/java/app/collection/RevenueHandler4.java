/*
 * Singleton ValueEncoder for RevenueRecord4 whose static block, run once at class load, builds
 * four nested levels of FieldDescriptors for makeUnmodifiable.
 */
package app.collection;

import app.descriptor.EncoderContext;
import app.descriptor.ValueEncoder;
import com.ralbelix.extras.revenue.AdPurchaseHelper;

public final class RevenueHandler4 implements ValueEncoder {
    public static final RevenueHandler4 INSTANCE = new RevenueHandler4();

    static {
        // FieldTagImpl(1) sits innermost, and 2, 3 and 4 are passed at the successive outer
        // levels.
        AdPurchaseHelper.makeUnmodifiable(encoders.FieldDescriptors.withTag(FieldTag.class,
                androidx.fragment.app.o.a(encoders.FieldDescriptors.withTag(FieldTag.class,
                androidx.fragment.app.o.a(encoders.FieldDescriptors.withTag(FieldTag.class,
                androidx.fragment.app.o.a(encoders.FieldDescriptors.withTag(FieldTag.class, new FieldTagImpl(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // A value or context of another type fails here with ClassCastException.
        RevenueRecord4 record = (RevenueRecord4) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
