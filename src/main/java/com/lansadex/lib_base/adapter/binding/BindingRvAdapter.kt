/*
 * Holds rows in the public data list and lets a subclass fill each row through onBind with that
 * row's binding. setNewData and setEmptyView both refresh the whole list. The empty row has its
 * own view type and a plain holder, so onBindViewHolder returns early for it without reading data.
 * Row taps go through onItemClick, which subclasses may override, before the listener gets the
 * item.
 */
package com.lansadex.lib_base.adapter.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Subclasses name VB as the second type argument; each row's VB is made through VB's static
 * inflate(LayoutInflater, ViewGroup, boolean). While [data] is empty, the empty view (if set) is
 * the only row.
 */
abstract class BindingRvAdapter<T, VB : ViewBinding> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val data = mutableListOf<T>()
    /**
     * Layout resource for the empty row; 0 means none, so an empty list then shows no rows at all.
     */
    private var emptyLayout = 0
    private var onClick: ((T) -> Unit)? = null

    class BindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    abstract fun onBind(binding: VB, item: T, position: Int)

    fun setNewData(list: List<T>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun setEmptyView(layoutRes: Int) {
        emptyLayout = layoutRes
        notifyDataSetChanged()
    }

    fun setOnClickListener(listener: (T) -> Unit) {
        onClick = listener
    }

    protected open fun onItemClick(position: Int) {
        onClick?.invoke(data[position])
    }

    private fun showEmpty() = data.isEmpty() && emptyLayout != 0

    override fun getItemCount() = if (showEmpty()) 1 else data.size

    override fun getItemViewType(position: Int) = if (showEmpty()) EMPTY else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == EMPTY) {
            return object : RecyclerView.ViewHolder(inflater.inflate(emptyLayout, parent, false)) {}
        }
        // Needs the runtime class to extend this adapter directly with concrete type arguments;
        // the reflective lookup and inflate call repeat for every holder created.
        val clz = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<*>
        val inflate = clz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        return BindingHolder(inflate.invoke(null, inflater, parent, false) as ViewBinding)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is BindingHolder) return
        onBind(holder.binding as VB, data[position], position)
        holder.itemView.setOnClickListener { onItemClick(position) }
    }

    companion object {
        private const val EMPTY = 1
    }
}
