package consent;

/** Stand-in for Firebase / Play services internals (an outside program): only what the code calls. */
public class ConsentHolder {
    public State state = new State();

    public static class State {
        public boolean granted;
    }
}
