/*
 * A final BaseModel subclass that declares no members of its own.
 */
package app.chat;

public final class EmptyBaseValue extends BaseModel {

}
