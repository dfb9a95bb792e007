/*
 * Runs an account-switcher widget shown above the events list. takeView binds the widget, pushes
 * the list down below it, caps the dropdown's height, wires item clicks and then builds the
 * dropdown through fillData; refresh runs fillData again. fillData reads stored member info for
 * each logged-in backend, sets the header texts and logos and installs a new AccountSwitchAdapter.
 * Tapping the wrapper opens or closes the dropdown through switchExpand. Picking an account that
 * is not current switches to it while the list's refresh spinner shows, then swaps in that
 * member's events fragment. The binding, adapter and eventList fields are set by takeView, so it
 * must run before refresh or any click.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsWidgetAccountSwitcherBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.BrandLogoHelper
import com.dranotix.tickets.util.DeviceDimensionHelper
import com.dranotix.tickets.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory

/**
 * Koin's factory definition gives each injection a new presenter, so the view state held in the
 * fields below belongs to a single caller.
 */
@Factory
class AccountSwitchPresenter(
  private val brandLogoHelper: BrandLogoHelper,
  private val userInfoManager: UserInfoManager,
  private val loginApi: TMLoginApi,
  private val configManager: ConfigManager,
) : TicketsSdkKoinComponent {

  companion object {
    /**
     * These are the arrow button's rotations in degrees: -90 while the dropdown is open and 90
     * while it is closed.
     */
    private const val EXPANDED_ROTATION = -90f
    private const val COLLAPSED_ROTATION = 90f
    private const val WIDGET_BORDER_WIDTH = 8f
    /**
     * This is the widget height in dp, used only when measuring the widget returns 0.
     */
    private const val DEFAULT_WIDGET_HEIGHT = 62f
    private const val TAG = "Account switcher"
    private const val LOGO_IMAGE_SIZE = 32
  }

  private var binding: TicketsWidgetAccountSwitcherBinding? = null
  /**
   * This flag tracks whether the dropdown list is visible; switchExpand, collapse and the login
   * row all keep the two in step.
   */
  private var expanded: Boolean = false
  private var adapter: AccountSwitchAdapter? = null
  private var eventList: SwipeRefreshLayout? = null

  fun takeView(
    context: Context,
    binding: TicketsWidgetAccountSwitcherBinding,
    eventList: SwipeRefreshLayout?
  ) {
    this.binding = binding
    this.eventList = eventList
    binding.root.visibility = View.VISIBLE
    userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)
    var marginTop: Int
    if (eventList != null) {
      val lp = eventList.layoutParams as FrameLayout.LayoutParams
      // A measure spec of 0 is UNSPECIFIED, so the widget is measured at its wrapped size before
      // any layout pass.
      binding.root.measure(0, 0)
      marginTop = binding.root.measuredHeight
      if (marginTop == 0) {
        Log.e(TAG, "AccountSwitch Widget calculated as 0")
        marginTop =
          DeviceDimensionHelper.convertDpToPixel(DEFAULT_WIDGET_HEIGHT, context).toInt()
      }
      // The event list gets a top margin equal to the widget height, so the widget does not cover
      // the first rows.
      lp.topMargin = marginTop
      eventList.layoutParams = lp
      // The border is taken off the widget height. For example, at density 2 a 124 px widget minus
      // a 16 px border gives 108 px.
      val listHeight =
        (marginTop - DeviceDimensionHelper.convertDpToPixel(WIDGET_BORDER_WIDTH, context)).toInt()
      val displayMetrics = DisplayMetrics()
      (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
        displayMetrics
      )
      // This caps the dropdown at half the screen height minus that value. For example, on a 2000
      // px screen the cap is 1000 - 108 = 892 px.
      val maxListHeight = displayMetrics.heightPixels / 2 - listHeight
      binding.ticketsSwitchAccountList.maxHeight = maxListHeight
    }
    binding.ticketsSwitchAccountList.setOnItemClickListener { parent, _, position, _ ->
      val adapter = parent.adapter as AccountSwitchAdapter
      val lastIndex = adapter.count - 1
      val isOnlyOneAuthorized = adapter.members.values.size < 2
      // When fewer than two members are present, the last row starts a login instead of a switch.
      // The dropdown is collapsed first, then a login to the second configured backend is opened,
      // but only if isLoginActionAllowed is true.
      if (position == lastIndex && isOnlyOneAuthorized) {
        expanded = false
        binding.ticketsSwitchAccountList.isVisible = false
        binding.ticketsSwitchAccountSelectorButton.rotation = COLLAPSED_ROTATION
        try {
          if (isLoginActionAllowed()) {
            loginApi.logIn(
              context as FragmentActivity,
              secondBackendName.toLoginType(), fromAccountSwitch = true
            )
          }
        } catch (e: Exception) {
          //do nothing
        }
      } else {
        val currentMember = adapter.getItem(position)
        // This follows the same rule as fillData. With more than one related account and a clean
        // member id, the row's own current flag decides. Otherwise the row's member id is compared
        // with the stored one, and a null id counts as not current.
        val isCurrent =
          if (userInfoManager.getRelatedAccounts() != null &&
            userInfoManager.getRelatedAccounts()!!.size > 1 &&
            !userInfoManager.isMemberIdDirty
          ) {
            currentMember.memberRelatedAccount.mIsCurrent
          } else {
            if (currentMember.memberRelatedAccount.mMemberId != null) currentMember.memberRelatedAccount.mMemberId == userInfoManager.memberId else false
          }

        if (!isCurrent) {
          // The list's pull-to-refresh spinner stays on until doSwitchAccount calls back.
          setRefreshing(true)
          userInfoManager.doSwitchAccount { _, _ ->
            setRefreshing(false)
            currentMember.memberRelatedAccount.mMemberId?.let {
              if (it.isNotEmpty()) {
                // The fragment swap is launched on the Main dispatcher because
                // replaceEventsFragment suspends and commits a fragment transaction. A null or
                // empty member id leaves the current fragment in place.
                CoroutineScope(Dispatchers.Main).launch {
                  replaceEventsFragment(
                    context,
                    currentMember.memberRelatedAccount.mMemberId
                  )
                }
              }
            }
          }
        }
      }
    }
    fillData(context)
    setAccountSelectorWrapperClickListener()
  }

  /**
   * This returns true when guest external users are created, or when neither host nor MFX login is
   * enabled.
   */
  fun isHostMfxLoginDisabled(): Boolean {
    return configManager.isCreateGuestExternalUser || (!configManager.isHostLoginEnabled && !configManager.isMfxLoginEnabled)
  }

  /**
   * This undoes takeView's layout change by hiding the widget and setting the list's top margin
   * back to 0.
   */
  fun hideView(
    binding: TicketsWidgetAccountSwitcherBinding,
    eventList: SwipeRefreshLayout?
  ) {
    binding.root.visibility = View.GONE
    if (eventList != null) {
      val lp = eventList.layoutParams as FrameLayout.LayoutParams
      lp.topMargin = 0
      eventList.layoutParams = lp
    }
  }

  private fun fillData(context: Context) {
    userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)
    val relatedAccounts = userInfoManager.getRelatedAccounts()

    // With several related accounts and a clean member id the current account is taken from the list
    val memberId =
      if (relatedAccounts != null && relatedAccounts.size > 1 && !userInfoManager.isMemberIdDirty) {
        null
      } else {
        userInfoManager.memberId
      }

    val selectedMember = if (memberId != null) {
      relatedAccounts?.firstOrNull { member -> memberId == member.mMemberId }
    } else {
      relatedAccounts?.firstOrNull { member -> member.mIsCurrent }
    }
    // Only a default selected member lets the right image show once a HOST or MICROFLEX login is
    // found.
    val isDefault = selectedMember?.mIsDefault == true

    var localArchMember: UserInfoManager.MemberInfo? = null
    // The ARCHTICS and SPORTXR blocks both write the same left image, and the SPORTXR block runs
    // second. If SPORTXR is logged out, it hides the image right after ARCHTICS asked for its
    // logo.
    if (loginApi.isLoggedIn(TMLoginApi.BackendName.ARCHTICS)) {
      localArchMember = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)
      brandLogoHelper.loadBrandLogoImage(LOGO_IMAGE_SIZE) { logo ->
        binding?.ticketsSwitchAccountSelectorImageLeft?.setImageDrawable(logo)
        binding?.ticketsSwitchAccountSelectorImageLeft?.isVisible = true
      }
    } else {
      binding?.ticketsSwitchAccountSelectorImageLeft?.isVisible = false
    }

    var localSportXrMember: UserInfoManager.MemberInfo? = null
    if (loginApi.isLoggedIn(TMLoginApi.BackendName.SPORTXR)) {
      localSportXrMember = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.SPORTXR)
      brandLogoHelper.loadBrandLogoImage(LOGO_IMAGE_SIZE) { logo ->
        binding?.ticketsSwitchAccountSelectorImageLeft?.setImageDrawable(logo)
        binding?.ticketsSwitchAccountSelectorImageLeft?.isVisible = true
      }
    } else {
      binding?.ticketsSwitchAccountSelectorImageLeft?.isVisible = false
    }

    var localHostMember: UserInfoManager.MemberInfo? = null
    // HOST and MICROFLEX both set the right image's visibility, so the MICROFLEX result, which
    // comes last, is the one that stays.
    if (loginApi.isLoggedIn(TMLoginApi.BackendName.HOST)) {
      binding?.ticketsSwitchAccountSelectorImageRight?.isVisible = isDefault
      localHostMember = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)
    } else {
      binding?.ticketsSwitchAccountSelectorImageRight?.isVisible = false
    }

    var localMicroflexMember: UserInfoManager.MemberInfo? = null
    if (loginApi.isLoggedIn(TMLoginApi.BackendName.MICROFLEX)) {
      binding?.ticketsSwitchAccountSelectorImageRight?.isVisible = isDefault
      localMicroflexMember =
        userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.MICROFLEX)
    } else {
      binding?.ticketsSwitchAccountSelectorImageRight?.isVisible = false
    }
    // The map only holds backends that are logged in. The adapter and the header name and email
    // builders all read from it.
    val existedSources = listOfNotNull(
      localArchMember?.let { TMLoginApi.BackendName.ARCHTICS to it },
      localHostMember?.let { TMLoginApi.BackendName.HOST to it },
      localMicroflexMember?.let { TMLoginApi.BackendName.MICROFLEX to it },
      localSportXrMember?.let { TMLoginApi.BackendName.SPORTXR to it }
    ).toMap()

    binding?.ticketsSwitchAccountSelectorText?.text =
      makeAccountSwitchName(existedSources)
    binding?.ticketsAccountSelectorId?.text = makeAccountSwitchEmail(existedSources)

    val list = relatedAccounts.mapToAccountSwitchList(
      userInfoManager = userInfoManager,
      archticsMemberInfo = localArchMember,
      hostMemberInfo = localHostMember,
    )

    // The flag passed last is true when host or MFX login is disabled, or when no login to a
    // second backend may be offered.
    adapter = AccountSwitchAdapter(
      context,
      list,
      existedSources,
      memberId,
      isHostMfxLoginDisabled() || !isLoginActionAllowed(),
      brandLogoHelper,
      configManager
    )
    binding?.ticketsSwitchAccountList?.adapter = adapter
    // The arrow is hidden when the new adapter has no rows.
    binding?.ticketsSwitchAccountSelectorButton?.visibility =
      if (adapter?.count != 0) View.VISIBLE else View.GONE
  }

  fun isLoginActionAllowed(): Boolean {
    // This is true only when the configuration links more than one backend and the second backend
    // is not yet logged in.
    return isLinked() && !loginApi.isLoggedIn(secondBackendName)
  }

  fun isLinked(): Boolean {
    return configManager.loginServiceCombination.backendsToLogin.size > 1
  }

  /**
   * This reads the entry at index 1, so it needs at least two configured backends.
   * isLoginActionAllowed checks isLinked first and stops before reaching it.
   */
  val secondBackendName: TMLoginApi.BackendName
    get() = TMLoginApi.BackendName.fromAuthSource(configManager.loginServiceCombination.backendsToLogin[1])

  private fun switchExpand() {
    // The dropdown can always be closed, but it opens only when the adapter has rows. The adapter
    // must already be built by fillData.
    if (expanded || adapter!!.count != 0) {
      expanded = !expanded
      binding?.ticketsSwitchAccountList?.isVisible = expanded
      binding?.ticketsSwitchAccountSelectorButton?.rotation =
        if (expanded) EXPANDED_ROTATION else COLLAPSED_ROTATION
    }
  }

  /**
   * This does nothing if the dropdown is already closed, so it is harmless to call repeatedly.
   */
  fun collapse() {
    if (expanded) {
      expanded = false
      binding?.ticketsSwitchAccountList?.isVisible = false
      binding?.ticketsSwitchAccountSelectorButton?.rotation = COLLAPSED_ROTATION
    }
  }

  private fun setAccountSelectorWrapperClickListener() {
    binding?.ticketsAccountSelectorWrapper?.setOnClickListener {
      switchExpand()
    }
  }

  private fun setRefreshing(isRefreshing: Boolean) {
    eventList?.isRefreshing = isRefreshing
  }

  internal suspend fun replaceEventsFragment(
    context: Context?,
    memberId: String?
  ) {
    // If no fragment exists for the member, the current one stays. The context must be a
    // FragmentActivity that holds tickets_events_container.
    val newEventsFragment = TicketsSDKSingleton.getEventsFragmentByMemberId(memberId)
    newEventsFragment?.let {
      (context as FragmentActivity).supportFragmentManager.beginTransaction()
        .replace(
          R.id.tickets_events_container, newEventsFragment
        ).commit()
    }
  }

  /**
   * This rebuilds the adapter, texts and logos from stored data and leaves expanded unchanged.
   */
  fun refresh(context: Context) {
    fillData(context)
  }
}
