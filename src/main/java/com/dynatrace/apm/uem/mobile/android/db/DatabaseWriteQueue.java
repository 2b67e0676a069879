/*
 * Producers add records to an in-memory list and wake the writer thread, which drains the whole
 * list as one batch into Core.mDbEvt. Two locks split the work: the queue's monitor guards the
 * list briefly, while writeLock serialises batches so records from separate flushes never
 * interleave. Before start and after stopThread, accept writes each record synchronously on the
 * caller's thread.
 */
package com.dynatrace.apm.uem.mobile.android.db;

import com.dynatrace.apm.uem.mobile.android.Core;
import com.dynatrace.apm.uem.mobile.android.Global;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.util.LinkedList;

/**
 * Writes event records to the event database on its own thread, in batches, so that the threads
 * that report events never wait for the disk. flushQueue writes what is queued before returning.
 */
public final class DatabaseWriteQueue {
    private static final String TAG = Global.LOG_PREFIX + DatabaseWriteQueue.class.getSimpleName();
    private static final DatabaseWriteQueue instance = new DatabaseWriteQueue();

    /**
     * One event: the segments' header part, the event part and the session it belongs to.
     */
    public static final class DatabaseRecord {
        public final String sObvc;
        public final String sOa;
        public final Long sessionId;

        public DatabaseRecord(String sObvc, String sOa, Long sessionId) {
            this.sObvc = sObvc;
            this.sOa = sOa;
            this.sessionId = sessionId;
        }
    }

    /**
     * Guarded by its own monitor, which is also what the writer thread waits on.
     */
    private final LinkedList<DatabaseRecord> queue = new LinkedList<>();
    private final Object writeLock = new Object();
    private Thread writer;
    /**
     * volatile so the writer loop and accept see the change made by stopThread without holding a
     * lock.
     */
    private volatile boolean running;

    private DatabaseWriteQueue() {
    }

    public static DatabaseWriteQueue getInstance() {
        return instance;
    }

    public void accept(DatabaseRecord record) {
        synchronized (queue) {
            queue.add(record);
            queue.notifyAll();
        }
        // Without a running writer nothing would drain the queue, so the caller writes it itself.
        if (!running) {
            flushQueue();
        }
    }

    /**
     * Writes every queued record now, on the calling thread.
     */
    public void flushQueue() {
        synchronized (writeLock) {
            LinkedList<DatabaseRecord> batch;
            synchronized (queue) {
                if (queue.isEmpty()) {
                    return;
                }
                // Copying and clearing under the queue lock, then writing outside it, lets
                // producers keep adding while the database insert runs.
                batch = new LinkedList<>(queue);
                queue.clear();
            }
            IDatabaseEvent db = Core.mDbEvt;
            if (db == null) {
                Utility.zlogE(TAG, "No event database, dropping " + batch.size() + " records");
                // Records already taken off the queue are not put back here, so they are gone.
                return;
            }
            db.insertBatch(batch);
        }
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        writer = new Thread(Global.LOG_PREFIX + "DbWriter") {
            @Override
            public void run() {
                while (running) {
                    synchronized (queue) {
                        // Re-checks after every wakeup, so a spurious wakeup keeps waiting and a
                        // cleared running flag exits at once.
                        while (running && queue.isEmpty()) {
                            try {
                                queue.wait();
                            } catch (InterruptedException e) {
                                // Interruption ends the thread without flushing what is still
                                // queued.
                                return;
                            }
                        }
                    }
                    flushQueue();
                }
            }
        };
        // Daemon so the writer never keeps the process alive on its own.
        writer.setDaemon(true);
        writer.start();
    }

    /**
     * Stops the writer thread after writing what is queued.
     */
    public synchronized void stopThread() {
        running = false;
        synchronized (queue) {
            queue.notifyAll();
        }
        flushQueue();
        writer = null;
    }
}
