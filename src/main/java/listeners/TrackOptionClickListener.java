package listeners;

import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;

/**
 * A listener is built per track option. It holds the group to override and the chosen option,
 * whose trackIndex becomes the single selected track.
 */
public final class TrackOptionClickListener implements View.OnClickListener {
    public final androidx.media3.ui.PlayerControls.TrackSelectionAdapter owner;
    public final Player player;
    public final TrackGroup overrides;
    public final androidx.media3.ui.PlayerControls.TrackInformation option;

    public TrackOptionClickListener(androidx.media3.ui.PlayerControls.TrackSelectionAdapter owner, Player player, TrackGroup overrides, androidx.media3.ui.PlayerControls.TrackInformation option) {
        this.owner = owner;
        this.player = player;
        this.overrides = overrides;
        this.option = option;
    }

    @Override
    public final void onClick(View view) {
        // Selects only this track for its type and makes sure the type is enabled.
        this.player.setTrackSelectionParameters(this.player.getTrackSelectionParameters().buildUpon().setOverrideForType(new TrackSelectionOverride(this.overrides, com.google.common.collect.ImmutableList.of(this.option.trackIndex))).setTrackTypeDisabled(this.option.trackGroup.getMediaTrackGroup().type, false).build());
        // The player parameters are updated before onTrackSelection runs and the popup is dismissed.
        this.owner.onTrackSelection(this.option.trackName);
        this.owner.controls.settingsWindow.dismiss();
    }
}
