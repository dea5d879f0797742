// Stand-in for the library's source of random numbers, reached under the name random.RandomSource:
// the platform's per-thread java.util.Random does the work.
package random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class RandomSource {

    public static final RandomSource platform = new RandomSource();

    private RandomSource() {
    }

    public Random current() {
        return ThreadLocalRandom.current();
    }
}
