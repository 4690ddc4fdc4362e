/*
 * Task exception carrying a nonzero error code. Its message is built from the code and, when
 * ErrorCodeTable knows the code, a description with a reference anchor.
 */
package app.utils;

import java.util.HashMap;

import errors.ErrorCodeTable;

import tasks.TaskException;

public final class SplitInstallException extends TaskException {
    public final int errorCode;

    // Builds the message arguments: the code and, when known, its name with a documentation link.
    private static Object[] formatArgs(int code) {
        String details;
        HashMap descriptions = ErrorCodeTable.descriptions;
        Integer key = Integer.valueOf(code);
        // Details are added only when both tables contain the code. Otherwise the message ends
        // with an empty details part, as in "Split Install Error(<code>): ".
        if (descriptions.containsKey(key) && ErrorCodeTable.anchors.containsKey(key)) {
            String description = (String) descriptions.get(key);
            String anchor = (String) ErrorCodeTable.anchors.get(key);
            details = new StringBuilder(String.valueOf(description).length() + 118 + String.valueOf(anchor).length()).append(description).append(" (https://developer.android.com/reference/com/google/android/play/core/splitinstall/model/SplitInstallErrorCode.html#").append(anchor).append(")").toString();
        } else {
            details = "";
        }
        return new Object[]{Integer.valueOf(code), details};
    }

    public SplitInstallException(int code) {
        // The message is formatted before the zero check because the super call has to come first.
        // A code of 0 is then rejected with IllegalArgumentException.
        super(String.format("Split Install Error(%d): %s", formatArgs(code)));
        if (code == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
        this.errorCode = code;
    }
}
