/*
 * An abstract subclass of BaseModel that adds no members of its own.
 */
package app.chat;

public abstract class AbstractBaseValue extends BaseModel {

}
