package co.cydaza.sdk.internal.journal;

import co.calvadex.journal.nano.JournalFeed;

/**
 * Journal entries read but not yet removed: the feed to send and the rows it came from.
 */
public final class JournalBatch {
    private final JournalFeed journal;
    final int[] rowIds;

    JournalBatch(JournalFeed journal, int[] rowIds) {
        this.journal = journal;
        this.rowIds = rowIds;
    }

    public final JournalFeed getJournal() {
        return journal;
    }
}
