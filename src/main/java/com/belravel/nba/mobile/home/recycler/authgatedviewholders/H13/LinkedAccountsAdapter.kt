/*
 * Shows a list of authentication types as a row of icons, one per linked account. Setting items
 * fires the observer registered at construction, which removes types with no entry in the icon map
 * and refreshes the whole list. Each view holder reads its entry straight from items.value by
 * position, so binding depends on the current LiveData value.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders.H13

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.belravel.common.android.thirdparty.AuthenticationType
import com.belravel.common.android.ui.UiUtils
import com.belravel.nba.mobileapp.R

class LinkedAccountsAdapter : RecyclerView.Adapter<LinkedAccountsAdapter.LinkedAccount>() {

    /**
     * The list is only refreshed by the observer below, so callers must set a new value; changing
     * the list in place redraws nothing.
     */
    val items: MutableLiveData<ArrayList<AuthenticationType>> = MutableLiveData()

    override fun onBindViewHolder(holder: LinkedAccount, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return items.value?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkedAccount {
        return LinkedAccount(LayoutInflater.from(parent.context).inflate(R.layout.card_sso_profile_h13_linked_accounts_item, parent, false))
    }

    init {
        // Drop accounts without an icon; reposting triggers this observer again with the filtered list
        items.observeForever { list ->
            val iconsOnly = ArrayList(list.filterTo(mutableListOf()) { AuthenticationType.authenticationIcons.containsKey(it) })
            if (list.size != iconsOnly.size) {
                items.postValue(iconsOnly)
            }
            notifyDataSetChanged()
        }
    }

    inner class LinkedAccount(v: View) : RecyclerView.ViewHolder(v) {

        val imageIcon = v.findViewById<ImageView>(android.R.id.icon)

        fun bind(index: Int) {
            val itemView = this.itemView
            (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // The first icon keeps its place, and each later one gets a start margin of minus
                // 2 dp, pulling it back toward the icon before it.
                if (index == 0) {
                    marginStart = 0
                } else {
                    marginStart = -UiUtils.dpToPixels(2)
                }
                itemView.layoutParams = this
            }

            // The !! depends on getItemCount returning 0 while the value is null, so bind is only
            // reached once a list has been set.
            items.value!!.let { it[index] }.run {
                if (AuthenticationType.authenticationIcons.containsKey(this)) {
                    AuthenticationType.authenticationIcons[this]?.let { imageIcon.setImageResource(it) }
                }
            }
        }
    }
}
