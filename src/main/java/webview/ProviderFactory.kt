/*
 * Contract of three getters: the statics boundary object, the converter boundary object, and the
 * names of the features the provider supports, as a string array.
 */
package webview

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

/** What the WebView provider offers the support library (androidx.webkit's WebViewProviderFactory). */
interface ProviderFactory {
    fun getStatics(): StaticsBoundaryInterface
    fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface
    fun getSupportedFeatures(): Array<String>
}
