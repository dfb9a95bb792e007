/*
 * Renders a CMS header block in Jetpack Compose. A fixed 200dp card stacks, from back to front, a
 * background (video, image, map artwork or prebuilt artwork), an optional barcode foreground,
 * three lines of overlay text and a black/transparent gradient. Below it come an optional
 * under-content card, a directions button for map backgrounds and a row of action buttons.
 * CMSMHeaderView assembles these pieces, and validateColor, alignText and Color.parse turn CMS
 * strings and enums into Compose colors and alignments, with a default for each component. The
 * corner radii of the upper card and the under-content card are worked out together, so the two
 * join flush when both carry content.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.text.util.LinkifyCompat
import coil.compose.AsyncImage
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.ActionButton
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Background
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Foreground
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.OnContent
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.TextAlignment
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.UnderContent
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.views.headerview.LoadBarcodeView
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.views.headerview.VideoPlayerView

@Composable
fun CMSMHeaderView(header: CMSModule.Header, hideSpacer: Boolean = false, isVenueDirections: Boolean = false, latLng: TicketsModuleDelegate.LatLng? = null, isAccountManagerSeatUpgrades: Boolean = false, isVenueConcessions: Boolean = false) {

    // A venue-directions header without coordinates draws nothing at all, not even its spacers.
    if (isVenueDirections && latLng == null) return

    Column(modifier = Modifier
        .fillMaxWidth()) {

        // hideSpacer removes all three 24dp spacers: this top one, the one after the card block
        // and the last one after the buttons.
        if (!hideSpacer)
            Spacer(modifier = Modifier.height(24.dp))

        val defaultCornerRadius = 16.dp
        Box(contentAlignment = Alignment.TopStart){
        Column{
            // The 200dp card appears only if at least one of onContent, background or foreground
            // is set, so a header with only underContent shows just the lower card.
            if (header.onContent != null || header.background != null || header.foreground != null) {

                // Example: with a background and underContent set, the bottom corners become 0dp
                // and the lower card attaches flush. With only a foreground and underContent, both
                // cards keep 16dp corners and appear as two separate rounded blocks.
                val bottomCornerRadius = if (header.background != null || header.onContent != null) {
                    if (header.underContent != null) {
                        0.dp
                    } else {
                        defaultCornerRadius
                    }
                } else {
                    defaultCornerRadius
                }

                // RoundedCornerShape takes topStart, topEnd, bottomEnd, bottomStart in that order,
                // so the last two entries are the bottom pair.
                val corners = listOf(defaultCornerRadius, defaultCornerRadius, bottomCornerRadius, bottomCornerRadius)
                Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(corners[0], corners[1], corners[2], corners[3])) {

                    // Children of this Box draw in order, each over the previous one, so the
                    // gradient added last covers the text and images beneath it.
                    Box(modifier = Modifier
                        .height(200.dp)
                        .fillMaxWidth(), contentAlignment = Alignment.TopStart){

                        // The prebuilt map artwork fills the area only when the CMS supplies no
                        // background of its own.
                        if (isVenueDirections && header.background == null) {
                            PrebuiltMapView()
                        }

                        when (val background = header.background) {
                            is Background.AvContent -> VideoPlayerView(background)
                            is Background.Image -> {
                                // Example: width 1600 and height 900 give about 1.78. If either
                                // dimension is missing, the ratio falls back to a square 1.0.
                                val aspectRatio = if (background.width != null && background.height != null) {
                                    background.width!!.toDouble() / background.height!!.toDouble()
                                } else {
                                    1.0
                                }.toFloat()
                                LoadedImageView(background.color, background.url, aspectRatio, background.forced)
                            }
                            is Background.MapView -> MapView(background)
                            null -> {}
                        }

                        // If both flags are set, the seat-upgrade artwork wins and the concessions
                        // artwork is skipped.
                        if (isAccountManagerSeatUpgrades) {
                            PrebuiltAccountManagerSeatUpgrade(header)
                        } else if (isVenueConcessions) {
                            PrebuiltVenueConcessions(header)
                        }

                        when (val foreground = header.foreground) {
                            is Foreground.Barcode -> LoadBarcodeView(foreground)
                            null -> {}
                        }

                        if (header.onContent != null)
                            TextOnContentView(header.onContent!!)

                        // When onContent or its gradient is null, the alpha is 0 and the overlay
                        // is fully transparent.
                        GradientView(header.onContent?.gradient?.toFloat())
                        }
                }
            }

            if (header.underContent != null) {
                // The top corners flatten under the same condition that flattened the upper card's
                // bottom corners, so the two cards meet edge to edge.
                val topLeftCorner = if (header.background != null || header.onContent != null) {
                    0.dp
                } else {
                    defaultCornerRadius
                }

                val topRightCorner = if (header.background != null || header.onContent != null) {
                    0.dp
                } else {
                    defaultCornerRadius
                }

                val shape = RoundedCornerShape(topLeftCorner, topRightCorner, defaultCornerRadius, defaultCornerRadius)
                // The lower card's container color comes from the CMS string, falling back to the
                // dark box default when the string is missing or invalid.
                Card(shape = shape, colors = CardDefaults.cardColors(containerColor = validateColor(
                    header.underContent!!.color, Components.BOX))) {
                    TextUnderContentView(header.underContent!!)
                }
            }

            if (!hideSpacer)
                Spacer(modifier = Modifier.height(24.dp))
        }
        }

        // If map view, show directions button
        if (header.background is Background.MapView && (header.background as Background.MapView).latitude != null && (header.background as Background.MapView).longitude != null)
            // The directions button sits outside the stacked Box, below the card block, and
            // appears only for a map background with both coordinates present.
            MapViewButton((header.background as Background.MapView).latitude!!, (header.background as Background.MapView).longitude!!)


        // Action buttons follow the directions button, and their row is drawn even when the card
        // block is absent.
        if (header.actionButtons != null) {
            ActionButtonsView(header.actionButtons!!)
        }

        if (!hideSpacer)
            Spacer(modifier = Modifier.height(24.dp))

    }
}

/**
 * Lays out three overlay text slots, spread over the padded card by SpaceAround. A missing slot
 * still renders as an empty Text, so the other slots keep their positions. Without a CMS
 * alignment, the slots default to Start, Center and End.
 */
