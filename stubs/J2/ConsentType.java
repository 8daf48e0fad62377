package J2;

/** Stand-in for Play services measurement internals (an outside program): A consent type of the measurement consent settings. */
public enum ConsentType {
    ANALYTICS_STORAGE
}
