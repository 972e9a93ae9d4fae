// Plain stand-in for the OneSignal push SDK (push is not rebuilt here): it keeps the subscription wish.
// The task that sets the subscription.
package c.k;

public class d2 implements Runnable {

    private final boolean subscribe;

    public d2(boolean subscribe) {
        this.subscribe = subscribe;
    }

    @Override
    public void run() {
        x1.subscribed = subscribe;
    }
}
