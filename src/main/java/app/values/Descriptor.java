package app.values;

/** A value the abstract compare hooks of MessageUtils work on. */
public class Descriptor {
}
