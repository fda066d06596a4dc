// Stand-in for Play services' Task (Play services tasks are not served here): a task that has
// ended, with its failure (null when it succeeded).
package com.google.android.gms.tasks;

public final class Task {
    public final Exception exception;

    public Task(Exception exception) {
        this.exception = exception;
    }
}
