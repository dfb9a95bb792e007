/*
 * Drives a row of progress bars, one per page of an observed Story, each showing how far playback
 * has got on its page. The adapter refreshes whenever the story changes, but only while its
 * RecyclerView is attached to a window. Each holder follows its page model's duration and progress
 * LiveData and the shared selectedPage. It fills the bars of earlier pages, empties later ones and
 * tracks live progress only on the selected page. Tapping a bar selects its page.
 */
package verticalVideo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.example.verticalvideo.R
import verticalVideo.carousel.Story
import verticalVideo.carousel.VerticalVideoPageModel

class VerticalVideoPagesAdapter(
    private val story: LiveData<Story?>,
    private val selectedPage: MutableLiveData<Int>
) : RecyclerView.Adapter<VerticalVideoPagesAdapter.ProgressItem>() {
    private val storyObserver = Observer<Story?> { notifyDataSetChanged() }

    // Observed while the list is attached to a window, so the adapter refreshes only while shown.
    private val windowListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            story.observeForever(storyObserver)
        }

        override fun onViewDetachedFromWindow(v: View) {
            story.removeObserver(storyObserver)
        }
    }

    /**
     * The window listener fires only on later attach changes, so a list that is already attached
     * starts observing here at once.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnAttachStateChangeListener(windowListener)
        if (recyclerView.isAttachedToWindow) story.observeForever(storyObserver)
    }

    /**
     * Drops both the listener and any live observation, so story changes no longer refresh this
     * adapter.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnAttachStateChangeListener(windowListener)
        story.removeObserver(storyObserver)
    }

    /**
     * Positions are bound only below this count, which is zero while the story has no value; that
     * keeps onBindViewHolder's non-null assertion from running without a story.
     */
    override fun getItemCount() = story.value?.pages?.size ?: 0
    override fun onBindViewHolder(holder: ProgressItem, position: Int) {
        holder.pageModel = story.value!!.pages[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgressItem = ProgressItem(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.vertical_video_progress_item, parent, false)
    )

    inner class ProgressItem(view: View) : RecyclerView.ViewHolder(view) {
        var pageModel: VerticalVideoPageModel? = null
            set(value) {
                // Moves the duration and progress observers from the previous model to the new
                // one, so a recycled holder stops reacting to the page it showed before.
                field?.let {
                    it.durationMillis?.removeObserver(durationObserver)
                    it.progressMillis?.removeObserver(progressObserver)
                }
                field = value
                value?.let {
                    it.durationMillis?.observeForever(durationObserver)
                    it.progressMillis?.observeForever(progressObserver)
                }
                // Applies the current selection at once, treating an unset selection as page 0,
                // instead of waiting for selectedPage to change.
                pageIndexObserver.onChanged(selectedPage.value ?: 0)
            }
        private val progressView: ProgressBar = view.findViewById<ProgressBar>(R.id.page_progress)!!

        private val durationObserver = Observer<Int> { duration ->
            progressView.max = duration
        }

        // With page 2 selected, page 1 is filled to max and page 3 is reset to 0, while page 2 is
        // left to progressObserver. With no model, the fallbacks keep either branch from matching
        // a non-negative page number.
        private val pageIndexObserver = Observer<Int> { pageNumber ->
            when {
                pageNumber > (pageModel?.index ?: Int.MAX_VALUE) -> progressView.progress =
                    progressView.max
                pageNumber < (pageModel?.index ?: -1) -> progressView.progress = 0
            }
        }

        // Only the selected page's bar follows live progress. A holder with no model compares -1,
        // so it never matches a non-negative selection.
        private val progressObserver: Observer<Int> = Observer { progress ->
            if (pageModel?.index ?: -1 == selectedPage.value) {
                progressView.progress = progress
            }
        }

        init {
            // Tapping sets the shared selection, which then reaches every attached holder through
            // pageIndexObserver.
            view.setOnClickListener {
                pageModel?.let {
                    selectedPage.value = it.index
                }
            }
            // Registered while the holder's view is attached to a window.
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    selectedPage.observeForever(pageIndexObserver)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    selectedPage.removeObserver(pageIndexObserver)
                }
            })
        }
    }
}
