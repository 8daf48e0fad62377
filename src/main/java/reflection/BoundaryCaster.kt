/*
 * Delegates to BoundaryInterfaceReflectionUtil, which presents the invocation handler as an object
 * of the given interface type.
 */
package reflection

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import java.lang.reflect.InvocationHandler

/** Casts a provider's object to a boundary interface of the support library. */
object BoundaryCaster {
    @JvmStatic
    fun castTo(type: Class<*>, handler: InvocationHandler?): Any? =
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler)
}
