package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Lists every seat of a ticket that stands for a seat range, under its section and row (the extras that
 * the single-ticket screen puts in).
 */
class SeatRangeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val section = intent.getStringExtra("presence_sdk_extra_section_label").orEmpty()
        val row = intent.getStringExtra("presence_sdk_extra_row_label").orEmpty()
        val seats = intent.getStringArrayExtra("presence_sdk_extra_seats_array").orEmpty()
        val padding = (16 * resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                text = "$section  $row"
                setPadding(padding, padding, padding, padding)
            })
            addView(ListView(context).apply {
                adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, seats)
            })
        })
    }
}
