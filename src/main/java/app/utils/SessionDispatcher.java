/*
 * Turns install callbacks into updates for one session. Failure and copied-splits events post a
 * StateUpdateTask to the dispatcher's handler with status 6 or 5, and a sent-broadcast event
 * resends the stored intent once.
 */
package app.utils;

import android.content.Context;
import android.content.Intent;

public final class SessionDispatcher implements InstallCallback {
    public final StateDispatcher dispatcher;
    public final SessionState sessionState;
    public final Intent intent;
    public final Context context;

    public SessionDispatcher(StateDispatcher dispatcher, SessionStateImpl sessionStateImpl, Intent intent, Context context) {
        this.dispatcher = dispatcher;
        this.sessionState = sessionStateImpl;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public final void onFailure(int errorCode) {
        StateDispatcher dispatcher = this.dispatcher;
        SessionState sessionState = this.sessionState;
        dispatcher.handler.post(new StateUpdateTask(dispatcher, sessionState, 6, errorCode));
    }

    @Override
    public final void onBroadcastSent() {
        Intent intent = this.intent;
        // The marker extra is set on the stored intent itself before sending. So only the first
        // call broadcasts, and any later call just logs a warning.
        if (!intent.getBooleanExtra("triggered_from_app_after_verification", false)) {
            intent.putExtra("triggered_from_app_after_verification", true);
            this.context.sendBroadcast(this.intent);
        } else {
            StateDispatcher stateDispatcher = this.dispatcher;
            stateDispatcher.logger.warn("Splits copied and verified more than once.");
        }
    }

    @Override
    public final void onSplitsCopied() {
        // Reports status 5 with error code 0, keeping the session's other fields.
        StateDispatcher dispatcher = this.dispatcher;
        SessionState sessionState = this.sessionState;
        dispatcher.handler.post(new StateUpdateTask(dispatcher, sessionState, 5, 0));
    }
}
