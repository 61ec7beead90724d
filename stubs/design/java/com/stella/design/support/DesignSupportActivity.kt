/*
 * Stand-in for the design-support library (com.stella.design.support), which can't be had here:
 * an AppCompatActivity with the members the screens call, on the theme's action bar.
 */
package com.stella.design.support

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

open class DesignSupportActivity : AppCompatActivity() {

    fun setToolbarTitle(title: String) {
        supportActionBar?.title = title
    }

    fun addFragment(containerViewId: Int, fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(containerViewId, fragment).commit()
    }
}
