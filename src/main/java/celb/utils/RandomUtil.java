/*
 * Draws an integer from 0 up to bound minus one from one shared Random and returns it as decimal
 * text; nextInt throws if bound is zero or negative.
 */
package celb.utils;

import java.util.Random;

public class RandomUtil {

    private static final Random mRandom = new Random();

    public static String random(int bound) {
        return String.valueOf(mRandom.nextInt(bound));
    }
}
