/*
 * Logs any Throwable handed to its single callback method as an error, under the tags fragment's
 * log tag.
 */
package com.ralbelix.diabetes.input;

import android.util.Log;

import m.b.m.c;

public final class ErrorLogger<T> implements c {
    public static final ErrorLogger INSTANCE = new ErrorLogger<>();

    @Override
    public void a(Object o) {
        Throwable it = (Throwable) o;
        Log.e(TagsInputFragment.TAG, "Error setting up tags", it);
    }
}
