package O5;

/** Kotlin's Unit as the code names it: a is the one instance. */
public final class j {
    public static final j a = new j();

    private j() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
