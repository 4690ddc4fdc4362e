/*
 * Receiver for input values in float, boxed float, string and tag-list form.
 */
package app.input;

import app.tags.Tag;

import java.util.List;

public interface DataSink {
    public void setFloatValue(float value);
    public void setBoxedFloatValue(Float value);
    public void setStringValue(String value);
    public void setMeasurements(List<Tag> measurements);

}
