package A3

import Z4.ImageLoader
import android.content.Context

/** The image loader's builder under the name the code uses; kind is the code's fixed 5. */
class ChatClientHolder(private val context: Context, private val kind: Int) {
    fun build(): ImageLoader = ImageLoader(context.applicationContext)
}
