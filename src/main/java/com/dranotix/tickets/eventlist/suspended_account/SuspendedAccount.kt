/*
 * Shows a modal dialog telling the user their account is suspended, with optional tappable phone
 * and email lines and an OK button. SuspendedAccountDlg builds the body as an annotated string.
 * Each contact value that is non-null and non-empty is appended inside a clickable link from
 * createLink, whose listener forwards the tap to openPhone or openEmail. The OK button calls
 * onDismissRequest. No visibility state is held here, so the caller must stop composing the dialog
 * to hide it.
 */
package com.dranotix.tickets.eventlist.suspended_account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dranotix.tickets.R

/**
 * Null and empty phone or email are treated alike: that contact adds neither a label nor a link.
 * openPhone and openEmail receive no arguments, so the caller must already know which number or
 * address to act on.
 */
@Composable
fun SuspendedAccountDlg(
    phone: String?,
    email: String?,
    onDismissRequest: () -> Unit,
    openPhone: () -> Unit,
    openEmail: () -> Unit,
) {
    // Back press and outside taps are both disabled, so in practice the OK button is the way out.
    // usePlatformDefaultWidth = false lets fillMaxWidth(0.8f) below size the box to 80% of the
    // available width instead of the platform's default dialog width.
    Dialog(
        onDismissRequest = { onDismissRequest() },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        ),
        content = {
            Box(
                modifier = Modifier
                    .background(Color.White)
                    .fillMaxWidth(0.8f)
                    .padding(15.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.suspended_account_title),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.headlineLarge
                    )
                    Spacer(modifier = Modifier.height(30.dp))

                    val style = TextStyle(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Start,
                    )

                    // With both contacts set, the text reads: message, phone label, phone link,
                    // then the "or" label plus a space, email label, email link, with a newline
                    // before each label and each link. With only an email, the "or" prefix is
                    // dropped. With neither, only the message remains.
                    val text = buildAnnotatedString {
                        append(stringResource(R.string.suspended_account_message))
                        if (!phone.isNullOrEmpty()) {
                            append("\n")
                            append(stringResource(R.string.suspended_account_phone))
                            append("\n")
                            // The link is attached only to the phone characters, not to its label,
                            // so only the number itself responds to taps.
                            withLink(createLink { openPhone() }) {
                                append(phone)
                            }
                        }
                        if (!email.isNullOrEmpty()) {
                            append("\n")
                            // The "or" prefix only makes sense when a phone section precedes the
                            // email section, so it uses the same check as the phone block above.
                            if (!phone.isNullOrEmpty()) {
                                append(stringResource(R.string.suspended_account_or) + " ")
                            }
                            append(stringResource(R.string.suspended_account_email))
                            append("\n")
                            withLink(createLink { openEmail() }) {
                                append(email)
                            }
                        }
                    }


                    BasicText(
                        text = text,
                        style = style
                    )
                    Spacer(modifier = Modifier.height(40.dp))
                    Button(
                        onClick = { onDismissRequest() },
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(4.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF026CDF)),
                    ) {
                        Text(
                            text = stringResource(R.string.suspended_account_ok),
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.displaySmall
                        )
                    }
                }
            }
        }
    )
}

/**
 * Every link built here carries the same "TAG" value and the same blue underlined style. Links are
 * therefore told apart only by the action their listener runs. A tap invokes action directly, with
 * no argument describing which link was hit.
 */
fun createLink(action: () -> Unit): LinkAnnotation {
    val linkInteractionListener = LinkInteractionListener {
        action()
    }

    return LinkAnnotation.Clickable(
        "TAG",
        styles = TextLinkStyles(
            SpanStyle(
                color = Color.Blue,
                textDecoration = TextDecoration.Underline
            )
        ),
        linkInteractionListener = linkInteractionListener,
    )
}
