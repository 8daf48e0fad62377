/*
 * Feeds ImageDownloadCallback a successful PNG response and checks where the bytes are written and
 * that PaymentUtils can load them back. The callback gets the name list and an index into it.
 * Index 1 points at a name with a parent-directory segment and index 0 at a plain name. Both calls
 * share one ImageDownloaderService, whose downloadedCount must count both responses.
 * loadCachedImage returns true for the saved name and false for a name that was never downloaded,
 * even with a null view.
 */
package app.imagedownload

import android.widget.ImageView
import com.sabpaisa.gateway.android.sdk.models.ImageVersionModel
import com.sabpaisa.gateway.android.sdk.services.ImageDownloaderService
import http.DownloadCall
import http.DownloadResponse
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import payment.util.PaymentUtils
import retrofit2.Response
import java.io.File

/** A downloaded UPI-app image is saved for the payment screens, inside the app's files only. */
@RunWith(RobolectricTestRunner::class)
class ImageDownloadCallbackTest {

    private fun png(): Response<ResponseBody> =
        Response.success(ResponseBody.create(MediaType.parse("image/png"), byteArrayOf(1, 2, 3)))

    @Test
    fun downloadedImageIsSavedAndShownFromTheCache() {
        val service = Robolectric.buildService(ImageDownloaderService::class.java).create().get()
        val names = arrayListOf("googlepay", "../outside")
        val sources = arrayListOf("http://127.0.0.1/g.png", "http://127.0.0.1/o.png")

        ImageDownloadCallback(service, names, 1, sources, ImageVersionModel(1)).onResponse(DownloadCall(null), DownloadResponse(png()))
        // "../outside" would resolve to the directory above filesDir, so no file may appear there.
        assertFalse(File(service.filesDir.parentFile, "outside.png").exists())

        ImageDownloadCallback(service, names, 0, arrayListOf(sources[0]), ImageVersionModel(1)).onResponse(DownloadCall(null), DownloadResponse(png()))
        assertTrue(File(service.filesDir, "googlepay.png").exists())
        // The count includes the response whose name was kept out of the parent directory.
        assertEquals(2, service.downloadedCount)
        assertTrue(PaymentUtils.loadCachedImage(service, ImageView(service), "googlepay"))
        assertFalse(PaymentUtils.loadCachedImage(service, null, "phonepe"))
    }
}
