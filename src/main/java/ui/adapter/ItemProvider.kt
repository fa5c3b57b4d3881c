/*
 * Fixes the item type of providers to ProviderItem.
 */
package ui.adapter

import ui.entity.ProviderItem

abstract class ItemProvider : BaseItemProvider<ProviderItem>()
