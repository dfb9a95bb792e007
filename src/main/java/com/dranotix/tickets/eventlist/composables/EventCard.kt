/*
 * Renders one event as a tappable card: a 16:9 cropped image with optional overlays, a date strip
 * pinned to the image's bottom edge, then an uppercased bold title with an underline and a venue
 * block. EventCard first derives every displayed value from the EventInfo: status resources,
 * formatted date, venue text and title. It then lays out the image area in a ConstraintLayout and
 * the text beneath it in a Column. The title's last-line width is written into remembered state
 * during text layout, and recomposition then sizes the underline to match. EventCardPreview passes
 * a sample event into EventCard.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.transfer.EventItemUI
import com.dranotix.tickets.util.DateUtil

/**
 * Shows one event. The caller's modifier goes to the inner ConstraintLayout, not to the outer card
 * Column, so outer padding and click handling are fixed here.
 */
@Composable
internal fun EventCard(
    modifier: Modifier = Modifier,
    data: TmxEventListModel.EventInfo,
    onClick: () -> Unit,
) {
    val accessibilityButtonString: String = stringResource(R.string.tickets_double_tap_tickets)
    val thirdPartyEventOverlayText: String = stringResource(R.string.tickets_third_party_event_overlay_text)
    // A null result means no status label is drawn, and the event is treated as not cancelled for
    // the image filter and the underline colour.
    val statusResources = EventItemUI.getStatusLabelResources(data)
    val formattedDate = DateUtil.getFormattedDate(LocalContext.current, data.mEventDate)
    // Joins the venue and the details text, turning only the first " - " of the details into ", ".
    // For example, venue "Hall" with details "Atlanta - GA" gives "Hall - Atlanta, GA". With null
    // details, only the venue is appended.
    val venueInfo = buildString {
        append(data.mEventVenue)
        data.mEventVenueDetailsMediumCardFormat?.let {
            val str = it.replaceFirst(" - ", ", ")
            append(" - ")
            append(str)
        }
    }
    // One painter serves as the loading, error and null-model image for the AsyncImage below.
    val placeholder = painterResource(id = R.drawable.tickets_placeholder_event_image)

    // A null name becomes an empty string, and an empty title hides the whole title and underline
    // block further down.
    val titleText = data.mEventName?.uppercase() ?: ""

    // Maps the Normal and Bold weights to the two bundled font files. The date and title request
    // Bold, so they use the bold file.
    val source3 = FontFamily(
        Font(R.font.source_sans_3_regular, FontWeight.Normal),
        Font(R.font.source_sans_3_bold, FontWeight.Bold)
    )

    // Main container (Card)
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp)
            .background(colorResource(id = R.color.tickets_obsidian))
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(data.mIsPastEvent != true, onClick = onClick)
            .semantics(mergeDescendants = false) {
                // mergeDescendants is false, so child texts keep their own semantics, and the card
                // itself carries the double-tap string as its description.
                contentDescription = accessibilityButtonString
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Overlays share this layout so they can be anchored to the parent's edges and to the
        // image's bottom edge.
        ConstraintLayout(
            modifier = modifier.fillMaxWidth().wrapContentHeight().clipToBounds()
        ) {
            // All four references are created on every pass. Those whose composable is skipped by
            // its condition are simply left unused.
            val (statusLabelRef, thirdPartyIconRef, contentImageRef, dateAndTimeRef) = createRefs()
            Box(
                modifier = Modifier.constrainAs(contentImageRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    // With the width filling the constraints, the height follows a 16:9 ratio. For
                    // example, a width of 320dp gives a height of 180dp.
                    height = Dimension.ratio("16:9")
                },
                contentAlignment = Alignment.TopStart
            ) {

                // Crop fills the 16:9 box, trimming whichever image edges overflow it.
                AsyncImage(
                    model = data.mEventImageLink,
                    contentDescription = null, // decorative image
                    modifier = Modifier.matchParentSize(),
                    placeholder = placeholder,
                    error = placeholder,
                    fallback = placeholder,
                    contentScale = ContentScale.Crop,
                    colorFilter = if (statusResources?.isCancelled == true || data.mIsPastEvent == true) {
                        // A saturation of zero removes all colour, greying the image for cancelled
                        // or past events. A null filter leaves the image's colours unchanged.
                        val colorMatrix = ColorMatrix()
                        colorMatrix.setToSaturation(0.0f)
                        ColorFilter.colorMatrix(colorMatrix)
                    } else {
                        null
                    }
                )

                // The first padding acts as a 6dp margin outside the background, and the second
                // adds 8dp inside it. Swapping them would change where the colour is drawn.
                if (data.externalLink != null) {
                    Text(
                        text = thirdPartyEventOverlayText,
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(6.dp)
                            .background(colorResource(id = R.color.tickets_neptune))
                            .padding(horizontal = 8.dp, vertical = 8.dp),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            // The label is anchored 8dp in from the card's top-start corner, the same corner as
            // the overlay text inside the image box.
            if (statusResources != null) {
                EventStatusLabel(
                    Modifier.constrainAs(statusLabelRef) {
                        start.linkTo(parent.start, margin = 8.dp)
                        top.linkTo(parent.top, margin = 8.dp)

                        width = Dimension.preferredWrapContent
                    },
                    statusResources
                )
            }
            // The fixed 24dp icon sits 8dp in from the top-end corner, opposite the status label.
            if (data.mThirdPartyResale) {
                Image(
                    painter = painterResource(id = R.drawable.tickets_link_account_ticketmaster),
                    contentDescription = null, // The icon is decorative.
                    modifier = Modifier
                        .constrainAs(thirdPartyIconRef) {
                            end.linkTo(parent.end, margin = 8.dp)
                            top.linkTo(parent.top, margin = 8.dp)
                        }
                        .size(24.dp),
                )
            }
            // The null-or-empty check ensures formattedDate is non-null for the !! below. Its
            // bottom is linked to the image's bottom, so the strip overlaps the lower-left of the
            // image.
            if (formattedDate.isNullOrEmpty().not()) {
                Text(
                    text = formattedDate!!.uppercase(),
                    modifier = Modifier
                        .constrainAs(dateAndTimeRef) {
                            bottom.linkTo(contentImageRef.bottom)
                            start.linkTo(parent.start)
                        }
                        .background(colorResource(id = R.color.tickets_obsidian))
                        .padding(top = 8.dp)
                        .padding(horizontal = 16.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = source3,
                    textAlign = TextAlign.Center
                )
            }
        }

        // Holds the title and venue below the image, inset 16dp horizontally and 8dp vertically.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (titleText.isNotEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The width starts at 0, so the first frame draws a zero-width underline.
                    // onTextLayout then stores the real width, and the state change recomposes the
                    // underline at full size.
                    val currentLastLineWidth = remember { mutableFloatStateOf(0.0f) }

                    Text(
                        text = titleText,
                        color = Color.White,
                        fontSize = 32.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = source3,
                        letterSpacing = (-0.01f).em,
                        lineHeight = 28.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        onTextLayout = {
                            // Remember the width of the last rendered line to size the underline
                            if (it.lineCount > 0) {
                                // The last line's width is its right edge minus its left edge, in
                                // pixels. With maxLines = 3 and ellipsis, this is the third,
                                // truncated line when the title overflows. For example, edges at
                                // 12 and 300 give 288.
                                val actualLastLineWidth = (it.getLineRight(it.lineCount - 1) - it.getLineLeft(it.lineCount - 1))
                                currentLastLineWidth.floatValue = actualLastLineWidth
                            }

                        }
                    )
                    // Only an explicit true gives grey. Both false and a null status give white.
                    val underlineColor = when (statusResources?.isCancelled) {
                        true -> colorResource(id = R.color.tickets_gray_7)
                        else -> colorResource(id = R.color.white)
                    }
                    // Underline as wide as the last line of the title
                    val currentDPValue = with(LocalDensity.current) {
                        // Converts pixels to dp using the current density. For example, 288px at
                        // density 2.0 gives 144dp.
                        currentLastLineWidth.floatValue.toDp()
                    }
                    Box(
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .width(currentDPValue)
                            .height(4.dp)
                            .background(underlineColor)
                    )
                }
            }
            // Receives the joined venue text built at the top, along with the ticket-count flag
            // and the ticket count.
            VenueInfo(
                venueInfo,
                data.showTicketsCount,
                data.mTicketCount,
                2
            )
        }
    }
}

/**
 * Renders the card in the IDE preview at API level 31.
 */
@Preview(
    apiLevel = 31
)
@Composable
fun EventCardPreview() {
    val date = TmxEventListResponseBody.EventDate(
        mTimeZone = "America/New_York",
        mDateTime = "2025-07-18T00:00:00Z"
    )
    // The sample is neither past nor cancelled, so the card stays clickable with a full-colour
    // image. Its details string exercises the " - " to ", " rewrite.
    EventCard(
        data = TmxEventListModel.EventInfo(
            mEventName = "CHECKOUT RIGOR TEST - DO NOT CHANGE DATES",
            mEventDate = date,
            mEventVenue = "Presence Arena",
            mThirdPartyResale = false,
            mIsPastEvent = false,
            mEventVenueDetailsMediumCardFormat = "Atlanta - GA"
        ),
        onClick = {
        },
    )
}
