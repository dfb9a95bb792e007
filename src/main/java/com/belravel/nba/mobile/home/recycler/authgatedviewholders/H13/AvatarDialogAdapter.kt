/*
 * Fills a RecyclerView with a fixed list of avatar images, followed by one upload button, and
 * tracks which avatar the user tapped. The list is held in a MutableLiveData whose observer, added
 * in init, rebinds every row whenever the value changes. Positions inside the list use the avatar
 * holder, and the one extra last position uses the upload holder. Both holders use the same item
 * layout. Tapping a row stores its bound position in selectedIndex and rebinds all rows, so only
 * that row shows the highlight border.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders.H13

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.UiUtils
import com.belravel.nba.mobileapp.R

/**
 * The dataUrl parameter is never read; the avatar list comes from the fixed entries set in init.
 */
class AvatarDialogAdapter(dataUrl: String) : RecyclerView.Adapter<AvatarDialogAdapter.AvatarViewHolder>() {
    val itemsLiveData = MutableLiveData<ArrayList<Avatar>>(arrayListOf())

    init {
        // The observer is added before the value is set, so the assignment below already triggers
        // notifyDataSetChanged.
        itemsLiveData.observeForever { notifyDataSetChanged() }
        itemsLiveData.value = arrayListOf(
            Avatar("https://cdn-icons-png.flaticon.com/512/147/147142.png", "Plomo"),
            Avatar("https://cdn.icon-icons.com/icons2/2643/PNG/512/male_boy_person_people_avatar_icon_159358.png", "Alumino"),
            Avatar("https://cdn-icons-png.flaticon.com/512/194/194938.png", "Oro"),
            Avatar("https://cdn3.iconfinder.com/data/icons/avatars-round-flat/33/man5-1024.png", "Cobre")

        )
    }

    /**
     * -1 means nothing is selected, and it is also the value that a tap on the upload row writes.
     */
    private var selectedIndex = -1

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Adds one slot for the upload button, so four avatars give 5 rows, and a null or empty
        // list still gives 1.
        return (itemsLiveData.value?.size ?: 0) + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < (itemsLiveData.value?.size ?: 0)) VT_AVATAR else VT_UPLOAD_HD_IMAGE_BUTTON
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.card_sso_profile_h13_dialog_item, parent, false)
        return when (viewType) {
            VT_AVATAR -> AvatarViewHolder(view)
            else -> UploadAvatarViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        val itemCount = itemsLiveData.value
        if (itemCount != null) {
            // The upload slot past the end of the list, and any avatar with an empty URL, get a
            // blank Avatar, so no image is loaded for them.
            if (position < itemCount.size && !itemCount[position].imageUrl.isNullOrEmpty()) {
                holder.bind(itemCount[position], position)
            } else {
                holder.bind(Avatar("", ""), position)
            }
        }
    }

    data class Avatar(val imageUrl: String, val caption: String)
    open inner class AvatarViewHolder constructor(v: View) : RecyclerView.ViewHolder(v) {
        open fun bind(avatar: Avatar, position: Int) {
            // Saved so the click listener from init selects this holder's current position,
            // including after the holder is recycled.
            this.index = position
            if (!avatar.imageUrl.isNullOrEmpty()) Picasso.get().load(avatar.imageUrl).into(icon)
            // The border is set on every bind because reused holders could still show an earlier
            // highlight.
            borderCard.setBackgroundColor(if (selectedIndex == position) borderCard.context.getColor(com.example.verticalvideo.R.color.team_secondary) else Color.TRANSPARENT)
        }

        val borderCard: View
        val icon: ImageView
        var index = -1

        init {
            borderCard = v.findViewById(R.id.sso_profile_h13_border_card)
            icon = v.findViewById(R.id.sso_profile_h13_icon)
            // Reads index when the tap happens, not when the holder is built, so it uses the
            // latest bound position.
            v.setOnClickListener { setSelectedIndex(index) }
        }
    }

    inner class UploadAvatarViewHolder(v: View) : AvatarViewHolder(v) {
        val background: View

        init {
            background = v.findViewById(R.id.sso_profile_h13_icon_background)
            // The icon is set once at creation, and bind passes an empty URL, so Picasso never
            // replaces it.
            icon.setImageResource(R.drawable.upload_btn)
            icon.scaleType = ImageView.ScaleType.CENTER_INSIDE
            val padding = UiUtils.dpToPixels(10)
            icon.setPadding(padding, padding, padding, padding)
            icon.setBackgroundColor(Color.BLACK)
        }

        override fun bind(avatar: Avatar, position: Int) {
            // Passing -1 means a tap on this row calls setSelectedIndex(-1), which clears the
            // selection.
            super.bind(Avatar("", "Upload Image"), -1)
            // When nothing is selected, selectedIndex is -1 and equals the position passed above,
            // so super.bind would highlight this row; this line removes that highlight.
            borderCard.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    companion object {
        private val VT_AVATAR = 1
        private val VT_UPLOAD_HD_IMAGE_BUTTON = 2
    }
}
