/*
 * Runnable that hands a StateDispatcher a copy of a session state with a new status and error
 * code, keeping every other field of the original.
 */
package app.utils;

public final class StateUpdateTask implements Runnable {
    public final StateDispatcher dispatcher;
    public final SessionState sessionState;
    public final int status;
    public final int errorCode;

    public StateUpdateTask(StateDispatcher dispatcher, SessionState sessionState, int status, int errorCode) {
        this.dispatcher = dispatcher;
        this.sessionState = sessionState;
        this.status = status;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        // Runs on whatever thread executes it; SessionDispatcher posts it to the dispatcher's
        // handler.
        StateDispatcher dispatcher = this.dispatcher;
        SessionState state = this.sessionState;
        dispatcher.dispatch(new SessionStateImpl(state.getSessionId(), this.status, this.errorCode, state.getBytesDownloaded(), state.getTotalBytesToDownload(), state.getModuleNames(), state.getLanguages(), state.getResolutionIntent(), state.getSplitFileIntents()));
    }
}
