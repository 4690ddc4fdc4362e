/*
 * Wraps a string so it can be read as long, double, string or boolean through ValueSource. Each
 * getter checks state first: at 0 it returns 0, 0, the empty string or false without reading
 * value. Otherwise asLong, asDouble and asBoolean take the text from asString, trim it and parse
 * it, turning a parse failure into an IllegalArgumentException that quotes the trimmed text.
 */
package convert;

import values.ValueSource;

public final class StringValue implements ValueSource {

    /**
     * May be null; it is only read when state is nonzero, and then asString rejects null.
     */
    public final String value;
    // 0 makes every getter return its default
    public final int state;

    public StringValue(String value, int state) {
        this.value = value;
        this.state = state;
    }

    @Override public final long asLong() {
        if (state == 0) {
            return 0;
        }

        // Going through asString means a null value fails with the null message before any
        // parsing; " 42 " trims to 42, and text out of long range also ends in
        // IllegalArgumentException.
        String trimmedValue = asString().trim();
        try {
            // this will fail for 1.5 formatted numbers
            return Long.valueOf(trimmedValue);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(
                    String.format("[Value: %s] cannot be converted to a %s.",
                    trimmedValue, "long"), e);
        }

    }

    @Override public final double asDouble() {
        if (state == 0) {
            return 0;
        }

        String trimmedValue = asString().trim();
        try {
            return Double.valueOf(trimmedValue);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(
                    String.format("[Value: %s] cannot be converted to a %s.",
                    trimmedValue, "double"), e);
        }
    }


    @Override
    public final String asString() {
        if (state == 0) {
            return "";
        } else {
            if (value == null) {
                throw new IllegalArgumentException("Value is null, and cannot be converted to the desired type.");
            }
            return value;
        }
    }


    @Override public final boolean asBoolean() {
        if (state == 0) {
            return false;
        }

        String trimmedValue = asString().trim();
        // The true pattern is tried first; text matching neither pattern throws.
        if (BooleanPatterns.truePattern.matcher(trimmedValue).matches()) {
            return true;
        } else if (BooleanPatterns.falsePattern.matcher(trimmedValue).matches()) {
            return false;
        }

        throw new IllegalArgumentException(
                String.format("[Value: %s] cannot be converted to a %s.",
                        trimmedValue, "boolean"));
    }

    @Override public final int getState() {
        return state;
    }



}
