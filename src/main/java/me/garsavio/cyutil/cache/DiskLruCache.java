/*
 * Keeps the in-memory index lruEntries, the running byte total size and the journal writer in step
 * under the cache's own monitor. open replays the journal into lruEntries through readJournal and
 * readJournalLine, then processJournal sums sizes and discards edits that never finished. From
 * then on, edit hands out an Editor whose commit or abort goes through completeEdit, which renames
 * dirty files to clean ones, updates size and appends a journal line. get, remove and completeEdit
 * count redundant journal lines and, like an oversized cache, queue cleanupCallable on a
 * one-thread executor; trimToSize evicts from the front of lruEntries, which is the least recently
 * used end.
 */
package me.garsavio.cyutil.cache;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * A cache of a bounded size on the file system. Each entry has a string key and a fixed number of
 * values, each a file; the least recently used entries are removed once the total size passes
 * maxSize.
 *
 * <p>A journal file records every operation: a header (magic, version, app version, value count,
 * blank line), then one line per operation: "DIRTY key" when an edit starts, "CLEAN key len..."
 * when it is committed, "REMOVE key" when it is aborted or removed, and "READ key" on each read.
 * The journal is compacted by CacheTrimTask once it holds too many redundant lines.
 */
/*package*/final class DiskLruCache implements Closeable {
    static final String JOURNAL_FILE = "journal";
    static final String JOURNAL_FILE_TEMP = "journal.tmp";
    static final String JOURNAL_FILE_BACKUP = "journal.bkp";
    static final String MAGIC = "libcore.io.DiskLruCache";
    static final String VERSION_1 = "1";
    /**
     * Keeping '.' out of keys means a name like key.0.tmp can never be another key's clean file,
     * and keeping spaces out lets journal lines be split on spaces.
     */
    static final Pattern LEGAL_KEY_PATTERN = Pattern.compile("[a-z0-9_-]{1,120}");
    private static final String CLEAN = "CLEAN";
    private static final String DIRTY = "DIRTY";
    private static final String REMOVE = "REMOVE";
    private static final String READ = "READ";
    // The journal is rebuilt once it holds this many redundant lines and more than there are entries.
    private static final int REDUNDANT_OP_COMPACT_THRESHOLD = 2000;

    private static final OutputStream NULL_OUTPUT_STREAM = new NullOutputStream();

    private final File directory;
    private final File journalFile;
    private final File journalFileTmp;
    private final File journalFileBackup;
    private final int appVersion;
    private final long maxSize;
    private final int valueCount;
    /**
     * Sum of the recorded lengths of all entries' values, in bytes; compared against maxSize after
     * each commit.
     */
    private long size = 0;
    /**
     * Null once the cache is closed; checkNotClosed tests exactly this.
     */
    Writer journalWriter;
    /**
     * The last argument true makes iteration follow access order, so each get or put moves a key
     * to the end and the first key is the least recently used.
     */
    private final LinkedHashMap<String, Entry> lruEntries = new LinkedHashMap<String, Entry>(0, 0.75f, true);
    /**
     * Journal lines that no longer describe a live entry, such as READ lines and superseded CLEAN
     * lines.
     */
    int redundantOpCount;
    private boolean journalTruncated;

    /** Distinguishes an old snapshot from the current one: each commit gets a new number. */
    private long nextSequenceNumber = 0;

    /**
     * No core threads, at most one thread, kept 60 seconds when idle, and an unbounded queue, so
     * queued cleanup runs one task at a time in submission order.
     */
    final ThreadPoolExecutor executorService =
            new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    private final CacheTrimTask cleanupCallable = new CacheTrimTask(this);

    private DiskLruCache(File directory, int appVersion, int valueCount, long maxSize) {
        this.directory = directory;
        this.appVersion = appVersion;
        this.journalFile = new File(directory, JOURNAL_FILE);
        this.journalFileTmp = new File(directory, JOURNAL_FILE_TEMP);
        this.journalFileBackup = new File(directory, JOURNAL_FILE_BACKUP);
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * Opens the cache in directory, creating it if none exists. A journal that cannot be read is
     * dropped together with the cached files.
     */
    static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize)
            throws IOException {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }

        // A backup left by an interrupted rebuild is used if the journal itself is missing.
        File backupFile = new File(directory, JOURNAL_FILE_BACKUP);
        if (backupFile.exists()) {
            File journalFile = new File(directory, JOURNAL_FILE);
            if (journalFile.exists()) {
                // Both present means rebuildJournal had already moved the new journal into place,
                // so the backup is stale.
                backupFile.delete();
            } else {
                renameTo(backupFile, journalFile, false);
            }
        }

        DiskLruCache cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
        if (cache.journalFile.exists()) {
            try {
                cache.readJournal();
                cache.processJournal();
                // A cut-off last line is removed by rewriting the journal; otherwise new lines are
                // appended to the existing file.
                if (cache.journalTruncated) {
                    cache.rebuildJournal();
                } else {
                    cache.journalWriter = new BufferedWriter(
                            new OutputStreamWriter(new FileOutputStream(cache.journalFile, true), Util.US_ASCII));
                }
                return cache;
            } catch (IOException journalIsCorrupt) {
                // delete closes the half-opened cache and empties the directory; a fresh cache is
                // then built below.
                cache.delete();
            }
        }

        directory.mkdirs();
        // A new instance is needed because the failed one may still hold entries read before the
        // error.
        cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
        cache.rebuildJournal();
        return cache;
    }

    private void readJournal() throws IOException {
        LineReader reader = new LineReader(new FileInputStream(journalFile), Util.US_ASCII);
        try {
            String magic = reader.readLine();
            String version = reader.readLine();
            String appVersionString = reader.readLine();
            String valueCountString = reader.readLine();
            String blank = reader.readLine();
            // The header must match exactly, so a different appVersion or valueCount makes open
            // discard the whole cache through its catch.
            if (!MAGIC.equals(magic)
                    || !VERSION_1.equals(version)
                    || !Integer.toString(appVersion).equals(appVersionString)
                    || !Integer.toString(valueCount).equals(valueCountString)
                    || !"".equals(blank)) {
                throw new IOException("unexpected journal header: [" + magic + ", " + version + ", "
                        + valueCountString + ", " + blank + "]");
            }

            int lineCount = 0;
            while (true) {
                try {
                    String line = reader.readLine();
                    if (reader.isEndReached()) {
                        // The last line was cut off: drop it.
                        journalTruncated = true;
                        break;
                    }
                    readJournalLine(line);
                    lineCount++;
                } catch (EOFException endOfJournal) {
                    break;
                }
            }
            // Each live entry accounts for one needed line: 10 lines describing 3 entries leave 7
            // redundant.
            redundantOpCount = lineCount - lruEntries.size();
        } finally {
            Util.closeQuietly(reader);
        }
    }

    private void readJournalLine(String line) throws IOException {
        // "CLEAN abc 10 20" has firstSpace 5, key "abc" and lengths "10 20"; "REMOVE abc" has no
        // second space at all.
        int firstSpace = line.indexOf(' ');
        if (firstSpace == -1) {
            throw new IOException("unexpected journal line: " + line);
        }

        int keyBegin = firstSpace + 1;
        int secondSpace = line.indexOf(' ', keyBegin);
        final String key;
        if (secondSpace == -1) {
            key = line.substring(keyBegin);
            // Checking the length as well makes the command word match exactly, so a word that
            // merely starts with REMOVE falls through to the error below.
            if (firstSpace == REMOVE.length() && line.startsWith(REMOVE)) {
                lruEntries.remove(key);
                return;
            }
        } else {
            key = line.substring(keyBegin, secondSpace);
        }

        // get also moves the entry to the end of the access order, so replaying READ lines
        // restores recency.
        Entry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new Entry(key);
            lruEntries.put(key, entry);
        }

        if (secondSpace != -1 && firstSpace == CLEAN.length() && line.startsWith(CLEAN)) {
            String[] parts = line.substring(secondSpace + 1).split(" ");
            entry.readable = true;
            entry.currentEditor = null;
            entry.setLengths(parts);
        } else if (secondSpace == -1 && firstSpace == DIRTY.length() && line.startsWith(DIRTY)) {
            // A DIRTY line with no later CLEAN or REMOVE leaves this editor set, which
            // processJournal treats as an edit that never finished.
            entry.currentEditor = new Editor(entry);
        } else if (secondSpace == -1 && firstSpace == READ.length() && line.startsWith(READ)) {
            // This work was already done by calling lruEntries.get().
        } else {
            throw new IOException("unexpected journal line: " + line);
        }
    }

    /**
     * Computes the initial size and drops the files of entries whose edit never finished.
     */
    private void processJournal() throws IOException {
        deleteIfExists(journalFileTmp);
        for (Iterator<Entry> i = lruEntries.values().iterator(); i.hasNext(); ) {
            Entry entry = i.next();
            if (entry.currentEditor == null) {
                for (int t = 0; t < valueCount; t++) {
                    size += entry.lengths[t];
                }
            } else {
                // The edit was cut off before commit or abort, so both the clean and the dirty
                // files are deleted and the entry is dropped.
                entry.currentEditor = null;
                for (int t = 0; t < valueCount; t++) {
                    deleteIfExists(entry.getCleanFile(t));
                    deleteIfExists(entry.getDirtyFile(t));
                }
                i.remove();
            }
        }
    }

    /**
     * Writes a new journal that leaves out redundant lines, replacing the current one.
     */
    synchronized void rebuildJournal() throws IOException {
        if (journalWriter != null) {
            journalWriter.close();
        }

        Writer writer = new BufferedWriter(
                new OutputStreamWriter(new FileOutputStream(journalFileTmp), Util.US_ASCII));
        try {
            writer.write(MAGIC);
            writer.write("\n");
            writer.write(VERSION_1);
            writer.write("\n");
            writer.write(Integer.toString(appVersion));
            writer.write("\n");
            writer.write(Integer.toString(valueCount));
            writer.write("\n");
            writer.write("\n");

            // One line per entry, written in access order, so replaying the new journal rebuilds
            // the same recency order.
            for (Entry entry : lruEntries.values()) {
                if (entry.currentEditor != null) {
                    writer.write(DIRTY + ' ' + entry.key + '\n');
                } else {
                    // getLengths begins with a space: key abc with lengths 10 and 20 gives "CLEAN
                    // abc 10 20".
                    writer.write(CLEAN + ' ' + entry.key + entry.getLengths() + '\n');
                }
            }
        } finally {
            writer.close();
        }

        // This order of renames means a crash always leaves either the journal or its backup on
        // disk, and open recovers from either.
        if (journalFile.exists()) {
            renameTo(journalFile, journalFileBackup, true);
        }
        renameTo(journalFileTmp, journalFile, false);
        journalFileBackup.delete();

        // Opened in append mode on the new file; every later journal line goes through this
        // writer.
        journalWriter = new BufferedWriter(
                new OutputStreamWriter(new FileOutputStream(journalFile, true), Util.US_ASCII));
    }

    private static void deleteIfExists(File file) throws IOException {
        if (file.exists() && !file.delete()) {
            throw new IOException();
        }
    }

    private static void renameTo(File from, File to, boolean deleteDestination) throws IOException {
        if (deleteDestination) {
            deleteIfExists(to);
        }
        if (!from.renameTo(to)) {
            throw new IOException();
        }
    }

    /**
     * A snapshot of the entry named key, or null if there is none readable. A value file removed
     * meanwhile also gives null.
     */
    synchronized Snapshot get(String key) throws IOException {
        checkNotClosed();
        validateKey(key);
        Entry entry = lruEntries.get(key);
        // An entry that was never committed is not readable, so a key that is only being created
        // reads as absent.
        if (entry == null || !entry.readable) {
            return null;
        }

        // Opens every value now so later reads see this exact version even if the entry changes.
        InputStream[] ins = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                ins[i] = new FileInputStream(entry.getCleanFile(i));
            }
        } catch (FileNotFoundException e) {
            for (int i = 0; i < valueCount; i++) {
                if (ins[i] != null) {
                    Util.closeQuietly(ins[i]);
                } else {
                    // Streams are opened in index order, so the first null marks where opening
                    // stopped.
                    break;
                }
            }
            return null;
        }

        // A READ line only records recency, so it counts as redundant from the moment it is
        // written.
        redundantOpCount++;
        journalWriter.append(READ + ' ' + key + '\n');
        if (journalRebuildRequired()) {
            executorService.submit(cleanupCallable);
        }

        return new Snapshot(ins);
    }

    /**
     * An editor for the entry named key, or null if another edit is in progress.
     */
    synchronized Editor edit(String key) throws IOException {
        checkNotClosed();
        validateKey(key);
        Entry entry = lruEntries.get(key);
        if (entry == null) {
            // A new entry stays unreadable until its first commit, so get returns null for it in
            // the meantime.
            entry = new Entry(key);
            lruEntries.put(key, entry);
        } else if (entry.currentEditor != null) {
            // Only one editor per entry at a time; the caller gets null rather than waiting.
            return null;
        }

        Editor editor = new Editor(entry);
        entry.currentEditor = editor;

        // Flushes the journal before creating files to prevent file leaks.
        journalWriter.write(DIRTY + ' ' + key + '\n');
        journalWriter.flush();
        return editor;
    }

    private synchronized void completeEdit(Editor editor, boolean success) throws IOException {
        Entry entry = editor.entry;
        // Rejects an editor that has already finished or was aborted by close, since currentEditor
        // no longer points at it.
        if (entry.currentEditor != editor) {
            throw new IllegalStateException();
        }

        // A first commit must have written every value.
        if (success && !entry.readable) {
            for (int i = 0; i < valueCount; i++) {
                if (!editor.written[i]) {
                    editor.abort();
                    throw new IllegalStateException("Newly created entry didn't create value for index " + i);
                }
                // A value stream was opened but its dirty file is missing, so the edit is aborted
                // instead of published.
                if (!entry.getDirtyFile(i).exists()) {
                    editor.abort();
                    return;
                }
            }
        }

        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.getDirtyFile(i);
            if (success) {
                if (dirty.exists()) {
                    File clean = entry.getCleanFile(i);
                    dirty.renameTo(clean);
                    long oldLength = entry.lengths[i];
                    long newLength = clean.length();
                    entry.lengths[i] = newLength;
                    // A value growing from 100 to 150 bytes adds 50 to size; a value not rewritten
                    // keeps its old file and length.
                    size = size - oldLength + newLength;
                }
            } else {
                deleteIfExists(dirty);
            }
        }

        redundantOpCount++;
        entry.currentEditor = null;
        // The non-short-circuit | gives the same result as || here. Aborting an already published
        // entry writes its unchanged CLEAN line again; aborting a never published entry removes
        // it.
        if (entry.readable | success) {
            entry.readable = true;
            journalWriter.write(CLEAN + ' ' + entry.key + entry.getLengths() + '\n');
            if (success) {
                // Only successful commits take a new sequence number.
                entry.sequenceNumber = nextSequenceNumber++;
            }
        } else {
            lruEntries.remove(entry.key);
            journalWriter.write(REMOVE + ' ' + entry.key + '\n');
        }
        journalWriter.flush();

        // Eviction and compaction are queued on the executor rather than run on the caller's
        // thread.
        if (size > maxSize || journalRebuildRequired()) {
            executorService.submit(cleanupCallable);
        }
    }

    /**
     * True once the journal holds at least REDUNDANT_OP_COMPACT_THRESHOLD redundant lines, and
     * more of them than there are entries.
     */
    boolean journalRebuildRequired() {
        // 2500 entries with 2000 redundant lines is not yet enough; 100 entries with 2000
        // redundant lines is.
        return redundantOpCount >= REDUNDANT_OP_COMPACT_THRESHOLD
                && redundantOpCount >= lruEntries.size();
    }

    /**
     * Drops the entry named key. An entry being edited is kept and false returned.
     */
    synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        validateKey(key);
        Entry entry = lruEntries.get(key);
        if (entry == null || entry.currentEditor != null) {
            return false;
        }

        for (int i = 0; i < valueCount; i++) {
            File file = entry.getCleanFile(i);
            if (file.exists() && !file.delete()) {
                throw new IOException("failed to delete " + file);
            }
            // size drops by the recorded lengths even when a value file was already missing.
            size -= entry.lengths[i];
            entry.lengths[i] = 0;
        }

        redundantOpCount++;
        journalWriter.append(REMOVE + ' ' + key + '\n');
        lruEntries.remove(key);

        if (journalRebuildRequired()) {
            executorService.submit(cleanupCallable);
        }

        return true;
    }

    private void checkNotClosed() {
        if (journalWriter == null) {
            throw new IllegalStateException("cache is closed");
        }
    }

    synchronized void flush() throws IOException {
        checkNotClosed();
        // Trimming first means the REMOVE lines of any evictions are included in this flush.
        trimToSize();
        journalWriter.flush();
    }

    /**
     * Closes the cache; edits still in progress are aborted.
     */
    @Override
    public synchronized void close() throws IOException {
        if (journalWriter == null) {
            return;
        }
        // Iterates over a copy because aborting a never published entry removes it from
        // lruEntries, which would break iteration over the live map.
        for (Entry entry : new ArrayList<Entry>(lruEntries.values())) {
            if (entry.currentEditor != null) {
                entry.currentEditor.abort();
            }
        }
        trimToSize();
        journalWriter.close();
        journalWriter = null;
    }

    /**
     * Removes least recently used entries until the total size is at most maxSize.
     */
    void trimToSize() throws IOException {
        while (size > maxSize) {
            // The first key in access order is the least recently used one.
            Map.Entry<String, Entry> toEvict = lruEntries.entrySet().iterator().next();
            remove(toEvict.getKey());
        }
    }

    /**
     * Closes the cache and deletes everything in its directory, including files it did not create.
     */
    void delete() throws IOException {
        close();
        Util.deleteContents(directory);
    }

    private void validateKey(String key) {
        if (!LEGAL_KEY_PATTERN.matcher(key).matches()) {
            throw new IllegalArgumentException("keys must match regex [a-z0-9_-]{1,120}: \"" + key + "\"");
        }
    }

    /** The values of one entry, as they were when get() was called. */
    final class Snapshot implements Closeable {
        private final InputStream[] ins;

        private Snapshot(InputStream[] ins) {
            this.ins = ins;
        }

        InputStream getInputStream(int index) {
            // Returns the stream opened by get, so reading advances it; reading the value again
            // means calling get again.
            return ins[index];
        }

        @Override
        public void close() {
            for (InputStream in : ins) {
                Util.closeQuietly(in);
            }
        }
    }

    /** Edits the values of an entry. */
    final class Editor {
        private final Entry entry;
        private final boolean[] written;
        private boolean hasErrors;

        private Editor(Entry entry) {
            this.entry = entry;
            // written is tracked only for a never published entry; an edit of a published entry
            // may rewrite any subset of values and keep the rest.
            this.written = (entry.readable) ? null : new boolean[valueCount];
        }

        /**
         * A stream that writes the value at index; if writing it fails, commit() aborts the edit.
         * Once the cache is too full to create the file, what is written is dropped.
         */
        OutputStream newOutputStream(int index) throws IOException {
            synchronized (DiskLruCache.this) {
                if (entry.currentEditor != this) {
                    throw new IllegalStateException();
                }
                if (!entry.readable) {
                    // Marked before the file is opened, so a stream that ends up discarding its
                    // writes still counts as written; completeEdit then finds no dirty file and
                    // aborts.
                    written[index] = true;
                }
                File dirtyFile = entry.getDirtyFile(index);
                FileOutputStream outputStream;
                try {
                    outputStream = new FileOutputStream(dirtyFile);
                } catch (FileNotFoundException e) {
                    // Attempt to recreate the cache directory.
                    directory.mkdirs();
                    try {
                        outputStream = new FileOutputStream(dirtyFile);
                    } catch (FileNotFoundException e2) {
                        // We are unable to recover. Silently eat the writes.
                        return NULL_OUTPUT_STREAM;
                    }
                }
                // The wrapper keeps IOExceptions from reaching the caller and sets hasErrors
                // instead.
                return new FaultHidingOutputStream(outputStream);
            }
        }

        /** Publishes the edit for readers and releases the lock on the entry. */
        void commit() throws IOException {
            if (hasErrors) {
                // A failed completeEdit on a published entry keeps its old values, so the remove
                // right after is what drops them; for a new entry remove finds nothing and returns
                // false.
                completeEdit(this, false);
                remove(entry.key); // The previous entry is stale.
            } else {
                completeEdit(this, true);
            }
        }

        /** Drops the edit and releases the lock on the entry. */
        void abort() throws IOException {
            completeEdit(this, false);
        }

        /** Remembers write errors, so commit() can drop the entry instead of publishing it. */
        private final class FaultHidingOutputStream extends FilterOutputStream {
            private FaultHidingOutputStream(OutputStream out) {
                super(out);
            }

            @Override
            public void write(int oneByte) {
                try {
                    out.write(oneByte);
                } catch (IOException e) {
                    hasErrors = true;
                }
            }

            @Override
            public void write(byte[] buffer, int offset, int length) {
                try {
                    // Any failed write marks the whole edit as failed, not just this value.
                    out.write(buffer, offset, length);
                } catch (IOException e) {
                    hasErrors = true;
                }
            }

            @Override
            public void close() {
                try {
                    out.close();
                } catch (IOException e) {
                    hasErrors = true;
                }
            }

            @Override
            public void flush() {
                try {
                    out.flush();
                } catch (IOException e) {
                    hasErrors = true;
                }
            }
        }
    }

    private final class Entry {
        private final String key;

        /** Lengths of this entry's files. */
        private final long[] lengths;

        /** True if this entry has ever been published. */
        private boolean readable;

        /** The ongoing edit or null if this entry is not being edited. */
        private Editor currentEditor;

        /** The sequence number of the most recently committed edit to this entry. */
        private long sequenceNumber;

        private Entry(String key) {
            this.key = key;
            // Lengths start at 0, so a new entry adds nothing to size until its first commit.
            this.lengths = new long[valueCount];
        }

        String getLengths() {
            StringBuilder result = new StringBuilder();
            for (long size : lengths) {
                result.append(' ').append(size);
            }
            return result.toString();
        }

        /** Sets lengths using decimal numbers like "10123". */
        private void setLengths(String[] strings) throws IOException {
            // A CLEAN line must carry exactly valueCount lengths; "CLEAN abc 10" with valueCount 2
            // is rejected as corrupt.
            if (strings.length != valueCount) {
                throw invalidLengths(strings);
            }

            try {
                for (int i = 0; i < strings.length; i++) {
                    lengths[i] = Long.parseLong(strings[i]);
                }
            } catch (NumberFormatException e) {
                throw invalidLengths(strings);
            }
        }

        private IOException invalidLengths(String[] strings) throws IOException {
            throw new IOException("unexpected journal line: " + java.util.Arrays.toString(strings));
        }

        File getCleanFile(int i) {
            // Key abc at index 0 gives abc.0, and its dirty file is abc.0.tmp.
            return new File(directory, key + "." + i);
        }

        File getDirtyFile(int i) {
            return new File(directory, key + "." + i + ".tmp");
        }
    }
}
