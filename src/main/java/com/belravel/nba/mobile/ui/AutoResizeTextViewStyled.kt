package com.belravel.nba.mobile.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/** The styled AutoResizeTextView in the form the F81 card calls it: text sized from maxFontSize down to minFontSize. */
@Composable
fun AutoResizeTextView(
    text: String,
    textStyle: TextStyle,
    maxFontSize: TextUnit,
    minFontSize: TextUnit,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    modifier: Modifier = Modifier,
    maxLines: Int = 1
) = AutoResizeTextView(text, modifier, maxLines, style = textStyle, fontSize = maxFontSize,
    minFontSize = minFontSize, weight = fontWeight, family = fontFamily)
