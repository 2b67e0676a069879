/*
 * Runs periodic work either as a self-reposting task on the injected main Handler or as a
 * repeating RTC_WAKEUP alarm. schedule uses the Handler for intervals up to 60 seconds, and uses
 * the alarm for longer intervals or when the post fails; the alarm path needs a PendingIntent.
 * Handler tasks are kept in a concurrent set so that cancelAll can remove them, while alarms are
 * cancelled one at a time through cancel.
 */
package co.cydaza.sdk.internal.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Handler;

import co.cydaza.sdk.tools.logging.Logger;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

// schedules repeating tasks on the handler, falls back to a repeating alarm
public final class SchedulerService {
    /**
     * An interval above this limit, for example 90 seconds or 90000 ms, skips the Handler and goes
     * straight to the alarm.
     */
    private static final long MAX_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(60);

    /**
     * Copy-on-write, so cancelAll can iterate while other threads add tasks; each entry is a
     * RepeatingTask that reposts itself.
     */
    private Set<Runnable> pending = new CopyOnWriteArraySet<>();

    private final AlarmManager alarmManager;
    private final Handler handler;

    @Inject SchedulerService(AlarmManager alarmManager,
                             @Named("main") Handler handler) {
        this.alarmManager = alarmManager;
        this.handler = handler;
    }

    public void cancel(PendingIntent intent) {
        if(intent != null) {
            // A null intent is ignored; only alarms set with a matching PendingIntent are removed.
            alarmManager.cancel(intent);
        }
    }

    public void cancelAll() {
        Iterator<Runnable> iterator = pending.iterator();

        while(iterator.hasNext()) {
            // Because a RepeatingTask reposts the same instance, removeCallbacks also drops its
            // queued next run.
            handler.removeCallbacks(iterator.next());
        }

        pending.clear();
    }

    public boolean schedule(PendingIntent pendingIntent, Runnable task, long time, TimeUnit unit) {
        // Example: time 30 with SECONDS gives 30000 ms, which is within the limit, so the task is
        // posted to run now and then every 30 seconds.
        long intervalMillis = unit.toMillis(time);

        if(intervalMillis <= MAX_DELAY_MILLIS) {
            //try to post on the handler, otherwise schedule repeating alarm
            RepeatingTask repeatingTask = createRepeatingTask(task, time, unit);
            // A start delay of 0 posts the first run immediately instead of after one interval.
            boolean scheduled = scheduleHandlerTask(repeatingTask, 0, intervalMillis);
            if (scheduled) {
                return true;
            }
        }
        // Reached for long intervals or a failed post; returns false when no PendingIntent was
        // given, and the task is then not scheduled at all.
        return scheduleAlarmTask(pendingIntent, intervalMillis);
    }

    private RepeatingTask createRepeatingTask(Runnable task, long time, TimeUnit unit) {
        // The value passed on is the repeat interval: a non-positive time gives 0, and such a task
        // runs once without reposting.
        long nextRunTimestamp = (time > 0 && unit != null) ? unit.toMillis(time) : 0;
        return new RepeatingTask(task, handler, nextRunTimestamp);
    }

    /**
     * Returns whether the Handler accepted the first post, and only accepted tasks join pending.
     */
    private boolean scheduleHandlerTask(RepeatingTask task, long startMillis, long intervalMillis) {
        boolean postDelayed = false;

        if(startMillis > 0) {
            boolean scheduled = postDelayed = handler.postDelayed(task, startMillis);
            if (scheduled) {
                pending.add(task);
            }
        } else {
            boolean scheduled = handler.post(task);
            if(scheduled) {
                pending.add(task);
            }
            postDelayed = scheduled;
        }
        return postDelayed;
    }

    private boolean scheduleAlarmTask(PendingIntent pendingIntent, long intervalMillis) {
        if(pendingIntent != null) {
            // The first alarm is due at the current wall-clock time, so it fires right away and
            // then repeats every intervalMillis.
            long firstStartTime = System.currentTimeMillis();
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, firstStartTime, intervalMillis, pendingIntent);
            return true;
        } else {
            return false;
        }
    }

    // runs the task and re-posts itself while the interval is positive
    static final class RepeatingTask implements Runnable {
        private final Runnable task;
        private final Handler handler;
        private final long intervalMillis;

        public RepeatingTask(Runnable task, Handler handler, long intervalMillis) {
            this.task = task;
            this.handler = handler;
            this.intervalMillis = intervalMillis;
        }

        @Override
        public void run() {
            try {
                task.run();
                if (intervalMillis > 0) {
                    // The task is reposted only after task.run() returns normally; if it throws,
                    // the catch logs the error and the repetition ends.
                    handler.postDelayed(this, intervalMillis);
                }
            } catch (Throwable e) {
                Logger.error("SchedulerService", e);
            }
        }
    }
}
