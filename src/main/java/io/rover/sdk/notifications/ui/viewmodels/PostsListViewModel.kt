package io.rover.sdk.notifications.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.rover.sdk.notifications.communicationhub.data.database.entities.PostWithSubscription
import io.rover.sdk.notifications.communicationhub.data.repository.CommHubRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** What the posts list shows: the posts matching the search, the search itself and its state. */
data class PostsListUiState(
    val posts: List<PostWithSubscription> = emptyList(),
    val searchQuery: String = "",
    val isExpanded: Boolean = false,
    val isRefreshing: Boolean = false
)

/**
 * The posts list of the communication hub: posts from the repository filtered by the search text
 * (subject, preview or subscription name), synced from the server on start and on refresh.
 */
class PostsListViewModel(private val repository: CommHubRepository) : ViewModel() {
    private val searchQuery = MutableStateFlow("")
    private val isExpanded = MutableStateFlow(false)
    private val isRefreshing = MutableStateFlow(false)

    val uiState: StateFlow<PostsListUiState> =
        combine(repository.posts(), searchQuery, isExpanded, isRefreshing) { posts, query, expanded, refreshing ->
            PostsListUiState(posts.filter { it.matches(query) }, query, expanded, refreshing)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, PostsListUiState())

    init {
        refresh()
    }

    fun updateSearchQuery(query: String) {
        searchQuery.value = query
    }

    fun updateExpanded(expanded: Boolean) {
        isExpanded.value = expanded
        if (!expanded) searchQuery.value = ""
    }

    fun markPostAsRead(postId: String) {
        viewModelScope.launch { repository.markPostAsRead(postId) }
    }

    fun refresh() {
        viewModelScope.launch {
            isRefreshing.value = true
            try {
                repository.sync()
            } finally {
                isRefreshing.value = false
            }
        }
    }

    private fun PostWithSubscription.matches(query: String): Boolean {
        val text = query.trim()
        return text.isEmpty() || post.subject.contains(text, true) || post.previewText.contains(text, true) ||
            subscription?.name?.contains(text, true) == true
    }
}
