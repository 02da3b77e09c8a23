/*
 * Watches the reference queue on a background daemon thread and sends each request whose target
 * was collected to the handler as message 3, carrying its Action. The poll times out every second.
 * The loop ends on interruption, or on any other exception once that exception has been posted to
 * the handler wrapped in ApproveAgentContinuation.
 */
package app.imageloader;

import android.os.Handler;
import android.os.Message;
import android.os.Process;

import java.lang.ref.ReferenceQueue;

public final class CleanupThread extends Thread {
    public final ReferenceQueue referenceQueue;
    public final Handler handler;

    public CleanupThread(ReferenceQueue referenceQueue, Handler handler) {
        this.referenceQueue = referenceQueue;
        this.handler = handler;
        setDaemon(true);
        setName("Picasso-refQueue");
    }

    @Override public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            try {
                RequestWeakReference remove =
                        (RequestWeakReference) referenceQueue.remove(1000L);
                // A message is obtained on every pass, so a timed-out poll recycles it rather than
                // leaving it unused.
                Message message = handler.obtainMessage();
                if (remove != null) {
                    // Tells the main handler that the target of this request was garbage collected.
                    message.what = 3;
                    message.obj = remove.request;
                    handler.sendMessage(message);
                } else {
                    message.recycle();
                }
            } catch (InterruptedException e) {
                break;
            } catch (final Exception e) {
                handler.post(new ApproveAgentContinuation(e, 1));
                break;
            }
        }
    }
}
