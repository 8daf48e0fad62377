package client;

/** Stand-in for Play services location internals (an outside library part): only what the code calls. */
public class OptionsSpec {
}
