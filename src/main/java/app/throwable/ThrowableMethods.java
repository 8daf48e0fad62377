/*
 * At class load, scans Throwable's public methods once for addSuppressed taking a single Throwable
 * and stores it in addSuppressedMethod, or null if no such method exists. That field is read by
 * SuppressionHelper.addSuppressed, which skips the call when it is null.
 */
package app.throwable;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public abstract class ThrowableMethods {
   public static final Method addSuppressedMethod;

   static {
      Method[] throwableMethods = Throwable.class.getMethods();
      Method found;
      Class[] types;
      int count = throwableMethods.length;
      int index = 0;

      while(true) {
         // Reaching the end of the array without a match leaves the cached method null.
         if (index >= count) {
            found = null;
            break;
         }

         Method method = throwableMethods[index];
         // A match needs the name and exactly one parameter of type Throwable; the first match
         // ends the scan.
         if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
            types = method.getParameterTypes();
            Class single = types.length == 1 ? types[0] : null;
            if (Intrinsics.areEqual(single, Throwable.class)) {
               found = method;
               break;
            }
         }

         ++index;
      }

      addSuppressedMethod = found;
      // count is reset because the first loop may have stopped early with index short of the array
      // length.
      count = throwableMethods.length;

      // getSuppressed is looked up, but the result is not kept
      for(index = 0; index < count; ++index) {
         if (Intrinsics.areEqual(throwableMethods[index].getName(), "getSuppressed")) {
            break;
         }
      }

   }
}
