/*
 * Shows the restyle layout and hands its back button's click to a SpotlightClickListener built
 * with this activity and 5; nothing else is wired here.
 */
package ixvelio.app.remove.screen.restyle

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import ixvelio.app.remove.R
import listeners.SpotlightClickListener

class RestyleActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_restyle)
        findViewById<View>(R.id.btn_restyle_back).setOnClickListener(SpotlightClickListener(this, 5))
    }
}
