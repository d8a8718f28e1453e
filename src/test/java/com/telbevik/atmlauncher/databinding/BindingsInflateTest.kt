/*
 * Finds every view binding class in this package by listing the .class files next to
 * ItemQrHolderBinding, and loads each by name. It calls each class's static
 * inflate(LayoutInflater, ViewGroup, boolean) through reflection with an AppTheme context. Each
 * root is then measured and laid out, so faults at both inflate and layout time fail the test.
 */
package com.telbevik.atmlauncher.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tv.atmosphere.atmospheretv.R

/** Every layout inflates through its binding class: a missing view or a view of another class fails bind(). */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val parent = FrameLayout(context)
        // The folder holding the compiled binding classes, found through one class known to be
        // there.
        val dir = File(javaClass.getResource("ItemQrHolderBinding.class")!!.toURI()).parentFile
        val bindings = dir.list()!!.filter { it.endsWith("Binding.class") }.map { Class.forName("${javaClass.`package`!!.name}.${it.removeSuffix(".class")}") }
        // A lower bound, so a wrong or empty folder cannot pass while checking nothing.
        assertTrue(bindings.size >= 32)
        for (cls in bindings) {
            val inflate = cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            // With attachToParent false, the parent only supplies layout params and the views are
            // not added to it.
            val root = (inflate.invoke(null, LayoutInflater.from(context), parent, false) as ViewBinding).root
            // laid out on the 960x540 screen, so layout-time faults (e.g. a Flow's references) show too
            root.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 960, 540)
        }
    }
}
