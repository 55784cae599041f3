// Stand-in for Tasks.call: runs a callable on an executor as a task.
package com.google.android.gms.tasks;

import com.google.android.gms.tasks.Task;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class Tasks {
    // Runs callable on executor; the returned task completes with its result or its exception.
    public static <T> Task<T> call(Executor executor, Callable<T> callable) {
        Objects.requireNonNull(executor, "executor");
        Objects.requireNonNull(callable, "callable");
        Task<T> task = new Task<>();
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
