/*
 * Singleton ValueEncoder for RevenueRecord18 whose static block, run once at class load, builds
 * six nested levels of FieldDescriptors and passes them to makeUnmodifiable.
 */
package app.collection;

import app.descriptor.EncoderContext;
import app.descriptor.ValueEncoder;
import com.ralbelix.extras.revenue.AdPurchaseHelper;

public final class RevenueHandler18 implements ValueEncoder {
    public static final RevenueHandler18 INSTANCE = new RevenueHandler18();

    static {
        // FieldTagImpl(1) sits innermost, and 2, 3, 4, 5 and 6 are passed at the successive outer
        // levels.
        AdPurchaseHelper.makeUnmodifiable(encoders.FieldDescriptors.withTag(FieldTag.class,
                androidx.fragment.app.o.a(encoders.FieldDescriptors.withTag(FieldTag.class,
                androidx.fragment.app.o.a(encoders.FieldDescriptors.withTag(FieldTag.class,
                androidx.fragment.app.o.a(encoders.FieldDescriptors.withTag(FieldTag.class,
                androidx.fragment.app.o.a(encoders.FieldDescriptors.withTag(FieldTag.class,
                androidx.fragment.app.o.a(encoders.FieldDescriptors.withTag(FieldTag.class, new FieldTagImpl(1)), 2)), 3)), 4)),
                5)), 6)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Casting first makes a wrong value or context type fail with ClassCastException.
        RevenueRecord18 record = (RevenueRecord18) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
