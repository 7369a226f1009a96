/*
 * Shows the settings layout and wires two views, the back button and the share row, to click
 * listener classes built with this activity and an int argument.
 */
package ixvelio.app.remove.screen.setting

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import ixvelio.app.remove.R
import listeners.SheetClickListener
import listeners.ToolSelectClickListener

class SettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        // BottomSheetToolsView and EnhanceImageActivity construct these same listener classes with
        // other int arguments.
        findViewById<View>(R.id.btn_setting_back).setOnClickListener(ToolSelectClickListener(this, 5))
        findViewById<View>(R.id.row_share).setOnClickListener(SheetClickListener(this, 6))
    }
}
