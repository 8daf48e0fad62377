package app.exceptions;

/** A media input of a kind the picker does not know. */
public class UnsupportedInputException extends IllegalArgumentException {
}
