/*
 * Shows one post in a scrolling column and marks it read the first time it is shown unread.
 * Marking goes through the repository, so the list's flow updates on its own. Closing and opening
 * the link are left to the caller.
 */
package io.rover.sdk.notifications.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.rover.sdk.notifications.communicationhub.data.database.entities.PostWithSubscription
import io.rover.sdk.notifications.communicationhub.data.repository.CommHubRepository
import java.text.DateFormat

/**
 * The detail pane of the communication hub: one post, marked read once shown; its link opens
 * through onOpen, the close button calls onClose.
 */
@Composable
fun PostDetail(
    postWithSubscription: PostWithSubscription,
    repository: CommHubRepository,
    onClose: () -> Unit,
    onOpen: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val post = postWithSubscription.post
    // Keyed on the id, so the effect runs again only for another post. The isRead check skips
    // posts already read, so the re-emitted post does not call the repository twice.
    LaunchedEffect(post.id) {
        if (!post.isRead) repository.markPostAsRead(post.id)
    }
    // Padding comes after verticalScroll, so it sits inside the scrolled content and scrolls with
    // it.
    Column(modifier = modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
        TextButton(onClick = onClose) { Text("Close") }
        // The subscription name shows only when the post has one.
        postWithSubscription.subscription?.let { Text(it.name, style = MaterialTheme.typography.labelMedium) }
        Text(post.subject, style = MaterialTheme.typography.headlineSmall)
        // Formatted in the device's default locale and time zone.
        Text(DateFormat.getDateTimeInstance().format(post.receivedAt), style = MaterialTheme.typography.labelSmall)
        Text(post.previewText, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.padding(vertical = 12.dp))
        // No button when the post has no link.
        post.url?.let { url -> Button(onClick = { onOpen(url) }) { Text("Open") } }
    }
}
