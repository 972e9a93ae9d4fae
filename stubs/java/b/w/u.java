// Stand-in for the request queue library's entry point (Volley's role): P(context) makes a new queue.
package b.w;

import android.content.Context;

import c.a.c.p;

public class u {

    public static p P(Context context) {
        return new p();
    }
}
