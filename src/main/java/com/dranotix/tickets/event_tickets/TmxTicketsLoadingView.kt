package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentLoadingTicketsBinding

/** UI for loading state of tickets */
internal class TmxTicketsLoadingView : Fragment() {
    private var _binding: TicketsFragmentLoadingTicketsBinding? = null
    private val binding get() = _binding!!

    /**
     * These fields read the binding on each use, so they must not be touched before
     * onCreateView sets it.
     */
    private val topLeftGroup: RelativeLayout get() = binding.ticketsRlLeftGroup
    private val topCenterGroup: RelativeLayout get() = binding.ticketsRlCenterGroup
    private val topRightGroup: RelativeLayout get() = binding.ticketsRlRightGroup
    private val middleTitleBar: View get() = binding.ticketsViewTitleBar
    private val middleDescBar: View get() = binding.ticketsViewDescriptionBar
    private val captionBar: View get() = binding.ticketsViewCaptionBar
    private val barcodeBar: View get() = binding.ticketsViewBarcode

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        _binding = TicketsFragmentLoadingTicketsBinding.inflate(inflater, container, false)
        // One animation instance is shared by all placeholders so they pulse in step.
        val alphaRepeat = AnimationUtils.loadAnimation(context, R.anim.tickets_alpha_repeat)
        topLeftGroup.startAnimation(alphaRepeat)
        topCenterGroup.startAnimation(alphaRepeat)
        topRightGroup.startAnimation(alphaRepeat)
        middleTitleBar.startAnimation(alphaRepeat)
        middleDescBar.startAnimation(alphaRepeat)
        captionBar.startAnimation(alphaRepeat)
        barcodeBar.startAnimation(alphaRepeat)

        return binding.root
    }

    /**
     * Animations are cleared while the binding is still set, since the fields reach their
     * views through it; the binding is dropped last.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        topLeftGroup.clearAnimation()
        topCenterGroup.clearAnimation()
        topRightGroup.clearAnimation()
        middleTitleBar.clearAnimation()
        middleDescBar.clearAnimation()
        captionBar.clearAnimation()
        barcodeBar.clearAnimation()
        _binding = null
    }

    companion object {
        fun newInstance(): TmxTicketsLoadingView {
            return TmxTicketsLoadingView()
        }
    }
}
