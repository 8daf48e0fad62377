package api;

/** Marks the options object of a Play services API (Api.ApiOptions). */
public interface OptionsSpec {
}
