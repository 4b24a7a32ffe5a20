/*
 * A FutureTask that can be ordered in a priority queue. Each task takes a sequence number from the
 * executor's shared counter when it is built, and compareTo sorts prioritized tasks first and then
 * by that number. The two constructors wrap either a Callable or a Runnable whose result is null.
 * A failure in the wrapped work is logged through the executor host's logger before it is stored
 * in the future.
 */
package viet.dev.apps.videowpchanger;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PriorityFutureTask extends FutureTask implements Comparable {
    public final long sequence;
    public final String name;
    public final boolean prioritized;
    public final TaskExecutor executor;

    public PriorityFutureTask(TaskExecutor executor, Callable callable, boolean prioritized, String name) {
        super(callable);
        this.executor = executor;
        Preconditions.checkNotEmpty("Task exception on worker thread");
        // getAndIncrement hands each new task the next counter value, which gives the submission
        // order compareTo relies on.
        this.sequence = TaskExecutor.nextSequence().getAndIncrement();
        this.name = "Task exception on worker thread";
        this.prioritized = prioritized;
        // Reaching Long.MAX_VALUE only logs an error; the task is still built.
        if (this.sequence == Long.MAX_VALUE) {
            executor.host.getLogger().error().log("Tasks index overflow");
        }
    }

    public PriorityFutureTask(TaskExecutor executor, Runnable runnable, boolean prioritized, String name) {
        super(runnable, null);
        this.executor = executor;
        // Rejects a null or empty name with an exception before any sequence number is taken.
        Preconditions.checkNotEmpty(name);
        this.sequence = TaskExecutor.nextSequence().getAndIncrement();
        this.name = name;
        this.prioritized = prioritized;
        if (this.sequence == Long.MAX_VALUE) {
            executor.host.getLogger().error().log("Tasks index overflow");
        }
    }

    // Prioritized tasks come first, the rest keep submission order.
    @Override
    public final int compareTo(Object other) {
        PriorityFutureTask task = (PriorityFutureTask) other;
        boolean prioritized = this.prioritized;
        boolean otherPrioritized = task.prioritized;
        int result = -1;
        // Example: a prioritized task against one that is not gives -1, and the reverse gives 1,
        // whatever their sequences; only when both flags match do sequences decide, so tasks 5 and
        // 9 give -1.
        if (prioritized != otherPrioritized) {
            if (!prioritized) {
                result = 1;
            }

            return result;
        } else {
            long sequence = this.sequence;
            long otherSequence = task.sequence;
            if (sequence < otherSequence) {
                return -1;
            } else if (sequence > otherSequence) {
                return 1;
            } else {
                // Equal sequences arise when a task is compared with itself or when a counter
                // value repeats; a warning is logged and the two count as equal.
                this.executor.host.getLogger().warning().logWithValue("Two tasks share the same index. index", this.sequence);
                return 0;
            }
        }
    }

    @Override
    public final void setException(Throwable throwable) {
        // Logs before storing the failure, so the error is recorded even if no caller ever calls
        // get on the future.
        this.executor.host.getLogger().error().logWithValue(this.name, throwable);
        super.setException(throwable);
    }
}
