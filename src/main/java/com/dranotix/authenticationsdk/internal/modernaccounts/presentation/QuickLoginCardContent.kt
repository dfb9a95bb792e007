/*
 * Renders a card body made of an info header row followed by a paragraph from
 * bodyWithSpannableText. The paragraph's "Learn More" span reports its annotated URL through
 * onLearnMoreClick. The class only holds the client name and the callback, and each invoke inside
 * a composition draws the content. What happens with the URL is left to the caller.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dranotix.authenticationsdk.R

/**
 * clientName is inserted into the body text, and onLearnMoreClick receives the annotation value of
 * the tapped span.
 */
internal class QuickLoginCardContent(
    private val clientName: String,
    private val onLearnMoreClick: (String) -> Unit
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Info header
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_info),
                    contentDescription = "Info icon",
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(id = R.string.important_account_update),
                    modifier = Modifier,
                    style = MaterialTheme.typography.displaySmall.copy(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                )
            }
            Spacer(
                modifier = Modifier
                    .height(8.dp)
            )
            // The same AnnotatedString is used both for display and for the tap lookup, so
            // character offsets from a click line up with the annotation ranges.
            val text = bodyWithSpannableText(clientName)
            // The tag queried here must match the one pushed in bodyWithSpannableText. A query
            // with start and end both at the tapped offset returns the annotations covering that
            // character. A tap anywhere else gives an empty list, so firstOrNull yields null and
            // the callback is skipped.
            ClickableText(
                text = text,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = Color.White,
                    fontSize = 14.sp,
                ),
                // Only taps on the "Learn More" span forward its URL
                onClick = { offset ->
                    text.getStringAnnotations("Learn More", offset, offset)
                        .firstOrNull()?.let { range ->
                            onLearnMoreClick(range.item)
                        }
                }
            )

        }
    }
}
