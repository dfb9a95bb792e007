/*
 * Shows the inbox list and sends every user action to InboxViewModel. onCreate builds the list,
 * its adapter and the tap and long-press handlers, then starts a fetch with fetchRemoteMessages.
 * The LoadInboxListener callbacks below refill the adapter and choose which of the list, empty and
 * error layouts is visible. Taps and the context menu both go through the three InboxMenuListener
 * methods, which pass the adapter position on to the view model unchanged.
 */
package com.melrarex.lavasdk.internal.inbox

import android.os.Bundle
import android.view.ContextMenu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.melrarex.lavasdk.InboxMessage
import com.melrarex.lavasdk.R
import com.melrarex.lavasdk.internal.InboxManager

/**
 * The inbox screen: lists the user's messages, opens one on tap (InboxManager's
 * inboxMessageListener), and marks read, unread or deletes one from its long-press menu.
 */
internal class InboxActivity : AppCompatActivity(), LoadInboxListener, InboxMenuListener {
    /**
     * Created with this activity, which implements both listener interfaces; it is first used in
     * onCreate, once the list views exist.
     */
    private val viewModel = InboxViewModel(this)
    private lateinit var listView: ListView
    private lateinit var adapter: ArrayAdapter<InboxMessage>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inbox)
        // The !! makes a layout without lvInbox fail here at once.
        listView = findViewById<ListView>(R.id.lvInbox)!!
        adapter = object : ArrayAdapter<InboxMessage>(this, R.layout.listview_item_inbox, R.id.tvTitle) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // super.getView inflates or recycles the row and puts the item's toString into
                // tvTitle; the lines below overwrite that text with the message title.
                val view = super.getView(position, convertView, parent)
                val message = getItem(position)!!
                // Read again for every row, so a style set on InboxManager takes effect on the
                // next redraw; each null attribute is simply not applied.
                val style = InboxManager.inboxStyle
                view.findViewById<TextView>(R.id.tvTitle)?.apply {
                    text = message.title
                    style?.getTitleTextColor()?.let { setTextColor(it) }
                    style?.getTitleTextSize()?.let { textSize = it }
                    style?.getTitleTextFont()?.let { typeface = it }
                }
                view.findViewById<TextView>(R.id.tvCreatedAt)?.apply {
                    text = message.createdAt.toString()
                    style?.getSubTextColor()?.let { setTextColor(it) }
                    style?.getSubTextSize()?.let { textSize = it }
                    style?.getSubTextFont()?.let { typeface = it }
                }
                return view
            }
        }
        listView.adapter = adapter
        listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            val message = adapter.getItem(position) ?: return@OnItemClickListener
            // An unread message is marked read before the listener sees it; with no listener set,
            // a tap only marks it read.
            if (!message.read) markMessageReadAt(position)
            InboxManager.inboxMessageListener?.onViewMessage(message)
        }
        registerForContextMenu(listView)
        viewModel.fetchRemoteMessages()
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        menuInflater.inflate(R.menu.menu_inbox_item, menu)
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // The position is that of the long-pressed row; any other menuInfo returns false so the
        // event can be handled elsewhere.
        val position = (item.menuInfo as? AdapterView.AdapterContextMenuInfo)?.position ?: return false
        when (item.itemId) {
            R.id.menuMarkRead -> markMessageReadAt(position)
            R.id.menuMarkUnread -> markMessageUnreadAt(position)
            R.id.menuDelete -> deleteMessageAt(position)
            else -> return super.onContextItemSelected(item)
        }
        return true
    }

    /**
     * Makes state the one visible view among the list, empty and error layouts; null, as
     * onLoadingStart passes, hides all three, and views missing from the layout are skipped.
     */
    private fun show(state: View?) {
        listOf<View?>(listView, findViewById(R.id.lInboxEmpty), findViewById(R.id.lInboxError)).forEach {
            it?.visibility = if (it == state) View.VISIBLE else View.GONE
        }
    }

    override fun onLoadingStart() = show(null)

    override fun onRefreshingStart() {}

    override fun onLoadingSuccess(messages: List<InboxMessage>) {
        adapter.clear()
        adapter.addAll(messages)
        show(if (messages.isEmpty()) findViewById(R.id.lInboxEmpty) else listView)
    }

    override fun onLoadingFail(errorMessage: String) {
        show(findViewById(R.id.lInboxError))
        findViewById<TextView>(R.id.tvErrorMessage)?.text = errorMessage
    }

    /**
     * index is not used: the whole list is replaced from messages and the visible layout stays as
     * it was; runOnUiThread lets this be called from any thread.
     */
    override fun reloadMessageAt(index: Int, messages: MutableList<InboxMessage>) = runOnUiThread {
        adapter.clear()
        adapter.addAll(messages)
    }

    override fun markMessageReadAt(position: Int) = viewModel.markMessageReadAt(position)

    override fun markMessageUnreadAt(position: Int) = viewModel.markMessageUnreadAt(position)

    override fun deleteMessageAt(position: Int) = viewModel.deleteMessageAt(position)
}
