/*
 * Home screen. It opens the tools sheet, the picker, the anime effect screen and settings, and
 * shows the add-photo tutorial while homeViewModel.showAddPhotoTutorial emits true. A tool chosen
 * in the sheet arrives in onToolSelected as an enum. It becomes a 1-based number for selectTool,
 * which either opens the picker with a FEATURE extra or goes to the effect screen.
 */
package ixvelio.app.remove.screen.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import extensions.launchOnLifecycle
import home.HomeViewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.BottomSheetToolsView
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.setting.SettingActivity
import listeners.DismissClickListener
import listeners.SaveClickListener
import listeners.SheetClickListener
import listeners.SpotlightClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeActivity : AppCompatActivity(), BottomSheetToolsView.Listener {

    val homeViewModel: HomeViewModel by viewModel()

    private lateinit var toolsSheet: BottomSheetToolsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        toolsSheet = findViewById(R.id.tools_sheet)
        toolsSheet.listener = this
        // The sheet reports the chosen tool back through this activity, set as its listener just
        // above.
        findViewById<View>(R.id.btn_tools).setOnClickListener { toolsSheet.show() }
        findViewById<View>(R.id.card_enhance).setOnClickListener(SpotlightClickListener(this, 4))
        findViewById<View>(R.id.card_restyle).setOnClickListener(DismissClickListener(this, 6))
        findViewById<View>(R.id.btn_add_photo).setOnClickListener {
            // No FEATURE: the picker falls back to its default, object removal.
            startActivity(Intent(this, ImagePickerActivity::class.java))
        }
        findViewById<View>(R.id.btn_settings).setOnClickListener {
            startActivity(Intent(this, SettingActivity::class.java))
        }
        findViewById<View>(R.id.btn_tutorial_close).setOnClickListener(SaveClickListener(this, 4))
        findViewById<View>(R.id.btn_tutorial_got_it).setOnClickListener(SheetClickListener(this, 5))
        launchOnLifecycle {
            // Every emission sets visibility, so a later true brings the tutorial back even after
            // hideAddPhotoTutorial.
            homeViewModel.showAddPhotoTutorial.collect {
                findViewById<View>(R.id.add_photo_tutorial).isVisible = it
            }
        }
    }

    fun hideAddPhotoTutorial() {
        // Hides the tutorial directly, without going through homeViewModel.
        findViewById<View>(R.id.add_photo_tutorial).visibility = View.GONE
    }

    override fun onToolSelected(tool: BottomSheetToolsView.Tool) {
        // Adding 1 matches selectTool's numbering. Ordinal 0 becomes 1, which maps back to
        // values()[0], the same tool.
        selectTool(tool.ordinal + 1)
    }

    /** Opens the flow of a tool, numbered from 1 in [BottomSheetToolsView.Tool] order. */
    fun selectTool(tool: Int) {
        // A number outside 1 to the count of tools throws ArrayIndexOutOfBoundsException.
        when (BottomSheetToolsView.Tool.values()[tool - 1]) {
            BottomSheetToolsView.Tool.REMOVE_OBJECT -> openPicker("REMOVAL")
            BottomSheetToolsView.Tool.ENHANCE -> openPicker("ENHANCE")
            BottomSheetToolsView.Tool.ANIME -> startActivity(Intent(this, EffectSelectionActivity::class.java))
            BottomSheetToolsView.Tool.RESTYLE -> openPicker("RESTYLE")
        }
    }

    private fun openPicker(feature: String) {
        // The chosen feature reaches the picker only as the FEATURE string extra.
        startActivity(Intent(this, ImagePickerActivity::class.java).putExtra("FEATURE", feature))
    }
}
