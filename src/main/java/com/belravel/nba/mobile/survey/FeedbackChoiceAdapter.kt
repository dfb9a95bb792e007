/*
 * Adapts a list of feedback choices into TextView rows, tinting the text of the row whose id
 * matches the current choice and letting the user narrow the list by typed text. The count, item
 * lookup and row binding all read filteredChoices rather than the full list. The filter builds a
 * new subset from the full list, and publishResults swaps it in and redraws.
 */
package com.belravel.nba.mobile.survey

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.survey.model.feedback.FeedbackChoice

class FeedbackChoiceAdapter(
    context: Context,
    private val layoutRes: Int,
    private val choices: List<FeedbackChoice>,
    private val style: Style,
    private val currentChoice: FeedbackChoice?
) : ArrayAdapter<FeedbackChoice>(context, layoutRes, choices), Filterable {

    /**
     * Starts as the full list, and only publishResults replaces it. Positions passed to getItem
     * and getView therefore index this subset: after a filter keeps 2 of 5 choices, position 1 is
     * the second match.
     */
    private var filteredChoices: List<FeedbackChoice> = choices

    override fun getCount(): Int = filteredChoices.size

    override fun getItem(position: Int): FeedbackChoice = filteredChoices[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast requires layoutRes to inflate a TextView root; a recycled row is reused as it
        // is.
        val view = convertView as TextView? ?: LayoutInflater.from(context).inflate(layoutRes, parent, false) as TextView
        view.text = filteredChoices[position].choice

        // Compared by id, so a different instance with the same id is still highlighted.
        // Background and text color are set in both branches so a recycled row never keeps the
        // previous row's look.
        if (currentChoice != null && filteredChoices[position].id == currentChoice.id){
            view.background = GradientDrawable().getStyledRectangleDrawable(
                backgroundColor = style.getCardBGColor(context),
                borderColor = style.getCardBGColor(context),
                backgroundAlpha = 1,
                borderAlpha = 0
            )
            view.setTextColor(style.getCardPrimaryTintColor(context))
        }else{
            view.background = GradientDrawable().getStyledRectangleDrawable(
                backgroundColor = style.getCardBGColor(context),
                borderColor = style.getCardBGColor(context),
                backgroundAlpha = 1,
                borderAlpha = 0
            )
            view.setTextColor(style.getCardPrimaryTextColor(context))
        }
        return view
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            // Case-insensitive substring match on the choice text; an empty query shows all choices
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val query = constraint?.toString()?.lowercase()
                // Always filters the full choices list, never the current subset, so widening a
                // query brings back rows that an earlier query hid.
                val filtered = if (query.isNullOrEmpty()) choices else choices.filter {
                    it.choice.lowercase().contains(query)
                }
                return FilterResults().apply { values = filtered }
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                filteredChoices = results.values as List<FeedbackChoice>
                notifyDataSetChanged()
            }
        }
    }
}
