package app.utils;

import listeners.UpdateListener;

/** An interface of callbacks invoked to notify clients of the state of their requests. */
public interface SessionStateListener extends UpdateListener<SessionState> {}
