/*
 * Turns one uncaught throwable into report strings. The reason, class name and source line come
 * from the root cause, found by following getCause to the end of the chain, whereas getStackTrace
 * walks the chain from the outermost throwable. The thread and error are fixed at construction, so
 * the getters can be called in any order.
 */
package com.dynatrace.apm.uem.mobile.android.crash;

/**
 * Describes an uncaught exception for reporting: its reason, the frame it came from and its stack
 * trace, with lines joined by "!:-:!".
 */
public final class CrashProcessor {
    public static final String SEPARATOR = "!:-:!";

    private final Thread thread;
    private final Throwable error;

    /**
     * error must not be null, since every getter dereferences it; a null thread is reported as
     * unknown in the stack trace.
     */
    public CrashProcessor(Thread thread, Throwable error) {
        this.thread = thread;
        this.error = error;
    }

    /**
     * The class of the root cause.
     */
    public String getExClassName() {
        return rootCause().getClass().getName();
    }

    /**
     * Class and message of the root cause, as Throwable.toString gives them.
     */
    public String getReason() {
        return rootCause().toString();
    }

    /**
     * The top frame of the root cause.
     */
    public String getSourceLine() {
        StackTraceElement[] frames = rootCause().getStackTrace();
        // An empty stack trace gives an empty string rather than an index error.
        return frames.length == 0 ? "" : frames[0].toString();
    }

    /**
     * The first frame of the root cause inside the package; the top frame when none is.
     */
    public String getSourceLine(String packageFilter) {
        if (packageFilter != null) {
            for (StackTraceElement frame : rootCause().getStackTrace()) {
                if (frame.getClassName().startsWith(packageFilter)) {
                    return frame.toString();
                }
            }
        }
        return getSourceLine();
    }

    /**
     * The reason, then "thread name", then at most maxLines frames of each throwable in the cause
     * chain (all frames for 0), each part followed by the separator.
     */
    public StringBuilder getStackTrace(int maxLines) {
        // With maxLines 2 and an error caused by one other exception, the result is the reason,
        // the Thread part, two "at" frames, a "Caused by" part, then two more "at" frames, every
        // part after the first preceded by SEPARATOR.
        StringBuilder trace = new StringBuilder(getReason());
        trace.append(SEPARATOR).append("Thread: ").append(thread == null ? "unknown" : thread.getName());
        for (Throwable t = error; t != null; t = t.getCause()) {
            int lines = 0;
            if (t != error) {
                trace.append(SEPARATOR).append("Caused by: ").append(t);
            }
            for (StackTraceElement frame : t.getStackTrace()) {
                // The count restarts for each throwable, so the limit applies to each link of the
                // chain separately; maxLines 0 or below keeps every frame.
                if (maxLines > 0 && lines >= maxLines) {
                    break;
                }
                trace.append(SEPARATOR).append("at ").append(frame);
                lines++;
            }
            // Ends the walk at a throwable that names itself as its cause.
            if (t.getCause() == t) {
                break;
            }
        }
        return trace;
    }

    private Throwable rootCause() {
        Throwable root = error;
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        return root;
    }
}
