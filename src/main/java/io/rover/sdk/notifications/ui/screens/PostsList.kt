/*
 * Draws the hub's post list as a title row, an optional search field, a refresh indicator and a
 * lazy list. It holds no state: the query, the expanded flag and the refresh state all come from
 * the caller, and every action is reported back through a callback. Filtering by the query is not
 * done here; posts are drawn exactly as passed.
 */
package io.rover.sdk.notifications.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.rover.sdk.notifications.communicationhub.data.database.entities.PostWithSubscription

/**
 * The list pane of the communication hub: the title with search and refresh, then the posts,
 * unread ones in bold. A tap on a post calls onPostSelected with its id.
 */
@Composable
fun PostsList(
    posts: List<PostWithSubscription>,
    searchQuery: String,
    title: String,
    isExpanded: Boolean,
    onSearchQueryChange: (String) -> Unit,
    onExpandedChange: (Boolean) -> Unit,
    onPostSelected: (String) -> Unit,
    onRefresh: () -> Unit,
    isRefreshing: Boolean,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title the leftover width, pushing the buttons to the end.
            Text(title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
            // One button toggles the search field, reading Close while it is open.
            TextButton(onClick = { onExpandedChange(!isExpanded) }) { Text(if (isExpanded) "Close" else "Search") }
            // Disabled while a refresh runs, so a second one cannot start.
            TextButton(onClick = onRefresh, enabled = !isRefreshing) { Text("Refresh") }
        }
        // The field only reports edits; posts must already be filtered by the caller.
        if (isExpanded) {
            OutlinedTextField(
                value = searchQuery,
                onValueChange = onSearchQueryChange,
                singleLine = true,
                placeholder = { Text("Search") },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
            )
        }
        // Shown above the list only while refreshing.
        if (isRefreshing) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        // Hidden during a refresh, so a first load shows the bar rather than the empty message.
        if (posts.isEmpty() && !isRefreshing) {
            Text("No messages", modifier = Modifier.padding(16.dp))
        }
        LazyColumn {
            // Keys are post ids: item state follows its post when the list reorders, and
            // LazyColumn throws if two items share a key.
            items(posts, key = { it.post.id }) { item ->
                Column(modifier = Modifier.fillMaxWidth().clickable { onPostSelected(item.post.id) }.padding(16.dp, 12.dp)) {
                    item.subscription?.let { Text(it.name, style = MaterialTheme.typography.labelMedium) }
                    // Unread posts are bold, read ones normal.
                    Text(
                        item.post.subject,
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = if (item.post.isRead) FontWeight.Normal else FontWeight.Bold
                    )
                    // Long previews are cut at two lines.
                    Text(item.post.previewText, style = MaterialTheme.typography.bodyMedium, maxLines = 2)
                }
                // Drawn after every item, the last one included.
                HorizontalDivider()
            }
        }
    }
}
