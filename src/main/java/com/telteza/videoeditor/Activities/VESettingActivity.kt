package com.telteza.videoeditor.Activities

import android.content.Context
import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import com.telteza.videoeditor.R

/**
 * Settings: the slideshow video quality, one choice over video_height_width, kept in
 * "slideshow_pref" / "pref_key_video_quality" (MyApplication and the slideshow read it).
 */
class VESettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ve_setting)
        val prefs = getSharedPreferences("slideshow_pref", Context.MODE_PRIVATE)
        val qualityGroup = findViewById<RadioGroup>(R.id.quality_group)
        // Index 2 is the default, as MyApplication.logVideoQuality reads it.
        val selected = prefs.getInt("pref_key_video_quality", 2)
        resources.getStringArray(R.array.video_height_width).forEachIndexed { index, quality ->
            val button = RadioButton(this)
            button.id = index + 1
            button.text = quality
            qualityGroup.addView(button)
            if (index == selected) {
                button.isChecked = true
            }
        }
        qualityGroup.setOnCheckedChangeListener { _, checkedId ->
            prefs.edit().putInt("pref_key_video_quality", checkedId - 1).apply()
        }
    }
}
