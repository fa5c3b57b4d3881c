/*
 * Data-binding observable holder for one Insets value, starting at Insets.EMPTY.
 */
package ui.insets

import androidx.databinding.BaseObservable

class InsetsHolder : BaseObservable() {
    @JvmField
    var insets: Insets = Insets.EMPTY
}
