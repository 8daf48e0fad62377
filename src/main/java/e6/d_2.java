package e6;

import kotlin.random.Random;

/** Kotlin's Random; p is Random.Default and b(until) is nextInt(until). */
public final class d_2 {
    public static final d_2 p = new d_2();

    private d_2() {
    }

    public int b(int until) {
        return Random.Default.nextInt(until);
    }
}
