/*
 * Shows one image per choice in a horizontal pager, with arrow buttons, a prompt line, a badge
 * showing the current or answered choice, and a row of page indicator dots. Images are fetched by
 * URL on the IO dispatcher, or replaced by the app icon in preview mode, and kept in a shared
 * snapshot list, so pages recompose once a bitmap arrives. Arrows and swipes only move the pager,
 * and trackPage records the page the pager settles on as the selection. Once the poll has closed,
 * the pager opens on the correct choice and the badge shows the earlier answer coloured by
 * correctness.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types

import android.content.Context
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import kotlinx.coroutines.flow.drop
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.FeedbackConvenience
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.youDidNotAnswer
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.youSaid
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types.Convenience.ifCarousel
import com.belravel.nba.mobileapp.R

import java.io.IOException
import java.net.URL

import kotlin.math.absoluteValue
import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ImagePicker {

    /**
     * Upper bound on the number of indicator dots drawn; at this many choices or more, the dots
     * stop mapping one to one onto pages, as worked out in the dot loop below.
     */
    val maxIndicatorCount = 6

    // cache of loaded bitmaps, keyed by image url
    private val images: SnapshotStateList<Pair<String, Bitmap>> = mutableStateListOf()

    /**
     * Returns the cached bitmap for url; on a miss it first starts filling the cache and then
     * looks again, so the result is the app icon in preview mode but usually null for a network
     * load, which lands later and makes readers of images recompose.
     */
    @Composable
    fun getImage(f: FeedbackConvenience, url: String?, scope: CoroutineScope): Bitmap?
    {
        if (url != null && images.firstOrNull { it.first == url } == null) {

            // Preview mode adds the bundled icon synchronously, so the lookup a few lines below
            // already finds it.
            if (f.isPreviewMode) {
                images.add(url to ImageBitmap.imageResource(R.drawable.app_icon).asAndroidBitmap())
            }
            else {
                // The load runs on Dispatchers.IO so network and decoding stay off the main
                // thread, and it lives only as long as the caller's scope.
                scope.launch(Dispatchers.IO) {
                    try {
                        // use closes the URL stream after decoding, also when decoding throws.
                        val bitmap = URL(url).openStream().use { BitmapFactory.decodeStream(it) }
                        // A write to snapshot state, so composables that read images from an
                        // earlier call recompose and find the bitmap on their next call.
                        images.add(url to bitmap)
                    } catch (e: IOException) {
                        // Nothing is cached when the load fails; callers keep getting null.
                    }
                }
            }

            return images.firstOrNull { it.first == url }?.second
        }

        // Reached when url is already in the cache, so the lookup finds an entry; CarouselImage
        // only calls this with a non-null url.
        return images.firstOrNull { it.first == url }!!.second
    }

    @Composable
    fun ColumnScope.composeImagePicker(f: FeedbackConvenience)
    {

        // With no choices nothing is drawn, which also keeps the pager and the choice text lookups
        // from running with zero pages.
        if (f.choice.count <= 0)
            return

        // Width of the outer column in dp, stored as a float; it stays 0 until the first size
        // change is reported.
        val pageWidth = remember { mutableFloatStateOf(0f) }
        val cs = rememberCoroutineScope()
        val ctx = LocalContext.current

        // A closed poll opens on the correct choice, or page 0 when none is marked; an open poll
        // opens on the user's earlier pick.
        val selectedPage = if (f.pollHasClosed) {
            f.choice.correctChoiceIndex() ?: 0
        }
        else {
            f.choice.previouslySelectedIndex
        }

        // pageCount is a lambda, so the pager reads the current choice count each time it asks.
        val pagerState = rememberPagerState(initialPage = selectedPage, pageCount = { f.choice.count })

        // Keyed on pagerState, so one collector tracks settled pages for the life of this pager
        // state.
        LaunchedEffect(pagerState) {
            pagerState.trackPage(f, cs, ctx)
        }

        val density = LocalDensity.current
        // Pixels per dp, for example 2.75 on a density of 2.75, used to turn measured pixels into
        // dp.
        val onePx = with(density) { 1.dp.toPx() }

        // Measured width in pixels is divided by onePx to get dp: 1100 px at 2.75 gives 400 dp,
        // which then sizes the pages; inside a carousel the column also takes weight 1.
        Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top, modifier = Modifier.fillMaxWidth()
            .onSizeChanged { sz -> pageWidth.floatValue = (sz.width / onePx) }.ifCarousel(f) { weight(1f) }
        ) {

            // In a carousel three equal weighted spacers split the leftover height around the
            // arrow row and the pager.
            if (f.inCarousel) {
                Spacer(modifier = Modifier.weight(1f))
            }

            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top,
                modifier = Modifier.align(Alignment.CenterHorizontally)
                    .padding(top = 10.dp, bottom = 5.dp)) {

                // Arrows exist only while answers can be changed; they ask for the current page
                // minus or plus one, and selectPage drops a page outside the range.
                if (f.answersEditable) {
                    Image(painter = painterResource(R.drawable.icon_arrow_left),
                        contentDescription = "previous",
                        colorFilter =
                            ColorFilter.tint(f.previewModeOr(Color.Blue, Color(f.style.getCardSecondaryTextColor(LocalContext.current)))),
                        modifier = Modifier.align(Alignment.CenterVertically)
                            .clickable { selectPage(f, cs, pagerState, pagerState.currentPage - 1) }
                            .width(30.dp))
                }

                // After closing, the prompt line is replaced by the correct choice's text.
                val prompt = if (f.pollHasClosed) {
                    f.choice.text[f.choice.correctChoiceIndex() ?: 0]
                }
                else {
                    f.prompt
                }

                Text(modifier = Modifier.padding(start = 2.dp, end = 2.dp).align(Alignment.CenterVertically),
                    text = prompt, fontSize = 12.sp, fontWeight = FontWeight(400),
                    color = Color(f.style.getCardSecondaryTextColor(LocalContext.current)))

                if (f.answersEditable) {
                    Image(painter = painterResource(R.drawable.icon_arrow_right),
                        contentDescription = "next",
                        colorFilter =
                            ColorFilter.tint(f.previewModeOr(Color.Blue, Color(f.style.getCardSecondaryTextColor(LocalContext.current)))),
                        modifier = Modifier.align(Alignment.CenterVertically)
                            .clickable { selectPage(f, cs, pagerState, pagerState.currentPage + 1) }
                            .width(30.dp))
                }
            }

            if (f.inCarousel) {
                Spacer(modifier = Modifier.weight(1f))
            }

            Box(contentAlignment = Alignment.TopStart, modifier = Modifier.fillMaxWidth()) {

                // For a 400 dp column pages are 400/1.8 ≈ 222 dp wide with 400/4.8 ≈ 83 dp padding
                // on each side, so neighbouring pages peek in; before measurement the page fills
                // the width with no padding, two extra pages on each side are composed so their
                // images start loading early, and swiping follows answersEditable.
                HorizontalPager(state = pagerState,
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = (pageWidth.floatValue / 4.8).dp, vertical = 5.dp),
                    pageSize = if (pageWidth.floatValue <= 0.0f) PageSize.Fill else PageSize.Fixed((pageWidth.floatValue / 1.8).dp),
                    beyondViewportPageCount = 2,
                    userScrollEnabled = f.answersEditable) {

                    page -> f.pagePreview(pagerState, page)
                }

                Column(
                    horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top,
                    modifier = Modifier.align(Alignment.BottomCenter)
                ) {

                    // Closed polls use the tertiary tint colour for the badge, open ones the
                    // highlight colour.
                    val bgColor = if (f.pollHasClosed) {
                        f.style.getCardTertiaryTintTextColor(LocalContext.current)
                    }
                    else {
                        f.getHighlightColor()
                    }

                    Box(contentAlignment = Alignment.TopStart,
                        modifier = Modifier.background(color = Color(bgColor), shape = RoundedCornerShape(20.dp))
                            .padding(horizontal = 10.dp, vertical = 0.dp)
                            .align(Alignment.CenterHorizontally)) {

                        if (f.pollHasClosed) {

                            // A non-empty earlier selection shows "you said" plus the chosen text;
                            // otherwise the badge says the user did not answer.
                            if (f.choice.previousSelection != null && !f.choice.previousSelection.isNullOrEmpty()) {

                                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top,
                                    modifier = Modifier) {

                                    Text(
                                        text = LocalContext.current.youSaid,
                                        color = Color(f.style.getCardPrimaryTextColor(LocalContext.current)),
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight(500),
                                        modifier = Modifier.padding(end = 7.dp)
                                    )
                                    // Text colour comes from whether the earlier selected index is
                                    // marked correct.
                                    Text(text = f.choice.text[f.choice.previouslySelectedIndex],
                                        color = Color(f.correctIncorrectColor(f.choice.correctness.correct(f.choice.previouslySelectedIndex))),
                                        fontSize = 18.sp)
                                }
                            }
                            else {

                                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top,
                                    modifier = Modifier) {

                                    Text(
                                        text = LocalContext.current.youDidNotAnswer,
                                        color = Color(f.style.getCardPrimaryTextColor(LocalContext.current)),
                                        fontSize = 20.sp,
                                        fontWeight = FontWeight(500),
                                        modifier = Modifier.padding(end = 7.dp).align(Alignment.CenterVertically)
                                    )
                                }
                            }

                        }
                        else {

                            // The label is shown only when the current page has a matching entry
                            // in choice.text.
                            if (pagerState.currentPage in 0 until f.choice.text.size) {

                                Text(
                                    text = f.choice.text[pagerState.currentPage],
                                    color = Color(f.style.getCardPrimaryTintTextColor(LocalContext.current)),
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight(500)
                                )
                            }
                        }
                    }

                    if (f.answersEditable) {
                        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top, modifier = Modifier.align(Alignment.CenterHorizontally)
                            .padding(start = 0.dp, end = 0.dp, top = 5.dp, bottom = 15.dp)) {

                            val color1 = f.style.getCardPrimaryTintColor(LocalContext.current)
                            val color2 = f.style.getCardSecondaryTextColor(LocalContext.current)

                            // At least six choices: page 0 lights dot 0, dot 1 stays lit while the
                            // page is at most count minus 6, and later pages light dot page minus
                            // that amount. With 9 choices: page 0 lights dot 0, pages 1 to 4 dot
                            // 1, pages 5 to 8 dots 2 to 5. With 6 choices each page lights its own
                            // dot, and with fewer dot j matches page j.
                            for (j in 0 until min(maxIndicatorCount, f.choice.count)) {
                                val count = f.choice.count
                                val active = if (count >= maxIndicatorCount) {
                                    if (pagerState.currentPage == 0) {
                                        j == 0
                                    }
                                    else {
                                        (j == 1 && pagerState.currentPage <= f.choice.count - maxIndicatorCount) ||
                                                (j > 0 && pagerState.currentPage - (f.choice.count - maxIndicatorCount) == j)
                                    }
                                }
                                else {
                                    pagerState.currentPage == j
                                }

                                Box(modifier = Modifier
                                    .padding(2.dp)
                                    .size(6.dp)
                                    .background(Color(if (active) color1 else color2), CircleShape)
                                )
                            }
                        }
                    }
                    else {
                        // Without the dot row, this spacer keeps room below the badge.
                        Spacer(modifier = Modifier.padding(vertical = 9.dp).height(10.dp))
                    }
                }
            }

            if (f.inCarousel) {
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }

    /**
     * Moves the pager only for an in-range page while answers are editable; the scroll is launched
     * in cs because animateScrollToPage suspends, and the selection is recorded by trackPage once
     * the page settles.
     */
    private fun selectPage(convenience: FeedbackConvenience, cs: CoroutineScope, state: PagerState, page: Int)
    {
        if (page >= 0 && page < convenience.choice.count && convenience.answersEditable) {

            cs.launch {
                state.animateScrollToPage(page)
            }
        }
    }

    /**
     * pageOffset is the distance in pages between this page and the pager's current scroll
     * position, counting the partial swipe fraction, so it is 0 for the centred page and grows as
     * the page moves away.
     */
    @Composable
    private fun FeedbackConvenience.pagePreview(pagerState: PagerState, page: Int)
    {
        // calculate transition effects
        val pageOffset = (
                (pagerState.currentPage - page) + pagerState
                    .currentPageOffsetFraction
                ).absoluteValue

        val modifier = Modifier

        // Aspect ratio 0.65 makes each page about 1.54 times as tall as it is wide.
        Column(modifier = modifier.aspectRatio(0.65f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Center
        )
        {
            // The centred page draws at full size and opacity; one page away it is scaled to 0.76
            // and its alpha drops to 0.4.
            CarouselImage(
                urlString = choice.imageUrls[page],
                modifier = Modifier.fillMaxSize().ifCarousel(this@pagePreview) { weight(2f) },
                scaleDownFactor = 1.0f - 0.24f * pageOffset,
                alpha = (1.0f - 0.6f * pageOffset)
            )
        }
    }

    /** The choice image of one pager page, scaled down and faded as the page moves off centre. */
    @Composable
    private fun FeedbackConvenience.CarouselImage(urlString: String?, modifier: Modifier, scaleDownFactor: Float, alpha: Float) {
        // The load is tied to this page's composition scope.
        val scope = rememberCoroutineScope()
        val bitmap = urlString?.let { getImage(this, it, scope) }
        if (bitmap != null) {
            Image(bitmap.asImageBitmap(), null, modifier.graphicsLayer(scaleX = scaleDownFactor, scaleY = scaleDownFactor, alpha = alpha),
                contentScale = ContentScale.Fit)
        } else {
            // Until the bitmap arrives, an empty Box takes the same modifier so the page keeps its
            // size.
            Box(modifier)
        }
    }

    /** Answers with the choice of each page the user settles on. */
    private suspend fun PagerState.trackPage(f: FeedbackConvenience, cs: CoroutineScope, ctx: Context) {
        // drop(1) skips the page the pager first settles on, so opening the picker on the earlier
        // pick or the correct choice does not record an answer.
        snapshotFlow { settledPage }.drop(1).collect { page ->
            val choice = f.feedback?.choices?.getOrNull(page) ?: return@collect
            // The choice's id and the choice are passed as a pair to setSelectionChoiceId,
            // together with the context and scope.
            f.choice.setSelectionChoiceId(ctx, cs) { choice.id to choice }
        }
    }

}
