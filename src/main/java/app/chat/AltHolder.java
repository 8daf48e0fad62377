/*
 * Final BaseModel subclass that adds no fields or behavior.
 */
package app.chat;

public final class AltHolder extends BaseModel {
}
