package app.api;

/** The error a plugin channel call reports. */
public class ApiError {
}
