/*
 * Value object holding one snapshot of a split-install session: id, status, error code, byte
 * counts, two lists, a resolution intent and split-file intents. equals accepts any SessionState
 * and compares through its getters, so it can equal another implementation that reports the same
 * nine values. hashCode mixes the same nine fields, so two equal SessionStateImpl instances hash
 * alike. The four reference fields may be null, and hashCode, equals and toString each handle
 * that.
 */
package app.utils;

import android.app.PendingIntent;

import java.util.List;

public final class SessionStateImpl extends SessionState {

    public final int sessionId;
    public final int status;
    public final int errorCode;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;
    public final List moduleNames;
    public final List languages;
    public final PendingIntent resolutionIntent;
    public final List splitFileIntents;

    /**
     * Stores the lists and the intent by reference without copying them. A later change to a
     * passed list therefore shows through the getters, equals and hashCode.
     */
    public SessionStateImpl(
            int sessionId,
            int status,
            int errorCode,
            long bytesDownloaded,
            long totalBytesToDownload,
            List moduleNamesNullable,
            List languagesNullable,
            PendingIntent resolutionIntentNullable,
            List splitFileIntents) {
        this.sessionId = sessionId;
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.moduleNames = moduleNamesNullable;
        this.languages = languagesNullable;
        this.resolutionIntent = resolutionIntentNullable;
        this.splitFileIntents = splitFileIntents;
    }

    @Override
    public final int hashCode() {
        // Starts from sessionId XOR 1000003, then repeatedly multiplies by the prime 1000003 and
        // XORs in the next field. Each long is folded to an int by XORing its high 32 bits into
        // its low ones. Example: 2^32+5 folds to 1 XOR 5 = 4.
        int base = ((((((((this.sessionId ^ 1000003) * 1000003) ^ this.status) * 1000003) ^ this.errorCode) * 1000003) ^ ((int) (this.bytesDownloaded >>> 32 ^ this.bytesDownloaded))) * 1000003) ^ ((int) (this.totalBytesToDownload >>> 32 ^ this.totalBytesToDownload));
        List modules = this.moduleNames;
        // A null list or intent contributes 0 at its step, matching equals, which treats two nulls
        // as equal.
        int withModules = ((base * 1000003) ^ (modules == null ? 0 : modules.hashCode())) * 1000003;
        List languageList = this.languages;
        int withLanguages = (withModules ^ (languageList == null ? 0 : languageList.hashCode())) * 1000003;
        PendingIntent intent = this.resolutionIntent;
        int withIntent = (withLanguages ^ (intent == null ? 0 : intent.hashCode())) * 1000003;
        List splitFiles = this.splitFileIntents;
        return withIntent ^ (splitFiles != null ? splitFiles.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity shortcut. A null argument falls through the instanceof test and ends in false.
        if (obj == this) {
            return true;
        }
        // The other object is read only through SessionState getters, never through its fields, so
        // any implementation can match.
        if (obj instanceof SessionState) {
            SessionState sessionState = (SessionState) obj;
            // Compares the five primitive fields first. Each nullable reference then matches when
            // both sides are null or when this side's equals accepts the other.
            if (this.sessionId == sessionState.getSessionId() && this.status == sessionState.getStatus() && this.errorCode == sessionState.getErrorCode() && this.bytesDownloaded == sessionState.getBytesDownloaded() && this.totalBytesToDownload == sessionState.getTotalBytesToDownload()) {
                List modules = this.moduleNames;
                if (modules == null ? sessionState.getModuleNames() == null : modules.equals(sessionState.getModuleNames())) {
                    List languageList = this.languages;
                    if (languageList == null ? sessionState.getLanguages() == null : languageList.equals(sessionState.getLanguages())) {
                        PendingIntent intent = this.resolutionIntent;
                        if (intent == null ? sessionState.getResolutionIntent() == null : intent.equals(sessionState.getResolutionIntent())) {
                            List splitFiles = this.splitFileIntents;
                            if (splitFiles == null ? sessionState.getSplitFileIntents() == null : splitFiles.equals(sessionState.getSplitFileIntents())) return true;

                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        int sessionId = this.sessionId;
        int status = this.status;
        int errorCode = this.errorCode;
        long bytesDownloaded = this.bytesDownloaded;
        long totalBytesToDownload = this.totalBytesToDownload;
        String modulesText = String.valueOf(this.moduleNames);
        String languagesText = String.valueOf(this.languages);
        String intentText = String.valueOf(this.resolutionIntent);
        String splitFilesText = String.valueOf(this.splitFileIntents);
        int modulesLength = modulesText.length();
        int languagesLength = languagesText.length();
        int intentLength = intentText.length();
        int splitFilesLength = splitFilesText.length();
        // The builder's initial capacity is the combined length of the four converted values plus
        // a fixed 251. That is only a sizing hint, so a wrong estimate just causes a resize. Null
        // references print as "null".
        return new StringBuilder(modulesLength + 251 + languagesLength + intentLength + splitFilesLength).append("SplitInstallSessionState{sessionId=").append(sessionId).append(", status=").append(status).append(", errorCode=").append(errorCode).append(", bytesDownloaded=").append(bytesDownloaded).append(", totalBytesToDownload=").append(totalBytesToDownload).append(", moduleNamesNullable=").append(modulesText).append(", languagesNullable=").append(languagesText).append(", resolutionIntent=").append(intentText).append(", splitFileIntents=").append(splitFilesText).append("}").toString();
    }


    @Override
    public final long getBytesDownloaded() {
        return this.bytesDownloaded;
    }

    @Override
    public final int getErrorCode() {
        return this.errorCode;
    }

    @Override
    public final List getLanguages() {
        return this.languages;
    }

    @Override
    public final List getModuleNames() {
        return this.moduleNames;
    }

    @Override
    @Deprecated
    public final PendingIntent getResolutionIntent() {
        return this.resolutionIntent;
    }

    @Override
    public final int getSessionId() {
        return this.sessionId;
    }

    @Override
    public final List getSplitFileIntents() {
        return this.splitFileIntents;
    }

    @Override
    public final int getStatus() {
        return this.status;
    }

    @Override
    public final long getTotalBytesToDownload() {
        return this.totalBytesToDownload;
    }
}
