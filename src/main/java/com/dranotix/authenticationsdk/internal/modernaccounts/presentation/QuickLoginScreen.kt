/*
 * Provides the public quick-login composable, which paints a primaryContainer Surface and passes
 * its inputs to QuickLoginScreenContent. It also holds the builder for the card's body text, which
 * is assembled from six string resources with one segment carrying a URL annotation.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

import com.dranotix.authenticationsdk.R

/**
 * Callers that omit isLoading pass true, and those that omit showBanner pass false.
 */
@Composable
fun QuickLoginScreen(
    clientName: String,
    isLoading: Boolean = true,
    showBanner: Boolean = false,
    landingPageNameAndVersion: String,
    onLearnMoreClick: (String) -> Unit,
    onClick: () -> Unit
) {
    Surface(
        color = MaterialTheme.colorScheme.primaryContainer
    ) {
        // These arguments are positional and follow a different order than this function's
        // parameters, so their order must match QuickLoginScreenContent's declaration.
        QuickLoginScreenContent(
            isLoading,
            clientName,
            onLearnMoreClick,
            landingPageNameAndVersion,
            onClick,
            showBanner
        )
    }
}

@Composable
fun bodyWithSpannableText(clientName: String): AnnotatedString {
    return buildAnnotatedString {
        append(stringResource(id = R.string.quick_login_body_text_1, clientName))

        // Everything appended until pop carries this tag with the URL resource as its value, and
        // that is the range the card's click handler searches.
        pushStringAnnotation(
            tag = "Learn More",
            annotation = stringResource(id = R.string.quick_login_body_url)
        )
        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(stringResource(id = R.string.quick_login_body_text_2))
        }
        // Without pop the annotation would run to the end of the string, making the bold
        // client-name segments and the trailing text clickable too.
        pop()

        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold
            )
        ) {
            append(stringResource(id = R.string.quick_login_body_text_3, clientName))
        }

        append(stringResource(id = R.string.quick_login_body_text_4))

        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold
            )
        ) {
            append(stringResource(id = R.string.quick_login_body_text_5, clientName))
        }

        append(stringResource(id = R.string.quick_login_body_text_6))

    }
}
