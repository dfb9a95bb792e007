/*
 * Builds the pages of a ViewPager from a list of contents. A content whose type is "video/mp4" (in
 * any case) gets a muted ExoPlayer page, and any other content gets an image page loaded with
 * Picasso. Each video's player is stored under the content's uuid. startVideo uses that map to
 * play one video and pause the rest, destroyItem releases a page's player, and updateContents
 * releases them all before it swaps the list. Only the page at currentPosition when it is built
 * starts on its own, and a video that ends posts CardH49VideoComplete on RxBus.
 */
package com.belravel.nba.mobile.home.recycler.digitalcollectiblesviewholders.h49utils

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.viewpager.widget.PagerAdapter

import com.squareup.picasso.Picasso
import com.belravel.common.android.util.RxBus
import com.belravel.nba.mobile.digitalcollectibles.model.Content
import com.belravel.nba.mobileapp.R

/**
 * The H49 card's carousel: one page per chosen content, an image or a muted video ("video/mp4").
 * Only the video of the shown page plays; its end is posted as CardH49VideoComplete.
 */
class H49ContentViewPagerAdapter(private val context: Context, var contents: MutableList<Content>) : PagerAdapter() {

    /**
     * Read only when a page is built, to decide whether its video starts once prepared; changing
     * it later neither starts nor stops existing players.
     */
    var currentPosition = 0
    private val players = mutableMapOf<String, ExoPlayer>()

    fun updateContents(contents: MutableList<Content>) {
        // Every page is rebuilt after the swap (see getItemPosition), so all old players are
        // released here instead of being left to destroyItem.
        players.values.forEach { it.release() }
        players.clear()
        this.contents = contents
        notifyDataSetChanged()
    }

    /** Plays the video of the content with this uuid from its start and pauses every other one. */
    fun startVideo(uuid: String) {
        players.forEach { (key, player) ->
            if (key.equals(uuid, true)) {
                player.seekTo(0)
                player.play()
            } else {
                player.pause()
            }
        }
    }

    override fun getCount(): Int = contents.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    /**
     * POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every page rather than
     * keep existing ones.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val content = contents[position]
        val inflater = LayoutInflater.from(context)
        val page = if (content.type.equals("video/mp4", true)) {
            inflater.inflate(R.layout.h49_content_video, container, false).also {
                val player = ExoPlayer.Builder(context).build()
                it.findViewById<PlayerView>(R.id.content_video).player = player
                player.setMediaItem(MediaItem.fromUri(Uri.parse(content.sourceUrl)))
                player.volume = 0f
                player.playWhenReady = position == currentPosition
                player.addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        if (playbackState == Player.STATE_ENDED) {
                            RxBus.getInstance().post(CardH49VideoComplete(content.uuid, position))
                        }
                    }
                })
                player.prepare()
                players[content.uuid] = player
            }
        } else {
            inflater.inflate(R.layout.h49_content_image, container, false).also {
                if (content.sourceUrl.isNotEmpty()) {
                    Picasso.get().load(content.sourceUrl).into(it.findViewById<ImageView>(R.id.content_image))
                }
            }
        }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        if (position < contents.size) {
            // The bounds check avoids indexing past the end when the list has been replaced by a
            // shorter one.
            players.remove(contents[position].uuid)?.release()
        }
    }
}
