package b2;

/** Creates transport backends. */
public class CreationContextFactory {
}
