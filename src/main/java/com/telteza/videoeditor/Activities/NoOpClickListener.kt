/*
 * Supplies a click listener that ignores every click it receives.
 */
package com.telteza.videoeditor.Activities

import android.view.View

class NoOpClickListener :View.OnClickListener{
    override fun onClick(view: View?) {

    }
}
