/*
 * Shows jersey template swatches in a RecyclerView and tracks one selected position.
 * setJerseyTemplates must run before the adapter is asked for items, because templates is
 * lateinit; it stores the list, moves the selection and redraws every row. Each row loads its
 * swatch image with Glide and shows the selection background only when its position equals
 * selectedPosition, and a tap on a row moves that selection.
 */
package com.belravel.nba.mobile.home.recycler

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.makeInvisible
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.personalizedjersey.model.jerseytemplate.Templates
import com.belravel.nba.mobileapp.R

class JerseySwatchAdapter(val mContext: Context, val selectedColor: Int) : RecyclerView.Adapter<JerseySwatchAdapter.SwatchViewHolder>(){

    lateinit var templates: List<Templates>
    /**
     * Starts at 0, so the first template counts as selected until setJerseyTemplates or a tap
     * changes it.
     */
    var selectedPosition: Int = 0

    /**
     * Selection moves to the template whose id matches selectedJersey; a null or empty id, or an
     * empty list, keeps the previous selectedPosition. A non-empty id that matches none selects
     * the first template.
     */
    fun setJerseyTemplates(templates: List<Templates>, selectedJersey: String?) {
        this.templates = templates
        if (!selectedJersey.isNullOrEmpty()){
            if (templates.isNotEmpty()) {
                // For example, ids [a, b, c] with selectedJersey "c" give position 2.
                selectedPosition = templates.indices.firstOrNull{ templates[it].id == selectedJersey } ?: 0
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the template id at selectedPosition, or an empty string when the position is
     * negative.
     */
    fun getSelectedTemplateId() = if (selectedPosition > -1) templates[selectedPosition].id else ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwatchViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.h33_swatch_item, parent, false)
        return SwatchViewHolder(view)
    }


    override fun onBindViewHolder(holder: SwatchViewHolder, position: Int) {
        holder.bind(templates[position])
    }

    override fun getItemCount(): Int = templates.size


    inner class SwatchViewHolder(v: View): RecyclerView.ViewHolder(v){

        val swatchImage = v.findViewById<ImageView>(R.id.swatch_image)
        val swatchBackground = v.findViewById<View>(R.id.swatch_selected_background)

        fun bind(templates: Templates) {
            Glide.with(mContext).load(templates.swatchImageUrl).into(swatchImage)

            swatchBackground.background = GradientDrawable().getStyledRectangleDrawable(
                Color.TRANSPARENT,
                selectedColor,
                1,
                20
            )

            // Recycled rows must hide the highlight explicitly, or a view that once showed the
            // selected row would keep its highlight.
            if (selectedPosition == adapterPosition) swatchBackground.show()
            else swatchBackground.makeInvisible()


            itemView.setOnClickListener {
                swatchBackground.show()
                // The old row is notified first, but its rebind runs later, after selectedPosition
                // has moved, so it hides its highlight; the tapped row shows its own highlight at
                // once without a rebind.
                if (selectedPosition != adapterPosition) {
                    notifyItemChanged(selectedPosition)
                    selectedPosition = adapterPosition
                }
            }
        }
    }
}
