/*
 * Base for bottom sheet dialog fragments that sizes the sheet to a height in dp and can keep it
 * pinned open. onCreateDialog registers the fragment as the dialog's show listener. When the
 * dialog appears, onShow finds the sheet view and its BottomSheetBehavior, applies the height as
 * both layout height and peek height, and attaches the default callback. setHeight repeats that
 * sizing later. Locking and drag control work through the captured behavior and the isDialogLocked
 * flag, so they only take effect once onShow has run.
 */
package com.dranotix.tickets.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dranotix.tickets.R
import com.dranotix.tickets.util.DeviceDimensionHelper

abstract class TmxBaseBottomSheetFragment : BottomSheetDialogFragment(), DialogInterface.OnShowListener {
    /**
     * Null until onShow or setHeight finds the behavior, so callback swaps and forced states
     * before that do nothing.
     */
    private var bottomSheetBehavior:BottomSheetBehavior<*>? = null
    /**
     * While true, every state change reported to either callback snaps the sheet back to expanded.
     */
    private var isDialogLocked = false
    /**
     * Kept in dp and converted to pixels each time it is applied.
     */
    private var height: Float = DEFAULT_HEIGHT
    private val bottomSheetListener: BottomSheetCallback = TmxBottomSheetListener()
    /**
     * A drag is undone by forcing the expanded state again, after the base callback has handled
     * the change.
     */
    private val bottomSheetListenerNoDragging: BottomSheetCallback =
        object : TmxBottomSheetListener() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                super.onStateChanged(bottomSheet, newState)
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
                    }
                }
            }
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // Sizing waits for onShow because the sheet view and its behavior are looked up from the
        // shown dialog.
        dialog.setOnShowListener(this)
        return dialog
    }

    override fun onShow(dialogInterface: DialogInterface) {
        val bottomSheetView: View? =
            (dialogInterface as? BottomSheetDialog)?.findViewById(R.id.design_bottom_sheet)
        // The layout height and the peek height get the same pixel value, so the sheet opens at
        // its full set height.
        bottomSheetView?.layoutParams?.height =
            DeviceDimensionHelper.convertDpToPixel(height, context).toInt()
        // The fragment view's parent carries the CoordinatorLayout params that hold the sheet's
        // behavior.
        val bottomSheet: View? = (view?.parent as? View)
        val coordinatorLayout: CoordinatorLayout.LayoutParams? =
            bottomSheet?.layoutParams as? CoordinatorLayout.LayoutParams
        val behavior = coordinatorLayout?.behavior as? BottomSheetBehavior<*>
        if (behavior != null) {
            bottomSheetBehavior = behavior
            // Each show attaches the default callback, so disableDragging only sticks if it is
            // called after the sheet is shown.
            bottomSheetBehavior?.setBottomSheetCallback(bottomSheetListener)
            bottomSheetBehavior?.setPeekHeight(
                DeviceDimensionHelper.convertDpToPixel(height, context).toInt()
            )
        }
    }

    protected fun setDialogLocked(locked: Boolean) {
        isDialogLocked = locked
        // Outside taps cancel only while unlocked; before the dialog exists, only the flag is
        // stored.
        dialog?.setCanceledOnTouchOutside(!isDialogLocked)
    }

    fun setHeight(height: Float) {
        this.height = height
        val dialog: BottomSheetDialog? = dialog as? BottomSheetDialog
        val bottomSheetView = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        val bottomSheet: View? = (view?.parent as? View)
        // Without an attached view only the stored height changes, and the next onShow applies it.
        if (bottomSheet != null) {
            val coordinatorLayout = bottomSheet.layoutParams as? CoordinatorLayout.LayoutParams
            val behavior = coordinatorLayout?.behavior as? BottomSheetBehavior<*>
            bottomSheetView?.layoutParams?.height =
                DeviceDimensionHelper.convertDpToPixel(height, context).toInt()
            if (behavior != null) {
                bottomSheetBehavior = behavior
                bottomSheetBehavior?.setPeekHeight(
                    DeviceDimensionHelper.convertDpToPixel(height, context).toInt()
                )
            }
            // Relayout so a sheet that is already on screen takes the new height.
            bottomSheetView?.requestLayout()
        }
    }

    protected fun enableDragging() {
        setBottomSheetListener(bottomSheetListener)
    }

    protected fun disableDragging() {
        setBottomSheetListener(bottomSheetListenerNoDragging)
    }

    private fun setBottomSheetListener(listener: BottomSheetCallback) {
        bottomSheetBehavior?.setBottomSheetCallback(listener)
    }

    /**
     * Unlocked, a sheet swiped to hidden dismisses the fragment; locked, any state change is
     * reversed to expanded.
     */
    private open inner class TmxBottomSheetListener : BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (isDialogLocked) {
                bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
            } else {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        dismiss()
                    }
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    private companion object {
        const val DEFAULT_HEIGHT = 240.0f // in Dp
    }
}
