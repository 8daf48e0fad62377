package J2;

/** Stand-in for Play services measurement internals (an outside program): Where a consent setting came from; o is its one-character code in the consent string. */
public enum ConsentSource {
    UNSET('0'),
    MANIFEST('1'),
    INITIALIZATION('2'),
    API('3'),
    TCF('4');

    public final char o;

    ConsentSource(char o) {
        this.o = o;
    }
}
