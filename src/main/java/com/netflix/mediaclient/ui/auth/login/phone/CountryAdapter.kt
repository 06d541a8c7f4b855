/*
 * Backs a RecyclerView list of phone country codes; each row shows the name and code and reports a
 * tap to the selection listener. Lists from the constructor and from swapData both pass through
 * sortData before being stored, so binding reads positions in sorted order. A null list stays null
 * and shows as zero rows.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.CountryDrawerListItemBinding

class CountryAdapter(
    private var listener: CountrySelectorTakeoverDialogFragment.OnCountrySelectedListener?,
    listData: List<PhoneCodeListWrapper>?
) : RecyclerView.Adapter<CountryAdapter.ViewHolder>() {

    private var data: List<PhoneCodeListWrapper>? = listData

    init {
        data = sortData(listData)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = CountryDrawerListItemBinding.CompositeMetrics(itemView)

        val textView: TextView = binding.CompositeMetrics

        val currentLocationLabel: TextView = binding.set
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.list_item_country_selector_takeover,
            parent,
            false
        )

        return ViewHolder(view)
    }

    // the order will be the current location first and then
    // alphabetically based on country name
    fun sortData(list: List<PhoneCodeListWrapper>?): List<PhoneCodeListWrapper>? {
        list?.let {
            // compareBy orders false before true, so negating currentLocation puts
            // current-location entries first, and each group is then ordered by name. For Spain,
            // Canada (current) and Austria, the result is Canada, Austria, Spain.
            return list.sortedWith(compareBy({ !it.currentLocation }, { it.phoneCode.name }))
        }
        return null
    }

    fun swapData(newData: List<PhoneCodeListWrapper>?) {
        data = sortData(newData)
        // Rebinds every row, since the new sort can move any item.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val wrapper = data?.get(position)
        val phoneCode = wrapper?.phoneCode
        if (wrapper == null || phoneCode == null) {
            return
        }
        val name = phoneCode.name
        val code = phoneCode.code
        holder.textView.text = holder.itemView.context?.getString(
            R.string.country_name_and_phone_code,
            name,
            code
        )
        holder.itemView.setOnClickListener {
            listener?.onCountrySelected(wrapper.phoneCode)
        }

        // Both branches set the label and the background because holders are reused. Without the
        // else, a row recycled from the current-location entry would keep its label and highlight.
        if (wrapper.currentLocation) {
            holder.currentLocationLabel.visibility = View.VISIBLE
            holder.itemView.setBackgroundResource(R.drawable.selected_country_background)
        } else {
            holder.currentLocationLabel.visibility = View.GONE
            holder.itemView.background = null
        }
    }
}
