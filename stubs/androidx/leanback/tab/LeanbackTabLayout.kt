// Stand-in for androidx.leanback.tab.LeanbackTabLayout (androidx.leanback:leanback-tab, not served here):
// a material TabLayout for D-pad use. Each tab takes focus, and a tab that takes focus is selected (the real
// class turns the ViewPager page on focus; the app has no ViewPager and navigates on tab selection). Focus
// moving up or down into the bar lands on the selected tab.
package androidx.leanback.tab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.tabs.TabLayout

class LeanbackTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TabLayout(context, attrs) {

    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        super.addTab(tab, position, setSelected)
        tab.view.isFocusable = true
        tab.view.setOnFocusChangeListener { _, hasFocus -> if (hasFocus && !tab.isSelected) tab.select() }
    }

    override fun addFocusables(views: ArrayList<View>, direction: Int, focusableMode: Int) {
        val selected = getTabAt(selectedTabPosition)?.view
        if (!hasFocus() && (direction == FOCUS_UP || direction == FOCUS_DOWN) && selected != null) views.add(selected)
        else super.addFocusables(views, direction, focusableMode)
    }
}
