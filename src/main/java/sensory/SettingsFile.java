/*
 * Holder for the legacy settings file location, which may be null.
 */
package sensory;

import java.io.File;

public final class SettingsFile {
    public final File file;

    public SettingsFile(final File file) {
        this.file = file;
    }
}
