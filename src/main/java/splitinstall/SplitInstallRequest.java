/*
 * Request naming the modules and languages to install, built through Builder. Building copies the
 * builder's lists, so addModule or addLanguage calls made afterwards do not reach a request
 * already built.
 */
package splitinstall;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SplitInstallRequest {
    private final List<String> moduleNames;
    private final List<Locale> languages;

    /**
     * Collects modules and languages in the order added; duplicates are kept.
     */
    public static class Builder {
        private final List<String> moduleNames;
        private final List<Locale> languages;
        
        Builder(BuilderMarker marker) {
            this.moduleNames = new ArrayList();
            this.languages = new ArrayList();
        }

        /**
         * Static accessors the request constructor uses to read the builder's lists.
         */
        static List getLanguages(Builder builder) {
            return builder.languages;
        }

        static List getModuleNames(Builder builder) {
            return builder.moduleNames;
        }
        
        public Builder addModule(String moduleName) {
            this.moduleNames.add(moduleName);
            return this;
        }
        
        public Builder addLanguage(Locale locale) {
            this.languages.add(locale);
            return this;
        }
        
        public SplitInstallRequest build() {
            return new SplitInstallRequest(this, null);
        }
    }

    /**
     * Copies both lists; the marker argument is not stored.
     */
    SplitInstallRequest(Builder builder, RequestMarker marker) {
        this.moduleNames = new ArrayList(Builder.getModuleNames(builder));
        this.languages = new ArrayList(Builder.getLanguages(builder));
    }

    /**
     * Returns the request's own list, not a copy, so changes made through it show up in this
     * request.
     */
    public List<Locale> getLanguages() {
        return this.languages;
    }

    public List<String> getModuleNames() {
        return this.moduleNames;
    }

    public static Builder newBuilder() {
        return new Builder(null);
    }

    @Override
    public String toString() {
        // Example output: SplitInstallRequest{modulesNames=[a],languages=[en_US]}.
        return String.format("SplitInstallRequest{modulesNames=%s,languages=%s}", this.moduleNames, this.languages);
    }
}
