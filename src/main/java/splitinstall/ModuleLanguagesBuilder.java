/*
 * Collects key, module and value triples grouped by module, then freezes them into a
 * ModuleLanguageMap made of unmodifiable copies.
 */
package splitinstall;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ModuleLanguagesBuilder {
    private final Map entries = new HashMap();

    /**
     * Argument order is key, module, value; putting the same key twice for one module overwrites
     * the earlier value.
     */
    public final ModuleLanguagesBuilder put(String key, String moduleName, String value) {
        // Creates the module's inner map the first time the module is seen.
        if (!this.entries.containsKey(moduleName)) {
            this.entries.put(moduleName, new HashMap());
        }
        ((Map) this.entries.get(moduleName)).put(key, value);
        return this;
    }

    /**
     * Copies each inner map, so put calls made after build do not change a map already built.
     */
    public final ModuleLanguageMap build() {
        HashMap modulesMap = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
            modulesMap.put((String) entry.getKey(), Collections.unmodifiableMap(new HashMap((Map) entry.getValue())));
        }
        return new ModuleLanguageMap(Collections.unmodifiableMap(modulesMap), null);
    }
}
