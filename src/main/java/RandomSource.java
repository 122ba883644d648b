import java.util.Random;

public final class RandomSource {
    private Random random = new Random();

    /**
     * A random int from lo to hi - 1.
     */
    public final int nextInt(int lo, int hi) {
        return lo + this.random.nextInt(hi - lo);
    }
}
