/*
 * Routes prioritised tasks onto thread pools through a single lazily created instance. Priority 5
 * tasks go straight to a fixed pool. Every other PriorityTask is queued and taken one at a time by
 * a dispatch thread. That thread first tries to merge the task into an equal one still waiting in
 * its target pool, and otherwise runs it on the urgent pool (priority 4) or the normal pool. Pool
 * queues are scanned and changed only while holding one shared lock.
 */
package com.telrera.anywhere.net.http;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskDispatcher {
    private static TaskDispatcher instance;
    private final int poolSize = 5;
    public static final long KEEP_ALIVE_TIME = 5 * 60;
    private Executor executor = null;
    private ExecutorService fixedPool = null;
    private static ThreadPoolExecutor normalPool;
    private static ThreadPoolExecutor urgentPool;
    private Object lock = new Object();
    MainHandler handler = null;

    private BlockingQueue<Task> taskQueue = new LinkedBlockingQueue<Task>();

    /**
     * Started by the constructor and runs for the instance's lifetime. take blocks until a task
     * arrives, and an interrupt ends the loop.
     */
    private Thread dispatchThread = new Thread(new Runnable() {
        @Override
        public void run() {
            Thread.currentThread().setName("TTaskAddDispatch Thread");

            try {
                while (!Thread.currentThread().isInterrupted()) {
                    Task task = taskQueue.take();
                    // The cast holds because execute only queues PriorityTask instances.
                    PriorityTask localTask = (PriorityTask) task;
                    if (!tryMergeExisting(localTask)) {
                        dispatch(localTask);
                    }
                }
            }catch (InterruptedException e) {
            }
        }
    });

    private TaskDispatcher() {
        // PriorityBlockingQueue is unbounded, so each pool keeps only its core threads (4 here, 3
        // for urgent) and never grows toward the maximum of 10. Waiting tasks are ordered by the
        // queue's priority ordering.
        normalPool = new ThreadPoolExecutor(4, 10, KEEP_ALIVE_TIME, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());
        urgentPool = new ThreadPoolExecutor(3, 10, KEEP_ALIVE_TIME, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(100));
        fixedPool = Executors.newFixedThreadPool(poolSize);
        dispatchThread.start();
    }

    private void dispatch(PriorityTask task) {
        try {
            // priority 4 goes to the urgent pool and lowers the priority of tasks already queued there
            if (task.getPriority() == 4) {
                synchronized (lock) {
                    // Example: tasks queued at priorities 3, 2 and 1 become 2, 1 and 1. A priority
                    // is never lowered below 1.
                    for (Runnable runnable : urgentPool.getQueue()) {
                        PriorityTask pTask = (PriorityTask) runnable;
                        int priority = pTask.getPriority();
                        if(priority>1){
                        	priority--;
                        	pTask.setPriority(priority);
                        }
                    }
                    urgentPool.execute(task);
                }
            } else {
                synchronized (lock) {
                    normalPool.execute(task);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so concurrent first calls still create exactly one instance and start one
     * dispatch thread.
     */
    public static synchronized TaskDispatcher getInstance() {
        if (instance == null) {
            instance = new TaskDispatcher();
        }

        return instance;
    }

    /**
     * Picks the same pool that dispatch would choose, so a task is compared only with tasks
     * waiting in that pool.
     */
    private boolean tryMergeExisting(PriorityTask task) {
        if (task.getPriority() == 4) {
            if (urgentPool != null) {
                return mergeIfQueued(task, urgentPool);
            }
        } else if (normalPool != null) {
            return mergeIfQueued(task, normalPool);
        }
        return false;
    }

    private boolean mergeIfQueued(PriorityTask task, ThreadPoolExecutor pool) {
        synchronized (lock) {
            for (Runnable runnable : pool.getQueue()) {
                PriorityTask pTask = (PriorityTask) runnable;
                // Only tasks still waiting in the queue are checked. A task that has already
                // started is no longer in getQueue and does not block a new equal task.
                if (pTask.equals(task)) {
                    // The new task's listener is registered on the queued task. Returning true
                    // means the new task itself is never executed.
                    if(pTask instanceof BaseNetTask && task instanceof BaseNetTask) {
                        ((BaseNetTask)pTask).registerNetTaskListener(((BaseNetTask)task).getRegisterNetTaskListener());
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A task that is not a PriorityTask is ignored without any error.
     */
    public void execute(Task task) {
        if (task instanceof PriorityTask) {
            PriorityTask localTask = (PriorityTask) task;
            // priority 5 tasks run on the fixed pool, others go through the dispatch queue
            if (localTask.getPriority() == 5) {
                fixedPool.submit(localTask);
            } else {
                taskQueue.add(task);
            }
        }
    }

    public void remove(Task task) {
        if ((task != null) && (task instanceof PriorityTask)) {
            PriorityTask pTask = (PriorityTask) task;
            synchronized (lock) {
                // Interrupting covers a task that is already running. The two remove calls only
                // take out a task still waiting in a pool queue.
                Thread thread = pTask.getCurrentThread();
                if (thread != null) {
                    thread.interrupt();
                }
                normalPool.remove(task);
                urgentPool.remove(task);
            }
        }
    }
}
