package com.dranotix.tickets.event_tickets

import android.graphics.Rect
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Reports each module of the tickets screen once, when it first shows inside the scrolled area: the
 * host hears an analytics event naming the module.
 */
class ModuleAnalytics(
    private val delegate: UserAnalyticsDelegate,
    private val errorActionHandler: ModuleVisibilityActionHandler,
    private val scope: CoroutineScope,
    private val scrollView: NestedScrollView,
    private val container: ViewGroup
) {
    private val reported = mutableSetOf<Int>()

    operator fun invoke() {
        scrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, _: Int, _: Int, _: Int -> reportVisibleModules() }
        scope.launch { container.post { reportVisibleModules() } }
    }

    private fun reportVisibleModules() {
        try {
            container.children.forEachIndexed { index, module ->
                if (module.isShown && module.getLocalVisibleRect(Rect()) && reported.add(index)) {
                    delegate.sendAnalyticsEvent(
                        UserAnalyticsDelegate.AnalyticsData(
                            MODULE_SHOWN_ACTION,
                            Bundle().apply { putString(MODULE_NAME, module.javaClass.simpleName) }
                        )
                    )
                }
            }
        } catch (e: RuntimeException) {
            errorActionHandler.handle(e)
        }
    }

    companion object {
        const val MODULE_SHOWN_ACTION = "com.dranotix.tickets.action.MODULE_SHOWN"
        const val MODULE_NAME = "module_name"
    }
}

/** Logs what went wrong while the module analytics looked at the screen, without stopping it. */
class ModuleVisibilityActionHandler {
    fun handle(error: Throwable) {
        com.dranotix.tickets.util.Log.e("ModuleAnalytics", "module visibility: ${error.message}")
    }
}
