/*
 * Lookup from module name to a map of language keys to values. filterLanguages keeps, for each
 * module, only the values whose keys appear in the requested collection, and returns them as a
 * fresh map.
 */
package splitinstall;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ModuleLanguageMap {
    /**
     * Maps each module name to its own key-to-value map; ModuleLanguagesBuilder passes in an
     * unmodifiable copy.
     */
    private final Map moduleLanguages;

    /**
     * The marker argument is not stored.
     */
    ModuleLanguageMap(Map moduleLanguages, LanguageMapMarker marker) {
        this.moduleLanguages = moduleLanguages;
    }

    /**
     * Returns a new mutable HashMap that lists every module, including those with no matching key,
     * which get an empty set. Example: {m: {en: a, fr: b}} filtered by [en] gives {m: {a}}.
     */
    public final Map filterLanguages(Collection languages) {
        HashMap filteredModules = new HashMap();
        for (String moduleName : (Set<String>) this.moduleLanguages.keySet()) {
            Set filteredLanguages;
            if (this.moduleLanguages.containsKey(moduleName)) {
                HashSet languageSet = new HashSet();
                for (Map.Entry languageValue : (Set<Map.Entry>) ((Map) this.moduleLanguages.get(moduleName)).entrySet()) {
                    // Matching is on the key, but the value is what goes into the set, so two
                    // matched keys with equal values become one entry.
                    if (languages.contains(languageValue.getKey())) {
                        languageSet.add((String) languageValue.getValue());
                    }
                }
                filteredLanguages = Collections.unmodifiableSet(languageSet);
            }else {
                filteredLanguages = Collections.EMPTY_SET;
            }
            filteredModules.put(moduleName, filteredLanguages);
        }
        return filteredModules;
    }
}
