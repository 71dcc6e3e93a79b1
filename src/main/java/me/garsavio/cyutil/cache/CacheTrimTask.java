/*
 * Callable that, while holding the cache's lock, trims a DiskLruCache to its size limit and
 * rewrites its journal when required.
 */
package me.garsavio.cyutil.cache;

import java.util.concurrent.Callable;

/**
 * Trims the disk cache and rebuilds its journal when required.
 */
/*package*/final class CacheTrimTask implements Callable {
    final DiskLruCache cache;

    /*package*/CacheTrimTask(DiskLruCache cache) {
        this.cache = cache;
    }

    @Override
    public final Object call() throws Exception {
        return trimAndRebuild();
    }

    private Void trimAndRebuild() throws Exception {
        synchronized (cache) {
            // With no journal writer, no work is done.
            if (cache.journalWriter == null) {
                return null;
            }
            cache.trimToSize();
            if (cache.journalRebuildRequired()) {
                cache.rebuildJournal();
                // Resets the redundant-operation count once the journal has been rewritten, so
                // counting starts again from the fresh journal.
                cache.redundantOpCount = 0;
            }
            return null;
        }
    }

}
