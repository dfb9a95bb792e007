/*
 * Constraint blocks for F21Card's ConstraintLayout, some as plain values and some as functions
 * that take the references of the elements they link to. The header blocks line up rank, image,
 * name, heading and value. The expanded blocks place a photo, a number, a row, a heading and a
 * value. A block that names another element links to it, so callers must create the references
 * first and pass them in. playerRowHeaderExpandedContent composes the expanded header inside a
 * given ConstraintLayoutScope.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders.f21

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer

/** The header row of F21Card: rank at the start, the photo after it, name and team up to the heading, the value at the end. */
internal val playerRowHeaderNumberConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start, 12.dp)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}

/**
 * The image sits 12dp after the rank's end. Linking both top and bottom to the parent centres it
 * vertically.
 */
internal fun playerRowHeaderImageConstraints(rank: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    start.linkTo(rank.end, 12.dp)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}

/**
 * The name runs from 6dp after the image to 96dp before the parent's end. fillToConstraints makes
 * its width exactly that span, so the text cannot run into the value column.
 */
internal fun playerRowHeaderNameConstraints(image: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    start.linkTo(image.end, 6.dp)
    end.linkTo(parent.end, 96.dp)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    width = Dimension.fillToConstraints
}

/**
 * The heading's end lines up with the value's end and its bottom with the value's top, so it sits
 * right-aligned directly above the value.
 */
internal fun playerRowHeaderHeadingConstraints(value: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    end.linkTo(value.end)
    bottom.linkTo(value.top)
}

/**
 * The value sits 12dp from the parent's end, centred vertically. The name's 96dp end margin leaves
 * room for it.
 */
internal val playerRowHeaderValueConstraints: ConstrainScope.() -> Unit = {
    end.linkTo(parent.end, 12.dp)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}

/** The expanded header: a large photo at the bottom start, the number at the bottom end, team and name above the photo. */
internal val playerPhotoConstraintBlock: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    bottom.linkTo(parent.bottom)
}

/**
 * The number is pinned to the parent's bottom end, opposite the photo at the bottom start.
 */
internal val numberConstraintBlock: ConstrainScope.() -> Unit = {
    end.linkTo(parent.end)
    bottom.linkTo(parent.bottom)
}

/**
 * The row spans the full width, from the parent's top down to the photo's top.
 */
internal fun rowConstraintBlock(playerPhoto: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    bottom.linkTo(playerPhoto.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints
}

/**
 * This heading is centred vertically on the value and ends at the value's start, so it sits just
 * left of it, unlike the header heading, which sits above.
 */
internal fun headingConstraintBlock(value: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(value.top)
    bottom.linkTo(value.bottom)
    end.linkTo(value.start)
}

/**
 * The value is fixed 44dp below the parent's top at the parent's end. With no bottom link, its
 * place does not depend on the parent's height.
 */
internal val valueConstraintBlock: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, 44.dp)
    end.linkTo(parent.end)
}

/** Content of F21Card's expanded header inside its ConstraintLayout. */
@Composable
internal fun playerRowHeaderExpandedContent(
    scope: ConstraintLayoutScope,
    player: StatisticsPlayer,
    style: Style,
    context: Context,
    logoUrl: String,
) {
    // remember keeps one MutableState<Unit> across recompositions of this call, and that same
    // object is passed on each time.
    val contentTracker = remember { mutableStateOf(Unit) }
    // The layout object is built from the state, scope, player, style, context and logo URL, and
    // the result is invoked at once inside this composable.
    PlayerRowHeaderExpandedConstraintLayout(contentTracker, scope, player, style, context, logoUrl)()
}
