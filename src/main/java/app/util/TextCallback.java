/*
 * A callback that receives the text passed on by TextConfirmListener.
 */
package app.util;

public interface TextCallback {
    void onTextEntered(String str);
}
