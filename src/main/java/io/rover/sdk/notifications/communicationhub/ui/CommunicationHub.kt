@file:OptIn(ExperimentalMaterial3AdaptiveApi::class)

package io.rover.sdk.notifications.communicationhub.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.adaptive.ExperimentalMaterial3AdaptiveApi
import androidx.compose.material3.Surface
import androidx.compose.material3.adaptive.layout.AnimatedPane
import androidx.compose.material3.adaptive.layout.ListDetailPaneScaffoldRole
import androidx.compose.material3.adaptive.navigation.NavigableListDetailPaneScaffold
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator
import androidx.compose.material3.adaptive.navigation.rememberListDetailPaneScaffoldNavigator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import io.rover.sdk.core.Rover
import io.rover.sdk.core.routing.LinkOpenInterface
import io.rover.sdk.notifications.Notifications
import io.rover.sdk.notifications.communicationhub.data.database.entities.PostWithSubscription
import io.rover.sdk.notifications.communicationhub.data.repository.CommHubRepository
import io.rover.sdk.notifications.communicationhub.openLink
import io.rover.sdk.notifications.ui.screens.PostDetail
import io.rover.sdk.notifications.ui.screens.PostsList
import io.rover.sdk.notifications.ui.viewmodels.PostsListViewModel

import kotlinx.coroutines.launch

/**
 * Two-pane communication hub UI using NavigableListDetailPaneScaffold.
 * - Pane 1: PostsList (search + list)
 * - Pane 2: PostDetail (shown when a post is selected)
 * On phones you'll see one pane at a time; on tablets/foldables you'll see both.
 *
 * This composable uses a locally scoped MaterialTheme.
 */
@Composable
fun CommunicationHub(
    modifier: Modifier = Modifier,
    title: String? = null,   // Optional communication hub title
    color: Color,
    darkTheme: Boolean = isSystemInDarkTheme()
) {
    // The scheme is built from the single seed color and then wrapped around the themed overload,
    // so the inner hub picks up these colors from the ambient theme.
    val colorScheme = automaticMaterialScheme(color, darkTheme, false)
    MaterialTheme(colorScheme = colorScheme) {
        CommunicationHub(
            modifier = modifier,
            title = title
        )
    }
}

/**
 * Two-pane communication hub UI using NavigableListDetailPaneScaffold with deep-link support.
 * Inherits ambient MaterialTheme
 * @param initialPostId Optional post ID to deep-link directly to
 */
@Composable
fun CommunicationHub(
    modifier: Modifier = Modifier,
    title: String? = null,   // Optional communication hub title
    initialPostId: String? = null
) {
    val context = LocalContext.current
    val rover = Rover.shared
    // The repository and link handler are fetched from Rover.shared on each recomposition, so
    // Rover must be initialised before this composable runs.
    val commHubRepository = Notifications.getCommunicationHubRepository(rover)
    val linkOpenInterface: LinkOpenInterface? = rover.resolve(LinkOpenInterface::class.java)

    // The navigator keys destinations by the whole PostWithSubscription, which is what the detail
    // pane reads back as content.
    val navigator = rememberListDetailPaneScaffoldNavigator<PostWithSubscription>()
    val coroutineScope = rememberCoroutineScope()

    Surface(
        modifier = modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        // On narrow screens the scaffold shows one pane at a time, and back navigation returns
        // from the detail pane to the list.
        NavigableListDetailPaneScaffold(
            navigator = navigator as ThreePaneScaffoldNavigator<Any>,
            listPane = {
                AnimatedPane {
                    // List/Search pane
                    PostsListComponent(
                        title = title ?: "Inbox",
                        repository = commHubRepository,
                        initialPostId = initialPostId,
                        navigator = navigator
                    )
                }
            },
            detailPane = {
                AnimatedPane {
                    // Detail pane - show selected post, nothing if none is selected
                    val selectedPost = navigator.currentDestination?.content
                    // With no destination content key, for example on a wide layout before any
                    // selection, the detail pane stays empty.
                    if (selectedPost != null) {
                        PostDetail(
                            postWithSubscription = selectedPost,
                            repository = commHubRepository,
                            onClose = {
                                coroutineScope.launch {
                                    // navigateBack is launched in the composition's scope from the click
                                    // callback rather than called directly.
                                    navigator.navigateBack()
                                }
                            },
                            onOpen = { url ->
                                if (linkOpenInterface != null) {
                                    // When no LinkOpenInterface is registered with Rover, link
                                    // taps in a post are silently ignored.
                                    openLink(linkOpenInterface, url, context)
                                }
                            }
                        )
                    }
                }
            }
        )
    }
}

/**
 * Pane 1: Posts list with optional deep-link selection support.
 */
@Composable
private fun PostsListComponent(
    title: String,
    repository: CommHubRepository,
    initialPostId: String?,
    navigator: ThreePaneScaffoldNavigator<PostWithSubscription>,
    modifier: Modifier = Modifier
) {
    val viewModel: PostsListViewModel = viewModel(
        factory = viewModelFactory {
            // The factory only runs when no PostsListViewModel exists yet for this owner, so a
            // later repository argument does not replace the one it was built with.
            initializer {
                PostsListViewModel(repository)
            }
        }
    )

    val coroutineScope = rememberCoroutineScope()
    // Every pane reads from this one state snapshot; the selection lookup below searches the posts
    // as last collected.
    val uiState by viewModel.uiState.collectAsState()

    // Handle initial deep-link selection
    var deepLinkHandled by rememberSaveable(initialPostId) { mutableStateOf(false) }
    LaunchedEffect(uiState.posts, initialPostId) {
        // Runs again whenever the post list or initialPostId changes, so a deep link resolves once
        // posts load; an empty list is skipped because the target cannot be found yet.
        if (!deepLinkHandled && initialPostId != null && uiState.posts.isNotEmpty()) {
            // Matches by post id, so an id absent from the loaded posts leaves the hub on the list
            // pane without error.
            val targetPost = uiState.posts.find { it.post.id == initialPostId }
            if (targetPost != null) {
                deepLinkHandled = true
                // Navigate to detail pane
                navigator.navigateTo(
                    pane = ListDetailPaneScaffoldRole.Detail,
                    content = targetPost
                )
            }
        }
    }

    // Render the posts list
    PostsList(
        posts = uiState.posts,
        searchQuery = uiState.searchQuery,
        title = title,
        isExpanded = uiState.isExpanded,
        onSearchQueryChange = viewModel::updateSearchQuery,
        onExpandedChange = viewModel::updateExpanded,
        onPostSelected = { postId ->
            viewModel.markPostAsRead(postId)
            val selectedPost = uiState.posts.find { it.post.id == postId }
            if (selectedPost != null) {
                // navigateTo runs in the composition's scope; the read flag is set
                // first and does not wait on navigation.
                coroutineScope.launch {
                    navigator.navigateTo(ListDetailPaneScaffoldRole.Detail, selectedPost)
                }
            }
        },
        onRefresh = viewModel::refresh,
        isRefreshing = uiState.isRefreshing,
        modifier = modifier
    )
}
