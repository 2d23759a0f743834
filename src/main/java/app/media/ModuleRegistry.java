/*
 * Keeps one process-wide, comma-separated list of module names, starting with "goog.exo.core".
 * Each distinct name is appended once.
 */
package app.media;

import java.util.HashSet;

public final class ModuleRegistry {

    public static String moduleList;
    public static final HashSet<String> registeredModuleSet;

    static {
        registeredModuleSet = new HashSet<>();
        moduleList = "goog.exo.core";
    }

    public static synchronized void registerModule(String name) {
        // HashSet.add returns false for a name already present, so a duplicate leaves the list
        // unchanged. Example: registering "x" gives "goog.exo.core, x".
        if(ModuleRegistry.registeredModuleSet.add(name)) {
            String current = ModuleRegistry.moduleList;
            // The capacity covers the current text, the two-character separator and the new name.
            int capacity = String.valueOf(current).length() + 2 + name.length();
            StringBuilder stringBuilder = new StringBuilder(capacity).append(current).append(", ");
            stringBuilder.append(name);
            ModuleRegistry.moduleList = stringBuilder.toString();
        }
    }
}
