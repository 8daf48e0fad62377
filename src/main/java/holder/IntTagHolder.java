package holder;

/** Where settings parsing takes the current time from. */
public interface IntTagHolder {
}
