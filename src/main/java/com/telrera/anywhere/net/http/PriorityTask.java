/*
 * A runnable with an integer priority that sorts higher values first and records the thread that
 * runs it.
 */
package com.telrera.anywhere.net.http;

import java.io.Serializable;

/** A task that the dispatcher's pools order by priority, the highest first. */
public class PriorityTask implements Task, Comparable<PriorityTask>, Serializable {

    private static final long serialVersionUID = 1L;

    protected String mUrl;
    protected boolean isFailedTask;
    private int priority;
    /**
     * Set by run on whichever thread executes the task and read from other threads through
     * getCurrentThread, hence volatile. It is transient, so a deserialized task starts with null
     * here. It is null until run is called.
     */
    private transient volatile Thread currentThread;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public Thread getCurrentThread() {
        return currentThread;
    }

    public String getTaskName() {
        return getClass().getSimpleName();
    }

    @Override
    public void run() {
        currentThread = Thread.currentThread();
    }

    @Override
    public int compareTo(PriorityTask other) {
        // The arguments are reversed so the larger priority sorts first: with this at 5 and other
        // at 2, Integer.compare(2, 5) gives -1, so this task comes first.
        return Integer.compare(other.priority, priority);
    }
}
