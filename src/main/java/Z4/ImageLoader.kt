package Z4

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.net.URL
import java.util.concurrent.Executors

/**
 * The image loader the code uses (no such library is served here): load(url).into(view) fetches
 * the image off the main thread and shows it; a failed fetch leaves the view as it was.
 */
class ImageLoader(val context: Context) {
    fun load(url: String?): Request = Request(url)

    inner class Request(private val url: String?) {
        fun into(view: ImageView) {
            val source = url ?: return
            executor.execute {
                val bitmap = try {
                    URL(source).openStream().use { BitmapFactory.decodeStream(it) }
                } catch (e: Exception) {
                    null
                }
                if (bitmap != null) mainHandler.post { view.setImageBitmap(bitmap) }
            }
        }
    }

    companion object {
        private val executor = Executors.newFixedThreadPool(2)
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
