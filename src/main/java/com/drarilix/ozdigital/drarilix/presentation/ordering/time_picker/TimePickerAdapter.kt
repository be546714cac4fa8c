package com.drarilix.ozdigital.drarilix.presentation.ordering.time_picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drarilix.ozdigital.drarilix.databinding.ItemTimePickerNumberBinding

/**
 * One wheel of the time picker: a list of hour or minute values shown with two digits.
 */
class TimePickerAdapter(
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<TimePickerAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(time: Int)
    }

    private var items: List<Int> = emptyList()

    fun setItemList(list: List<Int>) {
        items = list
        notifyDataSetChanged()
    }

    /**
     * -1 when the position is outside the list.
     */
    fun getValueByPosition(position: Int): Int = items.getOrElse(position) { -1 }

    /**
     * -1 when the value is not in the list.
     */
    fun getPositionByValue(value: Int): Int = items.indexOf(value)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ItemTimePickerNumberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val value = items[position]
        holder.binding.tvTimeNumber.text = "%02d".format(value)
        holder.binding.root.setOnClickListener { listener.onItemClick(value) }
    }

    class ViewHolder(val binding: ItemTimePickerNumberBinding) : RecyclerView.ViewHolder(binding.root)
}
