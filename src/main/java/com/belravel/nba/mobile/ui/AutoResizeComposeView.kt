package com.belravel.nba.mobile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun AutoResizeTextView(
    text:String,
    modifier: Modifier = Modifier,
    maxLines:Int = 1,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = 12.sp,
    minFontSize: TextUnit = 12.sp,
    weight: FontWeight? = null,
    family:FontFamily? = null
) {
    var readyToDraw by remember { mutableStateOf(false) }
    // Starts again from fontSize when the text, fontSize or weight changes, so new text is sized anew.
    var textStyle by remember(text, fontSize, weight) { mutableStateOf(TextStyle(fontSize = fontSize, fontWeight = weight)) }

    val textMeasurer = rememberTextMeasurer()


    // The lambda reads textStyle through the state delegate when it runs, so it sees the latest
    // size; fontSize and weight are keys so that it holds the delegate that goes with them.
    val drawText = remember(textMeasurer, text,maxLines,minFontSize,fontSize,weight) {

        { textLayoutResult: TextLayoutResult ->
            val measuredText = textMeasurer.measure(
                text = text,
                style = textStyle,
            )

            // For a single line this is the text's full natural width; for wrapped text it
            // approximates the total run length as width times line count.
            val length = measuredText.size.width * measuredText.lineCount

            // Scale the font by the ratio of the available width (over maxLines) to the measured width
            val newFontSize =
                textStyle.fontSize * ((textLayoutResult.size.width * maxLines) / length.toFloat())

            // Clamping at minFontSize can leave text that still overflows; writing the same size
            // again does not change the state, so the shrink loop ends there.
            val finalFontSize =
                if (newFontSize < minFontSize) minFontSize else newFontSize

            // Shrinking updates textStyle, which recomposes Text and calls this again with the new
            // layout until the text fits or hits the minimum. Empty text gives length 0, so the
            // infinite ratio above is never used.
            if (length > (textLayoutResult.size.width) * maxLines) {
                // Text does not fit: shrink it, but not below minFontSize
                textStyle = textStyle.copy(fontSize = finalFontSize)
            } else {
                readyToDraw = true
            }
        }
    }



    Text(text = text,
        modifier = modifier,
        color = color,
        fontFamily = family,
        onTextLayout = drawText,
        style = textStyle
    )
}



@Composable
fun AutoResizeTextView(
    text:String,
    modifier: Modifier = Modifier,
    maxLines:Int = 1,
    color: Color = Color.Unspecified,
    style: TextStyle,
    fontSize: TextUnit = 12.sp,
    minFontSize: TextUnit = 12.sp,
    weight: FontWeight? = null,
    family:FontFamily? = null

) {
    var readyToDraw by remember { mutableStateOf(false) }
    // fontSize and weight replace whatever the given style carries; like the text and the style,
    // they start the size again when they change.
    var textStyle by remember(text, style, fontSize, weight) { mutableStateOf( style.copy(fontSize = fontSize, fontWeight = weight ))}

    val textMeasurer = rememberTextMeasurer()


    val drawText = remember(textMeasurer, text,maxLines,minFontSize,style,fontSize,weight) {

        { textLayoutResult: TextLayoutResult ->
            val measuredText = textMeasurer.measure(
                text = text,
                style = textStyle,
            )

            val length = measuredText.size.width * measuredText.lineCount

            // Scale the font by the ratio of the available width (over maxLines) to the measured width
            val newFontSize =
                textStyle.fontSize * ((textLayoutResult.size.width * maxLines) / length.toFloat())

            val finalFontSize =
                if (newFontSize < minFontSize) minFontSize else newFontSize

            if (length > (textLayoutResult.size.width) * maxLines) {
                // Text does not fit: shrink it, but not below minFontSize
                textStyle = textStyle.copy(fontSize = finalFontSize)
            } else {
                readyToDraw = true
            }
        }
    }



    Text(text = text,
        modifier = modifier,
        color = color,
        fontFamily = family,
        onTextLayout = drawText,
        style = textStyle
    )
}


@Preview
@Composable
fun test()
{


    // Same text at shrinking widths to show the font scaling down toward the 3 sp floor.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        AutoResizeTextView("Marek Sonnfeldt", Modifier
            .background(Color.Green)
            .width(150.dp)
            , fontSize = 30.sp, minFontSize = 3.sp)


        AutoResizeTextView("Marek Sonnfeldt", Modifier
            .background(Color.Red)
            .width(100.dp)
            , fontSize = 30.sp,minFontSize = 3.sp)


        AutoResizeTextView("Marek Sonnfeldt", Modifier
            .background(Color.Green)
            .width(80.dp)
            , fontSize = 30.sp,minFontSize = 3.sp)

        AutoResizeTextView("Marek Sonnfeldt", Modifier
            .background(Color.Red)
            .width(50.dp)
            , fontSize = 30.sp,minFontSize = 3.sp)


        AutoResizeTextView("Marek Sonnfeldt", Modifier
            .background(Color.Green)
            .width(40.dp)
            , fontSize = 30.sp,minFontSize = 3.sp)


        AutoResizeTextView("Marek Sonnfeldt", Modifier
            .background(Color.Red)
            .width(30.dp)
            , fontSize = 30.sp,minFontSize = 3.sp)


        AutoResizeTextView("Marek Sonnfeldt", Modifier.background(Color.Green).width(25.dp), fontSize = 30.sp,minFontSize = 3.sp)
    }

}
