/*
 * Fetches the app's string resources by name at run time, and Android's resource system supplies
 * the version for the device's language.
 */
package config;

import android.content.Context;

/** The app's texts: its string resources, looked up by name in the current translation. */
public class StringResources {
    private final Context context;

    public StringResources(Context context) {
        this.context = context;
    }

    /** The translation that the device's language selects; Android picks it from the resources. */
    public StringResources getTranslation() {
        // Returns itself, so the chain getTranslation().getText works on one object.
        return this;
    }

    /** The string resource of that name; throws Resources.NotFoundException where there is none. */
    public String getText(String key) {
        // getIdentifier gives 0 for an unknown name, and getString then throws.
        return context.getString(context.getResources().getIdentifier(key, "string", context.getPackageName()));
    }
}
