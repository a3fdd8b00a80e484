/*
 * Consumer for an RxJava stream that reports whether a download was saved; a false result is
 * logged as an error through the store's logger.
 */
package app.main.core.download;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class DownloadSavedConsumer implements Consumer {
    public final DownloadStore downloadStore;

    public DownloadSavedConsumer(DownloadStore downloadStore) {
        this.downloadStore = downloadStore;
    }

    // Receives the result of saving a download and logs a failure.
    @Override
    public final void accept(Object o) {
        // The value must be a Boolean; null fails on unboxing in the check below, and any other
        // type fails the cast.
        Boolean saved = (Boolean) o;
        Objects.requireNonNull(downloadStore);
        if (!saved) {
            downloadStore.logger.error("DownloadHandler", "error saving download to database");
        }
    }
}
