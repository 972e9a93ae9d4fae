// Stand-in for AndroidX RecyclerView's DefaultItemAnimator (not available here); the stand-in
// RecyclerView does not animate its rows.
package b.u.d;

public class k_2 {
}
