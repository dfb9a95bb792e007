package com.belravel.nba.mobile.home.recycler.drives.d35

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.belravel.nba.mobileapp.R

/**
 * Places the drive's and the current play's ends on the field: four vertical guidelines of the
 * field's layout, each at a fraction of the field's width.
 */
class ViewPositioner(field: ConstraintLayout) {
    private val leftDrive: Guideline = field.findViewById(R.id.left_drive_guideline)
    private val rightDrive: Guideline = field.findViewById(R.id.right_drive_guideline)
    private val leftPlay: Guideline = field.findViewById(R.id.left_play_guideline)
    private val rightPlay: Guideline = field.findViewById(R.id.right_play_guideline)

    fun setLeftDriveGuidelinePercent(value: Float) = leftDrive.setGuidelinePercent(value)

    fun setRightDriveGuidelinePercent(value: Float) = rightDrive.setGuidelinePercent(value)

    fun setLeftPlayGuidelinePercent(value: Float) = leftPlay.setGuidelinePercent(value)

    fun setRightPlayGuidelinePercent(value: Float) = rightPlay.setGuidelinePercent(value)
}
