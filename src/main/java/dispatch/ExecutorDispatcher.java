/*
 * Binds an ApproveAgentContinuation and an Executor through ExecutorBackedBase, marked
 * LifecycleCloseable, adding no behaviour of its own.
 */
package dispatch;

import app.utils.ApproveAgentContinuation;

import java.util.concurrent.Executor;

import executing.ExecutorBackedBase;

import app.layout.LifecycleCloseable;

public final class ExecutorDispatcher extends ExecutorBackedBase implements LifecycleCloseable {
    public ExecutorDispatcher(ApproveAgentContinuation continuation, Executor executor) {
        super(continuation, executor);
    }
}
