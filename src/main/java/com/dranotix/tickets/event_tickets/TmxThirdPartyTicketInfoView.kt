/*
 * Activity that shows third-party ticket information inside a fragment container. onCreate
 * inflates the view binding, applies edge-to-edge handling to its root and asks the presenter to
 * refresh. loadThirdPartyTicketInfoView fills the container with a TmxNotificationInfoView, and
 * the toolbar's home item closes the screen.
 */
package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.appbar.MaterialToolbar
import com.dranotix.tickets.R
import com.dranotix.tickets.base.TmxBaseActivity
import com.dranotix.tickets.common.TmxNotificationInfoView
import com.dranotix.tickets.databinding.TicketsActivityThirdpartyTicketInfoBinding
import com.dranotix.tickets.newarchitecture.util.handleEdgeToEdge

class TmxThirdPartyTicketInfoView : TmxBaseActivity() {
    private val binding by lazy { TicketsActivityThirdpartyTicketInfoBinding.inflate(layoutInflater) }
    /**
     * The presenter receives this activity and is created lazily, so the first call to it in
     * onCreate is what builds it.
     */
    private val presenter by lazy { TmxThirdPartyTicketInfoPresenter(this) }
    private val toolbarView by lazy { binding.ticketsTbThirdPartyTicketInfo }

    override fun getToolbar(): MaterialToolbar {
        return toolbarView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.handleEdgeToEdge()
        // This runs after setContentView, so anything the presenter triggers finds the layout
        // already attached.
        presenter.refreshView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * replace() removes whatever fragment the container holds, so repeated calls leave only the
     * newest one. The bundle goes unchanged to newInstance, and the tag lets the fragment be found
     * later; commit() fails if it is called after the activity state has been saved.
     */
    public fun loadThirdPartyTicketInfoView(bundle: Bundle?, tag: String?) {
        val view = TmxNotificationInfoView.newInstance(bundle)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.tickets_fl_third_party_ticket_info, view, tag)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commit()
    }
}
