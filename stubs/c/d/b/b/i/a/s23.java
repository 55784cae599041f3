// Stand-in for Tasks.call: runs a callable on an executor as a task.
package c.d.b.b.i.a;

import c.d.b.b.o.i;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class s23 {
    // Runs callable on executor; the returned task completes with its result or its exception.
    public static <T> i<T> c(Executor executor, Callable<T> callable) {
        Objects.requireNonNull(executor, "executor");
        Objects.requireNonNull(callable, "callable");
        i<T> task = new i<>();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }
}
