package draw;

/** What an AppUtils strategy draws on; the strategies' onDrawAt receives it. */
public interface DrawTarget {
}
