package co.cydaza.sdk.internal.journal;

import android.database.Cursor;

import co.cydaza.sdk.internal.config.PrefsStore;
import co.cydaza.sdk.internal.storage.LocalStore;
import co.cydaza.sdk.tools.logging.Logger;
import co.calvadex.journal.nano.JournalFeed;
import co.calvadex.messages.Article;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reads the stored journal oldest first. A peek leaves the rows in place until remove is called
 * with its batch, so a failed upload sends the same entries again.
 */
@Singleton
public final class JournalQueue {
    private final LocalStore store;
    private final PrefsStore prefs;

    @Inject
    JournalQueue(LocalStore store, PrefsStore prefs) {
        this.store = store;
        this.prefs = prefs;
    }

    /**
     * Entries per upload, default 100.
     */
    public final int getPeekNum() {
        return prefs.getIntInRange("pref_journal_peek_num", 100, 1, 10000);
    }

    public final JournalBatch peekAll() {
        return peek((int) Math.min(Integer.MAX_VALUE, Math.max(1L, store.getLastId())));
    }

    /**
     * At most count entries. A row whose bytes do not parse is left out of the feed but removed
     * with the batch, so it cannot block the queue.
     */
    public final synchronized JournalBatch peek(int count) {
        List<Article> entries = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        Cursor cursor = store.queryLogs(Math.max(1, count));
        if (cursor != null) {
            try {
                int idColumn = cursor.getColumnIndexOrThrow("_id");
                int dataColumn = cursor.getColumnIndexOrThrow("data");
                while (cursor.moveToNext()) {
                    ids.add(cursor.getInt(idColumn));
                    try {
                        entries.add(Article.parseFrom(cursor.getBlob(dataColumn)));
                    } catch (IOException e) {
                        Logger.error("JournalQueue", "Unreadable journal entry", e);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        JournalFeed feed = new JournalFeed();
        feed.entries = entries.toArray(new Article[entries.size()]);
        int[] rowIds = new int[ids.size()];
        for (int i = 0; i < rowIds.length; i++) {
            rowIds[i] = ids.get(i);
        }
        return new JournalBatch(feed, rowIds);
    }

    public final synchronized void remove(JournalBatch batch) {
        for (int id : batch.rowIds) {
            store.deleteById(id);
        }
    }

    public final synchronized void clear() {
        store.purge();
    }

    public final long size() {
        return store.getLastId();
    }
}
