package wrappers;

/** Marks a future still being registered. */
public final class RegistrationTag {
}
