/*
 * Configuration built from a ConfigBuilder plus a name, whose getConfigurations returns the
 * builder's configurations with this object appended once. The constructor keeps the builder's
 * list reference and copies its limit, label, width and height into final fields, while owner is
 * the only mutable field and stays null until something assigns it.
 */
package app.messaging;

import builders.ConfigBuilder;
import configs.Configurable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ConfigurationSet implements Configurable {
    public final List configs;
    public final String label;
    public final String name;
    public final int limit;
    public final int width;
    public final int height;
    public Agent owner;

    public ConfigurationSet(ConfigBuilder fieldConfig, String str) {
        this.configs = (List) fieldConfig.configurations;
        this.name = str;
        this.limit = fieldConfig.limit;
        this.label = (String) fieldConfig.label;
        this.width = fieldConfig.width;
        this.height = fieldConfig.height;
    }

    // Adds this configuration unless one of the same class is already present
    @Override
    public final List getConfigurations() {
        // Works on a copy, so the stored list is never changed here; a null configs list makes
        // this constructor throw NullPointerException. Because ConfigurationSet is final,
        // isInstance matches only this exact class. For example, configs [A, B] with no
        // ConfigurationSet gives [A, B, this], while a list already holding a ConfigurationSet
        // comes back as an unchanged copy.
        ArrayList arrayList = new ArrayList(this.configs);
        Class<?> cls = getClass();
        Iterator it = this.configs.iterator();
        Configurable found = null;
        while (true) {
            if (it.hasNext()) {
                Configurable candidate = (Configurable) it.next();
                if (cls.isInstance(candidate)) {
                    found = candidate;
                    break;
                }
            } else {
                break;
            }
        }
        if (found == null) {
            arrayList.add(this);
        }
        return arrayList;
    }
}
