/*
 * Binds a two-level list of VPN locations, with country rows from VpnServer nodes and city rows
 * from VpnChildServer nodes, through one node provider per row type. getItemType picks the
 * provider by the node's class, and both providers share bindRow for the icon, title, optional
 * remark and check mark. The adapter holds the selected id and both providers read it at bind
 * time, so setSelectedServerId redraws every row.
 */
package adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvinia.vpn.R
import com.ixvinia.vpn.clash.business.data.entity.VpnChildServer
import com.ixvinia.vpn.clash.business.data.entity.VpnServer

/**
 * Locations as countries that expand into their cities. The selected id is a city id, or a
 * country id when the country has no cities.
 */
class VpnLocationAdapter(private var selectedServerId: Int) : BaseNodeAdapter() {

    init {
        addNodeProvider(CountryProvider())
        addNodeProvider(CityProvider())
    }

    /**
     * Every node that is not a VpnServer is bound as a city row.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int =
        if (data[position] is VpnServer) TYPE_COUNTRY else TYPE_CITY

    fun setSelectedServerId(id: Int) {
        selectedServerId = id
        notifyDataSetChanged()
    }

    fun updateItems(items: List<VpnServer>) {
        setList(items)
    }

    private fun bindRow(helper: BaseViewHolder, iconId: Int, logo: String?, name: String, remark: String?, selected: Boolean) {
        ImageBindingAdapter.loadImage(
            helper.getView(iconId), logo,
            AppCompatResources.getDrawable(context, R.drawable.ic_default_country)
        )
        helper.setText(R.id.tv_title, name)
        helper.setText(R.id.tv_subtitle, remark)
        // A null or blank remark hides the subtitle, so the row shows only its title.
        helper.setGone(R.id.tv_subtitle, remark.isNullOrBlank())
        // INVISIBLE keeps the check mark's space in the row even when it is not shown.
        helper.getView<ImageView>(R.id.iv_select).visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }

    inner class CountryProvider : BaseNodeProvider() {
        override val itemViewType = TYPE_COUNTRY
        override val layoutId = R.layout.item_vpn_country

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val server = item as VpnServer
            // A country is marked when its own id or any of its cities' ids matches. For example,
            // with selected id 7 and a city of id 7, both that city and its country show the mark.
            val selected = server.id == selectedServerId ||
                    server.children?.any { it.id == selectedServerId } == true
            bindRow(helper, R.id.iv_icon, server.logo, server.name, server.remark, selected)
            val arrow = helper.getView<ImageView>(R.id.iv_expanded)
            // The arrow shows only when the node has a child node list, and it is turned 180
            // degrees while the node is expanded.
            arrow.visibility = if (server.childNode != null) View.VISIBLE else View.GONE
            arrow.rotation = if (server.isExpanded) 180f else 0f
        }
    }

    inner class CityProvider : BaseNodeProvider() {
        override val itemViewType = TYPE_CITY
        override val layoutId = R.layout.item_vpn_city

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val city = item as VpnChildServer
            bindRow(helper, R.id.iv_country_icon, city.logo, city.name, city.remark, city.id == selectedServerId)
        }
    }

    companion object {
        const val TYPE_COUNTRY = 0
        const val TYPE_CITY = 1
    }
}
