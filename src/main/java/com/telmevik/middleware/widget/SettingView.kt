/*
 * Inflates a fixed row layout with a left icon, a right icon and a label into this FrameLayout,
 * then fills them from XML attributes. Each public property stores its value and pushes it into
 * the matching child view, so later assignments update the row at once.
 */
package com.telmevik.middleware.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ixvinia.vpn.R

class SettingView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    var leftIcon: ImageView? = null
    var rightIcon: ImageView? = null
    var labelView: TextView? = null

    /**
     * Setters skip the view update while the child reference is null.
     */
    var leftDrawable: Drawable? = null
        set(value) {
            field = value
            leftIcon?.setImageDrawable(value)
        }
    var rightDrawable: Drawable? = null
        set(value) {
            field = value
            rightIcon?.setImageDrawable(value)
        }

    var label: String? = null
        set(value) {
            field = value
            labelView?.setText(value)
        }

    var labelTextColor: Int = Color.WHITE
        set(value) {
            field = value
            labelView?.setTextColor(value)
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_setting_view, this, true).also {
            // Child views are looked up before the attributes are read, so the setters below
            // already have views to write to.
            leftIcon = findViewById(R.id.setting_icon_left)
            rightIcon = findViewById(R.id.setting_icon_right)
            labelView = findViewById(R.id.setting_label)

            context.obtainStyledAttributes(attrs, R.styleable.SettingView).also { typedArray ->
                leftDrawable = typedArray.getDrawable(R.styleable.SettingView_settingLeftIcon)
                rightDrawable = typedArray.getDrawable(R.styleable.SettingView_settingRightIcon)
                label = typedArray.getString(R.styleable.SettingView_settingLabel)
                // The label color falls back to white when the attribute is absent, matching the
                // property default.
                labelTextColor = typedArray.getColor(R.styleable.SettingView_settingLabelColor, Color.WHITE)
            }.recycle()
        }
    }
}
