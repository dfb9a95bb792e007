/*
 * Renders a two-sided percentage slider card in Compose. A tap on the field area becomes a
 * fraction from 0 to 1, rounded to hundredths, and passed through `getSpinnerValue`.
 * `setSelectionInt` is called only when that value differs from the last one sent. A Canvas then
 * paints, in order, the unselected background, the field image, the highlighted selected part with
 * a divider, a value callout bubble and, while answers are editable, a round handle with arrows.
 * The row below shows both choice images with complementary values while the poll is open, or a
 * `YouSaid` summary once it is closed or locked. `sliderValue` is the state the gesture, the
 * Canvas and the labels all read.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belravel.common.android.ui.UiUtils
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.FeedbackConvenience
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.get
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types.Convenience.drawCircleWithShadow
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types.Convenience.ifCarousel
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types.Convenience.nestedGesture
import com.belravel.nba.mobileapp.R
import androidx.core.graphics.drawable.toBitmap
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import kotlin.math.roundToInt

object ImageSlider {
    /**
     * Finds the first choice whose metadata has `correct` set to "true" in any letter case and
     * reads its `correctValue` as an Int. The result is whether the earlier selection equals that
     * number. With no such choice or key, the comparison is against null.
     */
    private fun FeedbackConvenience.ImageSliderIsCorrect(): Boolean {
        val correctChoice = feedback
            ?.choices
            ?.firstOrNull { it.metadata?.firstOrNull { it.key == "correct" }?.value.equals("true", ignoreCase = true) }
        val previousSelectionValue = choice.previousSelectionValue
        val correctChoiceValue = correctChoice?.metadata?.get("correctValue")?.toInt()
        return previousSelectionValue == correctChoiceValue
    }

    /**
     * Draws a rounded bubble holding `rawText` above `position`, plus a small triangle pointing
     * down to it. Text is measured at 26sp, weight 900. While it is wider than the canvas, one
     * character is dropped and the text is measured again with "..." appended.
     */
    fun DrawScope.drawindicator(
        rawText: String, textMeasurer: TextMeasurer, position: Offset, f: FeedbackConvenience, c: Context
    ) {
        val textStyle = TextStyle(fontSize = 26.sp, fontWeight = FontWeight(900))
        var text = rawText

        var measured = textMeasurer.measure(text, textStyle)
        while (measured.size.width > size.width) {
            text = text.substring(0, text.length - 1)
            measured = textMeasurer.measure(text + "...", textStyle)
        }

        val padding = Offset(17f, 10f)
        // Padding is 17 by 10, so the bubble is 34 px wider and 20 px taller than the measured
        // text.
        val rectangleSize = Size(padding.x * 2 + measured.size.width, padding.y * 2 + measured.size.height)
        // Centres the text on `position.x` and lifts it 70 px plus the text height above
        // `position.y`. With 40 px text the bubble spans `position.y` minus 120 to minus 60, and
        // the tail tip ends at minus 50.
        var rectangleOffset = Offset(measured.size.width / 2f, padding.y * 7 + measured.size.height)
        // Keeps the bubble inside the canvas. With a 1000 px canvas, 100 px text and x 950:
        // 950-50-17+134 = 1017 is at least 1000, so the offset becomes 950-(1000-124) = 74. The
        // bubble's left edge is then 876-17 = 859. With x 20 the offset becomes 3, which puts the
        // bubble's left edge at 0.
        if (position.x - rectangleOffset.x - padding.x + rectangleSize.width >= size.width)
            rectangleOffset = rectangleOffset.copy(x = position.x - (size.width - (rectangleSize.width - padding.y)))
        else if (position.x - rectangleOffset.x - padding.x < 0) {
            rectangleOffset = rectangleOffset.copy(x = position.x - padding.x)
        }

        var left = position - rectangleOffset

        // If the text would still run past the right edge, it is pinned to x 0.
        if (left.x + measured.size.width > size.width)
            left = left.copy(x = 0f)


        drawRoundRect(
            color = Color(f.style.getCardSecondaryTintColor(c)),
            topLeft = left - padding,
            size = rectangleSize,
            cornerRadius = CornerRadius(10f, 10f)
        )
        drawText(measured,
            color = Color(f.style.getCardTertiaryTintColor(c)),
            topLeft = left
        )
        // The triangle starts a sixth of the text width left of `position.x` at the bubble's
        // bottom edge. It goes down 10 px to a tip exactly at `position.x`, then back up to the
        // same width on the right.
        val path = Path().apply {
            moveTo(position.x - measured.size.width / 6f, left.y + measured.size.height + padding.y)
            relativeLineTo(measured.size.width / 6f, padding.y)
            relativeLineTo(measured.size.width / 6f, -padding.y)
            close()
        }
        drawPath(
            path = path,
            color = Color(f.style.getCardSecondaryTintColor(c))
        )
    }

    @Composable
    fun ColumnScope.ComposePercentImagePicker(convenience: FeedbackConvenience) {
        // `feedback` must be non-null here; the `!!` throws otherwise.
        val feedback = convenience.feedback!!

        // Needs at least two choices, because the two sides read index 0 and index 1. With fewer,
        // nothing is drawn.
        if (convenience.choice.count < 2) {
            return
        }

        // Preview mode shows 75; otherwise the correct value is used, or 0 when it is absent. It
        // is turned into a percentage over the choice range, defaulting to 0..99.
        val correctValuePreview = convenience.previewModeOr(75f, convenience.choice.correctChoiceValue?.toFloat() ?: 0f)
        val correctFloatValue = convenience.choice.selectionToPercent(correctValuePreview, convenience.choice.range ?: 0..99)
        val previousSelection = convenience.choice.previousSelectionPercentage()
        // Remembered without keys, so the first value persists across recompositions. An open poll
        // starts at the user's earlier selection, and a closed one shows the correct value.
        val sliderValue = remember { mutableFloatStateOf(
            if (!convenience.pollHasClosed) previousSelection else correctFloatValue
        ) }

        // A plain local rather than remembered state. It is reset to the current value pair on
        // every recomposition, and the tap handler compares against it before sending.
        var lastExposedValue = Convenience.getSpinnerValue(convenience, sliderValue.floatValue) to convenience.feedback?.choices?.getOrNull(0)

        val coroutineScope = rememberCoroutineScope()
        val textMeasurer = rememberTextMeasurer()

        val context = LocalContext.current

        // Each slider loads its own field image; an empty url leaves it null.
        val fieldPainter = rememberAsyncImagePainter(
            model = feedback.fieldImageUrl.takeIf { it.isNotEmpty() }?.let {
                ImageRequest.Builder(context).data(it).size(coil.size.Size.ORIGINAL).build()
            }
        )
        // Holds a bitmap only once the painter reports Success. Until then, or on failure or an
        // empty url, it is null and the Canvas uses the bundled surface.
        val sliderFieldBitmap = (fieldPainter.state as? AsyncImagePainter.State.Success)?.result?.drawable?.toBitmap()

        // An empty unit falls back to "%".
        val unit = convenience.unit.takeIf { it.isNotEmpty() } ?: "%"

        fun getSpinnerDisplayValue(): Int {
            return Convenience.getSpinnerValue(convenience, 1*sliderValue.floatValue, 0..100)
        }

        // The default-index side shows the slider fraction and the other side shows its
        // complement. For example, a fraction of 0.3 gives labels derived from 0.3 and from 0.7.
        fun getSpinnerDisplayValueText(indx: Int): String {
            val value = if (indx == convenience.choice.defaultIndex)
                1*sliderValue.floatValue
            else
                1f - 1*sliderValue.floatValue
            return "${Convenience.getSpinnerValue(convenience, value, 0..100)} $unit"
        }

        // Decodes the resource as ARGB_8888 on each call and scales it to 40dp wide. The height
        // keeps the source aspect ratio, in integer math, using the bounds the decode wrote into
        // `options`. It is centred vertically on the anchor and tinted with the primary text
        // colour.
        fun DrawScope.drawImage(convenience: FeedbackConvenience, context: Context, i: Int, right: Offset?, left: Offset?) {

            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            options.inJustDecodeBounds = false

            val kContainerSize = UiUtils.dpToPixels(40)
            val bitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(context.resources, i, options),
                kContainerSize,
                options.outHeight * kContainerSize / options.outWidth,
                false
            )

            val bitmap2 = bitmap.asImageBitmap()
            // A right anchor puts the image's left edge on it, and a left anchor puts its right
            // edge on it. With neither anchor it goes to the origin.
            val coordiantes = when {
                right != null -> (right - Offset(0f, bitmap2.height/2f))
                left != null -> (left - Offset(bitmap2.width.toFloat(), bitmap2.height/2f))
                else -> Offset.Zero
            }

            drawImage(
                bitmap2,
                topLeft = coordiantes,
                colorFilter = ColorFilter.tint(Color(convenience.style.getCardPrimaryTextColor(context)))
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .ifCarousel(convenience) { weight(1f) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // In a carousel, equal-weight spacers above and below centre the field vertically.
            if (convenience.inCarousel) Spacer(modifier = Modifier.weight(1f))

            // The box height follows its width at a fixed aspect ratio, after 7dp side padding.
            Box (
                modifier = Modifier
                .fillMaxWidth()
                    .padding(start = 7.dp, top = 2.dp, end = 7.dp)
                .aspectRatio(1.8370787f)
            ) {

                // Blue in preview mode; otherwise the correct or incorrect colour derived from the
                // highlight colour. Alpha is set to 0.85 so the field shows through.
                val highlight = convenience.previewModeOr(
                    Color.Blue,
                    Color(convenience.correctIncorrectColor(convenience.ImageSliderIsCorrect(),
                         convenience.getHighlightColor())
                    )).copy(0.85f)
                // Latest pixel width of the canvas, needed to turn a tap x into a fraction.
                var width = remember { mutableStateOf(0) }

                Modifier
                    .fillMaxSize()
                    .onSizeChanged { width.value = it.width }
                    .nestedGesture(convenience) { tapLocation, _ ->
                        if (convenience.answersEditable) {
                            // Worked example: width 800 and a tap at x 300 give 0.375. Rounding
                            // 37.5 gives 38, so the value becomes 0.38. A tap at 900 gives 1.125,
                            // which is clamped to 1. A zero width yields 0 instead of dividing by
                            // zero.
                            sliderValue.floatValue = if (width.value <= 0) 0f else tapLocation.x/width.value
                            if (sliderValue.floatValue> 1) sliderValue.floatValue = 1f
                            if (sliderValue.floatValue< 0) sliderValue.floatValue = 0f
                            sliderValue.floatValue = (sliderValue.floatValue * 100).roundToInt() / 100f
                            val current = getSpinnerDisplayValue()
                            val newValue = current to convenience.feedback?.choices?.getOrNull(0)
                            // Sends a selection only when the displayed value or first choice
                            // changed, so repeated taps on the same value send nothing new.
                            if (lastExposedValue != newValue) {
                                lastExposedValue = newValue
                                convenience.choice.setSelectionInt(context, coroutineScope) { newValue }
                            }
                        }
                        true
                    }

                    .let { modifier ->
                        Canvas(modifier = modifier) {
                            // Pixel x of the divider between the selected and unselected parts.
                            val indicator = sliderValue.floatValue * size.width
                            val indicatorCoordinate: Float = indicator
                            val backgroundColor = Color(convenience.previewModeOr(Color.Green.toArgb(), convenience.style.getCardTertiaryTintTextColor(context)))

                            // The background covers only the part right of the indicator. The
                            // field image is drawn over it at full size, so it shows only through
                            // transparent pixels.
                            drawRect(
                                color = backgroundColor,
                                topLeft = Offset(indicatorCoordinate, 0f),
                                size = Size(size.width - indicatorCoordinate, size.height)
                            )

                            // A locked card with no earlier selection fills the whole canvas with
                            // the tertiary tint before the image.
                            if (!convenience.answersEditable && convenience.choice.previousSelection.isNullOrEmpty()) {
                                drawRect(Color(convenience.style.getCardTertiaryTintTextColor(context)))
                            }

                            // Fall back to the bundled playing surface when no field image has been loaded
                            val fieldImageBitmap = sliderFieldBitmap?.asImageBitmap() ?: BitmapFactory.Options().apply {
                                // The bundled drawable is decoded inside the draw block, so this
                                // happens on every draw pass while no field bitmap exists.
                                inPreferredConfig = Bitmap.Config.ARGB_8888
                            }.let { ops ->
                                BitmapFactory.decodeResource(
                                        context.resources,
                                        R.drawable.playing_surface_horizontal,
                                        ops
                                    ).asImageBitmap()
                            }

                            // Stretches the image to the canvas size regardless of its own aspect
                            // ratio.
                            drawImage(
                                image = fieldImageBitmap,
                                dstSize = IntSize(size.width.toInt(), size.height.toInt())
                            )

                            // The highlight and divider appear only while editing or once a
                            // selection exists. A 12 px white bar starts 2.5 px left of the
                            // indicator.
                            if (convenience.answersEditable || !convenience.choice.previousSelection.isNullOrEmpty()) {
                                drawRect(
                                    color =  highlight,
                                    topLeft = Offset(0f, 0f),
                                    size = Size(indicator, size.height)
                                )

                                drawRect(
                                    color = Color.White,
                                    topLeft = Offset(indicator - 2.5f,0f),
                                    size = Size(12f,size.height)
                                )
                            }

                            // The label sits at three quarters of the height while editing and at
                            // the bottom edge when locked.
                            val y = size.height * 0.75f
                            val rawText = "${getSpinnerDisplayValue()} $unit"
                            // A closed poll with no selection and the indicator at 0 places the
                            // bubble at 75% of the width instead of at the left edge.
                            val xPosition = if (convenience.pollHasClosed && convenience.choice.previousSelection.isNullOrEmpty()) {
                                if (indicatorCoordinate == 0f) 0.75f * size.width else indicatorCoordinate
                            } else indicatorCoordinate

                            val yPosition = if (!convenience.answersEditable) size.height else y

                            drawindicator(rawText, textMeasurer, Offset(xPosition, yPosition), convenience, context)

                             if (convenience.answersEditable) {
                                //Arrows

                                val dx = UiUtils.dpToPixels(14)
                                // The handle circle has a 14dp radius at the indicator. The left
                                // arrow ends at its left edge and the right arrow starts at its
                                // right edge.
                                drawCircleWithShadow(Offset(indicatorCoordinate,y), dx.toFloat())

                                drawImage(
                                    convenience,
                                    context,
                                    R.drawable.icon_arrow_left,
                                    null,
                                    Offset(indicatorCoordinate - dx, y))

                                drawImage(
                                    convenience,
                                    context,
                                    R.drawable.icon_arrow_right,
                                    Offset(indicatorCoordinate + dx, y),
                                    null)
                            }
                        }
                    }

            }

            if (convenience.inCarousel) Spacer(modifier = Modifier.weight(1f))

            // While the poll is open, each side row takes equal weight and shows its own value
            // text. After closing, the side rows size to their images and the centre summary takes
            // the remaining width.
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 14.dp, end = 14.dp, bottom = 7.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Row (
                    modifier = Modifier
                        .height(60.dp)
                        .let { if (!convenience.pollHasClosed) it.weight(1f) else it },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Left side: the image and text of choice index 0.
                    Convenience.LoadImage(
                        convenience.choice.images[0],
                        convenience.isPreviewMode,
                        convenience.choice.text[0],
                        Modifier.fillMaxHeight()
                    )

                    if (!convenience.pollHasClosed && convenience.answersEditable) {
                        Text(
                            getSpinnerDisplayValueText(0),
                            modifier = Modifier
                                .weight(1f)
                                .align(Alignment.CenterVertically),
                            color = Color(convenience.style.getCardPrimaryTextColor(LocalContext.current)),
                            fontSize = 26.sp,
                            fontWeight = FontWeight(700),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )
                    }
                }

                // Shown when the poll is closed or answers are locked. The summary is `YouSaid`
                // with the earlier value and the correctness result.
                if (convenience.pollHasClosed || !convenience.answersEditable) {
                    Box(modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically)
                    ) {
                        // Formats the earlier selection percentage through `getSpinnerValue` over
                        // 0..100, or passes null when nothing was selected.
                        val value = if (!convenience.choice.previousSelection.isNullOrEmpty()) {
                            val selectedAgainst = Convenience.getSpinnerValue(convenience, previousSelection, 0..100)
                            "$selectedAgainst $unit"
                        } else null
                        Convenience.YouSaid(
                            convenience,
                            value,
                            Modifier.align(Alignment.Center),
                            convenience.ImageSliderIsCorrect(),
                            20.sp,
                            26.sp
                        )
                    }
                }

                Row (
                    modifier = Modifier
                        .height(60.dp)
                        .let { if (!convenience.pollHasClosed) it.weight(1f) else it },
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {

                    if (!convenience.pollHasClosed && convenience.answersEditable) {
                        Box(modifier = Modifier
                            .weight(1f)
                            .align(Alignment.CenterVertically)
                        ) {
                            // Right-hand complement of the slider value, aligned to the end next
                            // to the second image.
                            Text(
                                getSpinnerDisplayValueText(1),
                                modifier = Modifier.align(Alignment.CenterEnd),
                                color = Color(convenience.style.getCardPrimaryTextColor(LocalContext.current)),
                                fontSize = 26.sp,
                                fontWeight = FontWeight(700),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                            )
                        }
                    }

                    // Right side: the image and text of choice index 1, vertically centred at
                    // 60dp.
                    Convenience.LoadImage(
                        convenience.choice.images[1],
                        convenience.isPreviewMode,
                        convenience.choice.text[1],
                        Modifier
                            .height(60.dp)
                            .align(Alignment.CenterVertically)
                    )
                }
            }
        }
    }
}
