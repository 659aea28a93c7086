// Stand-in for the Play billing library's SKU query timeout (short name k_2).
package u0;

public class k_2 implements Runnable {
    private final i_2 listener;

    public k_2(i_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(n_2.k, null);
    }
}
