package verticalVideo

import android.content.Context
import com.squareup.picasso.Picasso
import verticalVideo.carousel.Story

/** Warms the image cache with every page image of [story], so paging through it does not wait. */
fun storyPrefetchTask(story: Story, context: Context) {
    story.pages.map { it.imageUrl }.filter { it.isNotEmpty() }.forEach { Picasso.get().load(it).fetch() }
}