@Composable
fun TextOnContentView(onContent: OnContent) {

    Column{
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart){
            Column(modifier = Modifier
                .fillMaxSize()
                .padding(16.dp), verticalArrangement = Arrangement.SpaceAround, horizontalAlignment = Alignment.Start) {

                Text(
                    onContent.topText?.text ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    color = validateColor(onContent.topText?.color, Components.TEXT),
                    fontWeight = FontWeight.SemiBold,
                    textAlign = alignText(onContent.topText?.alignment, TextAlign.Start),
                    style = MaterialTheme.typography.titleLarge
                )

                Text(
                    onContent.middleText?.text ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    color = validateColor(onContent.middleText?.color, Components.TEXT),
                    fontWeight = FontWeight.SemiBold,
                    textAlign = alignText(onContent.middleText?.alignment, TextAlign.Center),
                    style = MaterialTheme.typography.titleLarge
                )

                Text(
                    onContent.bottomText?.text ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    color = validateColor(onContent.bottomText?.color, Components.TEXT),
                    fontWeight = FontWeight.SemiBold,
                    textAlign = alignText(onContent.bottomText?.alignment, TextAlign.End),
                    style = MaterialTheme.typography.titleLarge
                )
            }
        }
    }
}

/**
 * The title is always rendered, as empty text if null, while the message block appears only when a
 * message exists.
 */
@Composable
fun TextUnderContentView(underContent: UnderContent) {
    Column{
        Text(
            underContent.title?.text ?: "",
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            color = validateColor(underContent.title?.color, Components.TEXT),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )
        underContent.message?.let {
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp), contentAlignment = Alignment.TopStart){
                // The outer Box and the text view each add 16dp padding, so the message is inset
                // 32dp from the card edges.
                DefaultLinkifyText(modifier = Modifier.padding(16.dp).fillMaxWidth(), text = it.text, color = it.color)
            }
        }

    }
}

/**
 * The Box is filled with the CMS color, or the dark box default, which shows while the image loads
 * or when no url is given. The same placeholder drawable is used for both loading and error
 * states.
 */
@Composable
fun LoadedImageView(color: String? = null, url: String? = null, aspectRatio: Float = 1f, forced: Boolean = false) {

    Box(modifier = Modifier
        .fillMaxSize()
        .background(validateColor(color, Components.BOX)), contentAlignment = Alignment.TopStart) {

        if (url != null) {
            AsyncImage(
                model = url,
                contentDescription = "Loaded Image",
                modifier = Modifier
                    .fillMaxSize()
                    .aspectRatio(aspectRatio, forced),
                placeholder = painterResource(id = R.drawable.tickets_placeholder_event_image),
                error = painterResource(id = R.drawable.tickets_placeholder_event_image),
                contentScale = ContentScale.Inside,
            )
        }
    }
}

/**
 * Shows the bundled directions artwork, cropped to fill the card.
 */
