/*
 * Attaches a suppressed exception by reflection, using the Method cached in ThrowableMethods; when
 * that method was not found, addSuppressed does nothing. createDelegate returns a new
 * DefaultSuppressionDelegate on each call.
 */
package app.throwable;

import delegate.SuppressionDelegate;

import delegate.DefaultSuppressionDelegate;

import java.lang.reflect.Method;

public class SuppressionHelper {
   public SuppressionDelegate createDelegate() {
      return new DefaultSuppressionDelegate();
   }

   public void addSuppressed(Throwable cause, Throwable exception) {
      try {
         Method method = ThrowableMethods.addSuppressedMethod;
         if (method != null) {
            method.invoke(cause, exception);
         }
      } catch (Throwable thrown) {
         // Any failure from invoke, such as an InvocationTargetException, propagates unchanged as
         // an unchecked throw.
         throw rethrow(thrown);
      }

   }

   // rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
