// Plain stand-in for the OneSignal push SDK (push is not rebuilt here): it keeps the subscription wish.
// e is the context once started (never, here), H(method) tells whether the user's privacy consent
// blocks a call, I() whether starting is still pending, a(level, message, error) logs, d(task)
// queues a task until start; subscribed is the last wish handed on.
package c.k;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class x1 {

    public enum o { ERROR, WARN, INFO }

    public static class v implements Runnable {

        private final Runnable task;

        public v(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.run();
        }
    }

    public static Context e;
    public static Boolean subscribed;
    public static final List<v> waitingTasks = new ArrayList<>();

    public static boolean H(String methodName) {
        return false;
    }

    public static boolean I() {
        return e == null;
    }

    public static void a(o level, String message, Throwable error) {
        Log.println(level == o.ERROR ? Log.ERROR : Log.INFO, "OneSignal", message);
    }

    public static synchronized void d(v task) {
        waitingTasks.add(task);
    }
}
