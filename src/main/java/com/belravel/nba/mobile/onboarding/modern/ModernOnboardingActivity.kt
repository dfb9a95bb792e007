package com.belravel.nba.mobile.onboarding.modern

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import com.belravel.common.android.activity.YinzActivity
import com.belravel.common.android.onboarding.modern.ModernOnboardingManager
import com.belravel.common.android.util.DLog
import com.belravel.nba.mobile.c2dm.BetterC2DMManager
import com.belravel.nba.mobile.geofence.GeofenceManager
import com.belravel.nba.mobile.onboarding.modern.listener.OnboardingPageInteractionListener
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import kotlin.jvm.internal.Ref

/**
 * Shows the onboarding pages of the server's onboarding config one after the other. A page's or
 * button's actions ask for push (registering with the push server) and location; the next page is
 * shown once they are answered. The last page, or skip with no next page, ends onboarding.
 */
class ModernOnboardingActivity : YinzActivity(), OnboardingPageInteractionListener {

    val TAG = "ModernOnboarding"
    val permissionStringList = ArrayList<String>()
    var pageOnReturn: String? = null
    var goToNextPage = false
    var locationEnabled = false
    private val showPushRegistration = Ref.BooleanRef()
    private val containerId = View.generateViewId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = containerId })
        if (savedInstanceState == null) {
            val first = ModernOnboardingManager.getInstance().value?.config?.pages?.firstOrNull()
            onClick(first?.id)
        }
    }

    /** Shows the page with that id, or ends onboarding when there is none. */
    fun onClick(pageId: String?) {
        val manager = ModernOnboardingManager.getInstance().value
        val page = manager?.getPage(pageId)
        if (manager == null || page == null) {
            manager?.markAllAsViewed(this)
            finish()
            return
        }
        manager.viewedPage(this, page.id)
        val fragment = if ("HTML".equals(page.pageType, ignoreCase = true)) {
            OnboardingHTMLPageFragment.newInstance(page)
        } else {
            OnboardingPageFragment.newInstance(page)
        }
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }

    override fun onLaunchActions(nextPageId: String?, actions: List<HashMap<String, String>>?) {
        runActions(nextPageId, actions, false)
    }

    override fun onButtonClick(targetPageId: String?, actions: List<HashMap<String, String>>?) {
        runActions(targetPageId, actions, true)
    }

    override fun onSkipClick(nextPageId: String?) {
        onClick(nextPageId)
    }

    /**
     * PUSH registers for notifications (HandleActionsListener then asks for location and moves
     * on); LOCATION and GIMBAL ask for fine location. With no action the next page is shown.
     */
    private fun runActions(nextPageId: String?, actions: List<HashMap<String, String>>?, moveOn: Boolean) {
        pageOnReturn = nextPageId
        goToNextPage = moveOn
        permissionStringList.clear()
        var push = false
        actions?.forEach { action ->
            when (action["action"]?.uppercase()) {
                "PUSH" -> push = true
                "LOCATION", "GIMBAL" -> {
                    locationEnabled = true
                    permissionStringList.add(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }
        }
        DLog.v(TAG, "actions for $nextPageId: push=$push permissions=$permissionStringList")
        when {
            push -> {
                showPushRegistration.element = true
                BetterC2DMManager.optIn(true, HandleActionsListener(showPushRegistration, this))
            }
            permissionStringList.isNotEmpty() -> addLocationPermissionPopUp(permissionStringList, 1001, nextPageId)
            moveOn -> onClick(nextPageId)
        }
    }

    fun addLocationPermissionPopUp(permissions: List<String>, requestCode: Int, page: String?) {
        pageOnReturn = page
        ActivityCompat.requestPermissions(this, permissions.toTypedArray(), requestCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1001) {
            permissionStringList.clear()
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                GeofenceManager.init(application, true)
            }
            onClick(pageOnReturn)
            ycResolverStateListener?.onSuccess()
        }
    }

    companion object {
        /** Told when onboarding that a link started has finished asking. */
        @JvmStatic
        var ycResolverStateListener: YCUrlResolver.YCResolverStateListener? = null

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, ModernOnboardingActivity::class.java)
    }
}
