package listeners;

import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.ui.PlayerControls;

/**
 * A listener is built per track option. It holds the group to override and the chosen option,
 * whose trackIndex becomes the single selected track.
 */
public final class TrackOptionClickListener implements View.OnClickListener {
    public final PlayerControls.TrackSelectionAdapter owner;
    public final Player player;
    public final TrackGroup mediaTrackGroup;
    public final PlayerControls.TrackInformation option;

    public TrackOptionClickListener(PlayerControls.TrackSelectionAdapter owner, Player player, TrackGroup mediaTrackGroup, PlayerControls.TrackInformation option) {
        this.owner = owner;
        this.player = player;
        this.mediaTrackGroup = mediaTrackGroup;
        this.option = option;
    }

    @Override
    public final void onClick(View view) {
        // Selects only this track for its type and makes sure the type is enabled.
        this.player.setTrackSelectionParameters(this.player.getTrackSelectionParameters().buildUpon().setOverrideForType(new TrackSelectionOverride(this.mediaTrackGroup, com.google.common.collect.ImmutableList.of(this.option.trackIndex))).setTrackTypeDisabled(this.option.trackGroup.getMediaTrackGroup().type, false).build());
        // The player parameters are updated before onTrackSelection runs and the popup is dismissed.
        this.owner.onTrackSelection(this.option.trackName);
        this.owner.controls.settingsWindow.dismiss();
    }
}
