package A3

import Z4.ImageLoader
import android.content.Context

/** The image loader's builder; kind is the code's fixed 5. */
class ImageLoaderBuilder(private val context: Context, private val kind: Int) {
    fun build(): ImageLoader = ImageLoader(context.applicationContext)
}
