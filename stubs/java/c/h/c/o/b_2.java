// Stand-in for Firebase Dynamic Links (not available here): a() is the service.
package c.h.c.o;

import c.h.c.o.e.f_2;

public abstract class b_2 {

    private static f_2 instance;

    public static synchronized b_2 a() {
        if (instance == null) {
            instance = new f_2();
        }
        return instance;
    }
}
