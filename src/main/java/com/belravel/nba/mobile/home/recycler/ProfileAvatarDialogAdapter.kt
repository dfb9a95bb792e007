/*
 * Shows the account's avatars in a dialog list, followed by one extra tile that starts a photo
 * pick for the given fragment and closes the dialog. The adapter keeps the avatar list in a
 * LiveData that it observes itself, so any new list value redraws every row. Tapping an avatar row
 * stores that row's position in selectedIndex, and the setter redraws all rows so that only the
 * matching row shows its selection overlay. Colors come from the supplied Style.
 */
package com.belravel.nba.mobile.home.recycler

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.squareup.picasso.Picasso
import com.belravel.nba.mobile.accounts.BelravelAccountManager
import com.belravel.nba.mobile.accounts.data.Avatar
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.utils.UserProfileImageUpdateHelper
import com.belravel.nba.mobile.ui.ImageViewCircleTransformer
import com.belravel.nba.mobileapp.R

class ProfileAvatarDialogAdapter(val style: Style, val frag:Fragment, val dialog: AlertDialog): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * A null value counts as zero avatars in getItemCount.
	 */
	val itemsLiveData: MutableLiveData<ArrayList<Avatar>> = MutableLiveData(ArrayList())

	/**
	 * The value -1 means nothing is selected, and no row position ever matches it. The setter
	 * redraws all rows even when the value is unchanged.
	 */
	var selectedIndex = -1
		set(value) {
			field = value
			notifyDataSetChanged()
		}

	init {
		// This is registered before the account manager's list is assigned below, so that
		// assignment also triggers a redraw.
		itemsLiveData.observeForever {
			notifyDataSetChanged()
		}

		itemsLiveData.value = BelravelAccountManager.getAvatars()
	}

	override fun getItemCount(): Int {
		val itemListCount =itemsLiveData.value?.size ?: 0
		//Add one for add photo button
		return itemListCount + 1
	}

	override fun getItemViewType(position: Int): Int {
		// With 3 avatars, itemCount is 4. Position 3 gives 3+1 == 4, so it gets view type 1 (the
		// upload tile), and positions 0 to 2 get type 0.
		return when(position + 1) {
			//If the last position  of the list show the upload button.
			itemCount -> 1
			else -> 0
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// Type 0 inflates an avatar row, and any other type gets the upload tile.
		return if (viewType == 0) {
			AvatarViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.profile_avatar_item, parent, false))
		} else {
			UploadButtonViewHolder(parent)
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (holder) {
			is UploadButtonViewHolder -> {
				// The upload tile is fully set up in its own init, so it needs no binding.
				return
			}
			is AvatarViewHolder -> {
				// The row binds only if the list still has this position and that avatar's image
				// URL is non-empty. Otherwise the holder keeps whatever it last showed.
				itemsLiveData.value?.takeIf { it.size > position && it[position].getImageUrl().isNotEmpty() }?.let {
					holder.bind(it[position], position)
				}
			}
		}
	}

	open inner class AvatarViewHolder(v: View) : RecyclerView.ViewHolder(v) {

		val iconBG = v.findViewById<View>(R.id.avatar_background)
		val icon = v.findViewById<ImageView>(R.id.avatar_icon)
		val title = v.findViewById<TextView>(R.id.avatar_title)
		val selectedOverlay = v.findViewById<MaterialCardView>(R.id.avatar_selected_overlay)

		/**
		 * This holds the position from the last bind and stays -1 until a bind happens. The click
		 * listener reads it, so a tap selects the row's own position.
		 */
		var index: Int = -1

		init {
			v.setOnClickListener {
				selectedIndex = index
			}
		}

		open fun bind(avatar:Avatar, position: Int){

			index = position

			if(avatar.getImageUrl().isNotEmpty()){
				Picasso.get().load(avatar.getImageUrl())
					.transform(ImageViewCircleTransformer())
					.into(icon)
			}

			title.text = avatar.title

			title.setTextColor(style.getCardPrimaryTextColor(title.context))
			selectedOverlay.setStrokeColor(style.getCardPrimaryTintColor(selectedOverlay.context))
			// The overlay is shown only on the row whose position equals selectedIndex.
			selectedOverlay.visibility = if(selectedIndex == position) View.VISIBLE else View.GONE
		}

	}


	inner class UploadButtonViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
		LayoutInflater.from(parent.context).inflate(R.layout.profile_avatar_upload, parent, false)) {

		val bg = itemView.findViewById<View>(coil.gif.R.id.icon)

		val title = itemView.findViewById<TextView>(R.id.avatar_title)


		init {
			itemView.setOnClickListener {
				// The pick starts on the fragment, and the dialog is dismissed right after.
				UserProfileImageUpdateHelper.pickUserPhoto(frag)
                dialog.dismiss()
			}


			title.setTextColor(style.getCardPrimaryTextColor(title.context))
			bg.setBackgroundColor(style.getCardTertiaryTintTextColor(bg.context))

		}

	}


}
