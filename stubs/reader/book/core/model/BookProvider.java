// Stand-in for NurReaderView's book source (library not served by any registry): working replacement.
package reader.book.core.model;

import android.content.Context;

import reader.book.core.util.ReaderSettings;

public abstract class BookProvider {

    protected final Context context;
    private ReaderSettings settings;
    private boolean enabled = true;

    public BookProvider(Context context) {
        this.context = context;
    }

    public abstract String getContent();

    public abstract String getName();

    public void setSettings(ReaderSettings settings) {
        this.settings = settings;
    }

    public ReaderSettings getSettings() {
        if (settings == null) {
            settings = new ReaderSettings(context);
        }
        return settings;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