@Composable
fun PrebuiltMapView() {
    Box(modifier = Modifier
        .fillMaxSize(), contentAlignment = Alignment.TopStart){
        Image(
            painter = painterResource(id = R.drawable.tickets_directions_header),
            contentDescription = "Map Image View",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * The CMS can override each part on its own: a CMS background hides the artwork, and CMS onContent
 * hides the built-in title.
 */
@Composable
fun PrebuiltAccountManagerSeatUpgrade(header: CMSModule.Header) {
    Box(modifier = Modifier
        .fillMaxSize(), contentAlignment = Alignment.TopStart){
            if (header.background == null) {
                Image(
                    painter = painterResource(id = R.drawable.seat_upgrade),
                    contentDescription = "Seat Upgrade View",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        if (header.onContent == null) {
                Text(stringResource(id = R.string.tickets_seat_upgrades_title),
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    color = Color.White,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.SemiBold)
        }
    }
}

/**
 * Follows the same override rules as the seat-upgrade view: the artwork appears only without a CMS
 * background and the texts only without CMS onContent.
 */
@Composable
fun PrebuiltVenueConcessions(header: CMSModule.Header) {
    Box(modifier = Modifier
        .fillMaxSize(), contentAlignment = Alignment.TopStart){
        if (header.background == null) {
            Image(
                painter = painterResource(id = R.drawable.tacos_venue_next),
                contentDescription = "Venue Concession Image View",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        if (header.onContent == null) {
            Column{
                    // weight(1f) lets the three-line column take all the free height, which pushes
                    // the closing line to the bottom of the card, aligned to the end.
                    Column(modifier = Modifier
                    .weight(1f)
                    .padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                        Text(stringResource(id = R.string.tickets_food),
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.White,
                            fontSize = 19.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                        Text(stringResource(id = R.string.tickets_merch),
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.White,
                            fontSize = 19.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                        Text(stringResource(id = R.string.tickets_experiences),
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.White,
                            fontSize = 19.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }

                    Text(stringResource(id = R.string.tickets_at_your_fingertips),
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth(),
                        color = Color.White,
                        fontSize = 19.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.End
                    )
                }
            }
        }
    }


/**
 * Brush.linearGradient with no start or end runs diagonally from the top-left to the bottom-right
 * of the box. Black sits at both corners and the middle is transparent. Example: a gradient value
 * of 0.6 draws the whole overlay at 60% opacity.
 */
@Composable
fun GradientView(gradient: Float?) {
    Box(modifier = Modifier
        .fillMaxSize()
        .background(brush = Brush.linearGradient(
            0.0f to Color.Black, // Start color, 100% Black
            0.5f to Color.Transparent, // Middle color, 50% Transparent
            1.0f to Color.Black // End color, 100% Black
        ), alpha = gradient ?: 0f // Use provided alpha value or 0f if nil
        )
    )
}


/**
 * Uses a platform TextView because Linkify turns web addresses, email addresses and phone numbers
 * into clickable spans, which plain Compose Text does not do here.
 */
@Composable
fun DefaultLinkifyText(
    modifier: Modifier = Modifier,
    text: String?,
    color: String?
) {
    val context = LocalContext.current
    // TextView.setTextSize(float) reads its value in sp, so this matches 18.sp used elsewhere.
    val fontSize = 18f

    // A single TextView is kept for the life of the composition, and the factory below simply
    // returns it.
    val view = remember { TextView(context) }
    // The update lambda is rebuilt only when the text or color changes. AndroidView runs it after
    // creating the view and again on recomposition.
    val update = remember(text, color) {
        { view: TextView ->
            view.text = text
            view.textSize = fontSize
            view.setTextColor(validateColor(color, Components.TEXT).toArgb())
            // LinkMovementMethod makes the link spans respond to taps. Without it, the links would
            // be styled but not clickable.
            view.movementMethod = LinkMovementMethod.getInstance()

            // Links must be added after the text is assigned, because setting the text again
            // replaces any spans added earlier.
            LinkifyCompat.addLinks(view, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
            // LinkifyCompat.addLinks returns a Boolean, so Unit is returned explicitly to match
            // the (TextView) -> Unit type that update expects.
            Unit
        }
    }
    AndroidView(
        factory = { view },
        modifier = modifier,
        update = update,
    )
}

@Composable
fun MapView(mapView: Background.MapView) {
    // Without both coordinates, no map artwork is drawn and the background area stays empty apart
    // from any layers drawn on top.
    if (mapView.latitude != null && mapView.longitude != null)
    Box(modifier = Modifier
        .fillMaxSize(), contentAlignment = Alignment.TopStart){
        Image(
            painter = painterResource(id = R.drawable.tickets_directions_header),
            contentDescription = "Map Image",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
fun MapViewButton(latitude: Double, longitude: Double) {

    val context = LocalContext.current
    // The button is full width with fixed brand colors, and a tap hands the coordinates to
    // openGoogleMaps.
    Button(onClick = {
        openGoogleMaps(context, latitude, longitude)
    },
        modifier = Modifier
            .height(37.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(2.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.parse("#026CDF")
        )){
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center){
                Icon(
                    painter = painterResource(id = R.drawable.ic_snippet_navigation_state),
                    contentDescription = "Navigation",
                    modifier = Modifier
                        .width(30.dp)
                        .height(30.dp)
                        .padding(start = 12.dp, end = 8.dp),
                    tint = Color.White)

                Text(
                    "Get directions",
                    fontWeight = FontWeight.SemiBold,
                    color = Color.White,
                    fontSize = 15.sp,
                    maxLines = 1
                )
        }
    }
}

@Composable
fun ActionButtonsView(actionButtons: List<ActionButton>) {
    val context = LocalContext.current
    // Builds a single row of buttons that share its width equally through weight(1f).
    Box(modifier = Modifier
        .fillMaxWidth(), contentAlignment = Alignment.TopStart){
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            actionButtons.forEachIndexed { index, button ->
                val isEnabled = button.enabled ?: true
                val shape = RoundedCornerShape(2.dp)

                // A new CMSNavigation is created with the current context on each click. A button
                // with no action does nothing when tapped.
                Button(
                    onClick = {
                        button.action?.let { action ->
                            val cmsNavigation = CMSNavigation(context)
                            cmsNavigation.processAction(action)
                        }
                      },
                    modifier = Modifier
                        .height(37.dp)
                        .weight(1f),
                    enabled = isEnabled,
                    shape = shape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = validateColor(button.backgroundColor, Components.BUTTON)
                    ),
                ) {
                    Text(
                        text = button.title?.text ?: "Button",
                        color = validateColor(button.title?.color, Components.TEXT),
                        maxLines = 1
                    )
                }

                // Spacers go only between buttons. Example: three buttons get two 18dp gaps and
                // none after the last.
                if (index < actionButtons.size - 1) {
                    Spacer(modifier = Modifier.width(18.dp))
                }
            }
        }
    }
}

/**
 * Builds a geo URI that searches for the coordinates at zoom 16. Example: 40.5 and -73.9 give
 * "geo:0,0?z=16&q=40.5,-73.9". setPackage limits the intent to the Google Maps app. If that app is
 * missing, ActivityNotFoundException is caught and only printed. The intent is returned whether or
 * not an activity started.
 */
fun openGoogleMaps(context: Context, latitude: Double, longitude: Double): Intent {
    val gmmIntentUri = Uri.parse("geo:0,0?z=16&q=$latitude,$longitude")
    val mapIntent =  Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
        setPackage("com.google.android.apps.maps")
    }
    try {
        ContextCompat.startActivity(context, mapIntent, null)
    } catch (error: ActivityNotFoundException) {
        error.printStackTrace()
    }
    return mapIntent
}

fun alignText(position: TextAlignment?, defaultTextAlign: TextAlign): TextAlign {
    // Null, and any TextAlignment value other than the three listed, falls back to the slot's
    // default alignment.
    return when (position) {
        TextAlignment.LEFT -> TextAlign.Start
        TextAlignment.CENTER -> TextAlign.Center
        TextAlignment.RIGHT -> TextAlign.End
        else -> defaultTextAlign
    }
}

/**
 * Turns a CMS color string into a Compose Color. A null or empty string, or one that parseColor
 * rejects with IllegalArgumentException, yields the default for that component. Example: "#FF0000"
 * gives red, while a string parseColor rejects gives white for TEXT or magenta for BUTTON.
 */
fun validateColor(color: String?, components: Components): Color {
    val defaultColor = when (components) {
        Components.BOX -> Color.parse("#14161a")
        Components.TEXT -> Color.White
        Components.IMAGE -> Color.LightGray
        Components.BUTTON -> Color.Magenta
    }
    return try {
        color?.takeIf { it.isNotEmpty() }?.let { Color.parse(it) } ?: defaultColor
    } catch (error: IllegalArgumentException) {
        defaultColor
    }
}

fun Color.Companion.parse(color: String): Color {
    // android.graphics.Color.parseColor returns an ARGB int, and Color(Int) wraps it. Input it
    // cannot parse throws IllegalArgumentException, which only validateColor catches.
    return Color(android.graphics.Color.parseColor(color))
}
