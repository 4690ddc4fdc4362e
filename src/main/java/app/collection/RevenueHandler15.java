/*
 * Singleton ValueEncoder for RevenueRecord15 whose static block, run once at class load, builds
 * five nested levels of FieldDescriptors and passes them to makeUnmodifiable.
 */
package app.collection;

import app.descriptor.EncoderContext;
import app.descriptor.ValueEncoder;
import com.ralbelix.extras.revenue.AdPurchaseHelper;

public final class RevenueHandler15 implements ValueEncoder {
    public static final RevenueHandler15 INSTANCE = new RevenueHandler15();

    static {
        // FieldTagImpl(1) sits innermost, and 2, 3, 4 and 5 are passed at the successive outer
        // levels.
        AdPurchaseHelper.makeUnmodifiable(encoders.FieldDescriptors.withTag(FieldTag.class,
                androidx.fragment.app.o.a(encoders.FieldDescriptors.withTag(FieldTag.class,
                androidx.fragment.app.o.a(encoders.FieldDescriptors.withTag(FieldTag.class,
                androidx.fragment.app.o.a(encoders.FieldDescriptors.withTag(FieldTag.class,
                androidx.fragment.app.o.a(encoders.FieldDescriptors.withTag(FieldTag.class, new FieldTagImpl(1)), 2)), 3)), 4)),
                5)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // A value or context of another type fails here with ClassCastException.
        RevenueRecord15 record = (RevenueRecord15) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
