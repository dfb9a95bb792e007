/*
 * Shows a bottom sheet that tells the user an event is handled outside this app, with one button
 * that follows the event's external link. ExternalEventBottomSheet chooses the artwork, the detail
 * text and the button label from item.externalLink?.externalType. WEB and a missing link are
 * treated the same way in every choice. TallPhoneImage draws the phone-shaped artwork for both
 * layouts. The sheet state starts hidden and is shown once by a launched effect, and the sheet is
 * composed only while that state reports visible. The button passes the link's url to
 * openDeepLinkOrPlayStore, which fires a view intent.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.dranotix.tickets.eventlist.composables

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import kotlinx.coroutines.launch

/**
 * Only item.externalLink is read here (its type, name and url), and every access goes through a
 * safe call, so an event without a link still renders the web-style sheet.
 */
@SuppressWarnings("LongMethod")
@Composable
fun ExternalEventBottomSheet(item: TmxEventListModel.EventInfo) {
    // skipPartiallyExpanded = true removes the half-height stop, so show() and drag gestures move
    // straight between hidden and fully expanded.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Maps the Normal and Bold weights to the two bundled Source Sans 3 files, so every Text below
    // picks its face through fontWeight alone.
    val sourceSans3: FontFamily = FontFamily(
        Font(R.font.source_sans_3_regular, FontWeight.Normal),
        Font(R.font.source_sans_3_bold, FontWeight.Bold)
    )
    // Read during composition because a CompositionLocal cannot be read inside the onClick lambda,
    // which is not composable.
    val context = LocalContext.current
    // hide() is a suspend function but onDismissRequest is a plain callback, so it needs a scope
    // tied to this composition.
    val scope = rememberCoroutineScope()

    // The Unit key makes this run once each time the composable enters composition; recompositions
    // do not ask the sheet to open again.
    LaunchedEffect(Unit) {
        bottomSheetState.show()
    }

    // isVisible stays true until the state settles as Hidden. After a dismissal finishes, the
    // whole sheet leaves composition and stays gone until this composable is removed and added
    // again.
    if (bottomSheetState.isVisible) {
        ModalBottomSheet(
            onDismissRequest = {
                scope.launch {
                    bottomSheetState.hide()
                }
            },
            sheetState = bottomSheetState
        ) {
            // The black background fills the 24dp side gaps and the 56dp top gap around the
            // artwork card, so they read as one dark area.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = Color.Black)
            ) {
                // The artwork card has no bottom padding, so it sits flush against the text card
                // below it.
                Card(
                    shape = RectangleShape, modifier = Modifier.padding(
                        start = 24.dp, top = 56.dp, end = 24.dp
                    )
                ) {

                    Column(
                        modifier = Modifier
                            .background(color = Color.Black)
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // For ANDROID, two phones joined by the dot graphic suggest a hand-off
                            // to another app; WEB and null show only the single phone.
                            when (item.externalLink?.externalType) {
                                TmxEventListResponseBody.ExternalLink.ExternalType.ANDROID -> {
                                    // The second argument colours the small bar near the top of
                                    // the phone, not the icon: white on this phone and black on
                                    // the other.
                                    TallPhoneImage(R.drawable.phone, Color.White)
                                    Image(
                                        painterResource(id = R.drawable.dot_group),
                                        contentDescription = "dot group",
                                        modifier = Modifier.padding(horizontal = 8.dp),
                                        contentScale = ContentScale.Fit
                                    )
                                    TallPhoneImage(R.drawable.pair_doc, Color.Black)
                                }

                                // Grouping null with WEB keeps this when complete, so an event
                                // with no link still gets one phone.
                                TmxEventListResponseBody.ExternalLink.ExternalType.WEB, null -> {
                                    TallPhoneImage(R.drawable.pair_doc, Color.Black)
                                }
                            }
                        }
                    }
                }
                // The text card spans the full width, unlike the inset artwork card above it.
                Card(
                    shape = RectangleShape
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(colorResource(id = R.color.tickets_obsidian))
                            .padding(horizontal = 16.dp, vertical = 24.dp)
                    ) {
                        val sheetHeaderText = stringResource(R.string.tickets_external_sheet_header)
                        // A when used as an expression must cover every ExternalType value plus
                        // null, so a new enum entry has to be handled here and in the button label
                        // below.
                        val sheetDetailText = when (item.externalLink?.externalType) {
                            TmxEventListResponseBody.ExternalLink.ExternalType.ANDROID -> {
                                // The link's name fills the placeholder in the Android detail
                                // string; a null name is passed as an empty string, not as null.
                                stringResource(
                                    R.string.tickets_external_sheet_detail_android,
                                    item.externalLink?.name.orEmpty()
                                )
                            }

                            TmxEventListResponseBody.ExternalLink.ExternalType.WEB, null -> {
                                stringResource(R.string.tickets_external_sheet_detail_web)
                            }
                        }

                        Text(
                            text = sheetHeaderText,
                            modifier = Modifier.padding(bottom = 12.dp),
                            color = colorResource(id = R.color.tickets_white),
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = sourceSans3
                        )

                        Text(
                            text = sheetDetailText,
                            color = colorResource(id = R.color.tickets_white),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = sourceSans3
                        )
                    }
                }
                // A 1dp black line separates the text card from the button card, which share the
                // same obsidian colour.
                Divider(thickness = 1.dp, color = Color.Black)
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RectangleShape,
                    colors = CardDefaults.cardColors(
                        containerColor = colorResource(id = R.color.tickets_obsidian)
                    )
                ) {
                    // A missing link or url is turned into an empty string by orEmpty, so the
                    // opener always receives a non-null value.
                    Button(
                        onClick = {
                            openDeepLinkOrPlayStore(
                                context,
                                item.externalLink?.url.orEmpty()
                            )
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
                        shape = RectangleShape,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(id = R.color.tickets_neptune),
                            contentColor = colorResource(id = R.color.tickets_white)
                        )
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {
                            // ANDROID links get the open-app label; WEB and missing links get the
                            // view-tickets label.
                            val defaultText = when (item.externalLink?.externalType) {
                                TmxEventListResponseBody.ExternalLink.ExternalType.ANDROID -> {
                                    stringResource(R.string.tickets_external_sheet_open_app)
                                }

                                TmxEventListResponseBody.ExternalLink.ExternalType.WEB, null -> {
                                    stringResource(R.string.tickets_external_sheet_view_tickets)
                                }
                            }

                            Text(
                                text = defaultText,
                                modifier = Modifier.padding(vertical = 5.dp),
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = sourceSans3
                            )
                            // 8dp gap between the label and the arrow; the row's Center
                            // arrangement keeps the pair centred together.
                            Spacer(modifier = Modifier.width(8.dp))
                            Image(
                                painter = painterResource(id = R.drawable.arrow_right),
                                contentDescription = "Arrow right",
                                modifier = Modifier.align(alignment = Alignment.CenterVertically)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * icon must be a drawable resource id. The children of the Box are painted in order, so each later
 * layer draws over the earlier ones.
 */
@Composable
fun TallPhoneImage(icon: Int, iconColor: Color) {
    // 140 by 150dp, with only the top corners rounded, so the phone looks cut off at the bottom
    // edge.
    Box(
        modifier = Modifier
            .width(140.dp)
            .height(150.dp)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // The body fills the parent and has a 4dp white border that follows the same top-rounded
        // shape.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(colorResource(R.color.tickets_obsidian))
                .border(
                    width = 4.dp,
                    color = Color.White,
                    shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                )
        )
        // phone bottom cover
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .align(Alignment.BottomCenter)
                .background(colorResource(R.color.tickets_obsidian))
        )
        // A 40dp neptune tile with 5.5dp corners, centred behind the icon.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(5.5.dp))
                .align(Alignment.Center)
                .background(colorResource(R.color.tickets_neptune))
        )
        // Same 40dp size as the tile, but the 8dp padding leaves 40 − 2×8 = 24dp for the icon
        // itself, which Crop fills.
        Image(
            painter = painterResource(id = icon),
            contentDescription = "Icon",
            modifier = Modifier
                .size(40.dp)
                .padding(8.dp)
                .align(Alignment.Center),
            contentScale = ContentScale.Crop
        )
        // A 26 by 2dp rounded bar set 12dp below the top edge, drawn last so it sits above the
        // body in iconColor.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 12.dp)
                .width(26.dp)
                .height(2.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(iconColor)
        )
    }
}

/**
 * Sends a generic ACTION_VIEW intent for the uri, so the system picks whichever installed app
 * claims that link and opens it.
 */
private fun openDeepLinkOrPlayStore(context: Context, uri: String) {
    try {
        // Only ActivityNotFoundException is caught below; any other exception from startActivity
        // reaches the button's click handler.
        context.startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(uri)
        })
    } catch (e: ActivityNotFoundException) {
        // No installed app handles this URI, so there is nothing to open.
    }
}
