/*
 * Request built from a RequestBuilder whose two lists it copies; toString prints both.
 */
package app.utils;

import java.util.ArrayList;

/** A request naming the split modules and languages to install. */
public final class SplitInstallRequest {

    public final ArrayList moduleNames;
    public final ArrayList languages;

    /**
     * Copying the lists means names added to the builder afterward don't change a request that
     * already exists.
     */
    public SplitInstallRequest(RequestBuilder builder) {
        this.moduleNames = new ArrayList(builder.modules);
        this.languages = new ArrayList(builder.languages);
    }

    @Override
    public final String toString() {
        return String.format("SplitInstallRequest{modulesNames=%s,languages=%s}", this.moduleNames, this.languages);
    }

    /**
     * Starts with two empty lists, which are filled directly through its public fields.
     */
    public static final class RequestBuilder {
        public final ArrayList modules;
        public final ArrayList languages;

        public RequestBuilder() {
            this.modules = new ArrayList();
            this.languages = new ArrayList();
        }
    }
}
