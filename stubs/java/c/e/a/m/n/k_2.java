// Stand-in for the image loading library's disk cache strategy (Glide's role); this loader keeps
// no disk cache, so the strategy is only carried along.
package c.e.a.m.n;

public class k_2 {

    public static final k_2 a = new k_2();
}
