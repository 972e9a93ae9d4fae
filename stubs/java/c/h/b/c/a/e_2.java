// Plain stand-in for the Google Mobile Ads SDK (ads are not rebuilt here): no ad is ever loaded or shown.
// The ad request and its builder (a_2, whose a.n is the request's content URL).
package c.h.b.c.a;

public class e_2 {

    public static class a_2 {

        public static class Fields {
            public String n;
        }

        public final Fields a = new Fields();

        public e_2 a() {
            return new e_2();
        }
    }
}
