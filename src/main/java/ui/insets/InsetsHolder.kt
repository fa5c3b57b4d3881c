package ui.insets

import androidx.databinding.a_2

class InsetsHolder : a_2() {
    @JvmField
    var insets: Insets = Insets.EMPTY
}
