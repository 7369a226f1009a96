// Stands for media3-ui's PlayerControlView, whose private parts the app's click listeners reach: the
// player, the settings window with its rows, the playback speed and track lists, the full-screen toggle.
// Works on media3's Player with media3-ui's own resources and hands its clicks to the listeners (kind 0)
// as media3-ui does.
package androidx.media3.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import listeners.ControlsLayoutManager;
import listeners.DismissClickListener;
import listeners.SaveClickListener;
import listeners.SheetClickListener;
import listeners.SpotlightClickListener;
import listeners.ToolSelectClickListener;
import listeners.TrackOptionClickListener;

/**
 * Unlike PlayerControlView, which inflates a full control layout with play, seek and progress
 * controls, this stub builds only a subtitle button, a settings button and two full-screen buttons
 * in code.
 */
public class PlayerControls extends FrameLayout {
    private static final float[] SPEEDS = {0.25f, 0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f};

    public Player player;
    public final PopupWindow settingsWindow;
    public final SettingsAdapter settingsAdapter;
    public final PlaybackSpeedAdapter playbackSpeedAdapter;
    public final AudioTrackSelectionAdapter audioTrackSelectionAdapter;
    public final TextTrackSelectionAdapter textTrackSelectionAdapter;
    public final ControlsLayoutManager layoutManager;
    private final RecyclerView settingsView;
    private final ImageButton fullScreenButton;
    private final ImageButton minimalFullScreenButton;
    private final TrackNameProvider trackNameProvider;
    private boolean isFullScreen;
    private PlayerControlView.OnFullScreenModeChangedListener onFullScreenModeChangedListener;
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onEvents(Player player, Player.Events events) {
            // Rebuilds the settings on every batch of player events, where PlayerControlView
            // checks which events the batch holds before updating each part.
            updateSettings();
        }
    };

    public PlayerControls(Context context) {
        super(context);
        View background = new View(context);
        background.setBackgroundResource(R.color.exo_black_opacity_60);
        addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout controls = new LinearLayout(context);
        View subtitleButton = button(controls, R.style.ExoStyledControls_Button_Bottom_CC);
        View settingsButton = button(controls, R.style.ExoStyledControls_Button_Bottom_Settings);
        fullScreenButton = button(controls, R.style.ExoStyledControls_Button_Bottom_FullScreen);
        LinearLayout minimalControls = new LinearLayout(context);
        minimalFullScreenButton = button(minimalControls, R.style.ExoStyledControls_Button_Bottom_FullScreen);
        addView(controls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        addView(minimalControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        layoutManager = new ControlsLayoutManager(background, controls, minimalControls);
        setOnClickListener(v -> layoutManager.toggle());

        trackNameProvider = new DefaultTrackNameProvider(getResources());
        settingsAdapter = new SettingsAdapter(this);
        playbackSpeedAdapter = new PlaybackSpeedAdapter(this);
        audioTrackSelectionAdapter = new AudioTrackSelectionAdapter(this);
        textTrackSelectionAdapter = new TextTrackSelectionAdapter(this);
        settingsView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.exo_styled_settings_list, null);
        settingsView.setLayoutManager(new LinearLayoutManager(context));
        settingsWindow = new PopupWindow(settingsView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        settingsButton.setOnClickListener(v -> displaySettingsWindow(settingsAdapter));
        subtitleButton.setOnClickListener(v -> displaySettingsWindow(textTrackSelectionAdapter));
        fullScreenButton.setOnClickListener(new DismissClickListener(this, 0));
        minimalFullScreenButton.setOnClickListener(new SpotlightClickListener(this, 0));
        updateSettings();
    }

    private static ImageButton button(ViewGroup parent, int style) {
        ImageButton button = new ImageButton(parent.getContext(), null, 0, style);
        parent.addView(button, new LinearLayout.LayoutParams(
                parent.getResources().getDimensionPixelSize(R.dimen.exo_small_icon_width),
                parent.getResources().getDimensionPixelSize(R.dimen.exo_small_icon_height)));
        return button;
    }

    /**
     * PlayerControlView checks that it is called on the main thread and that the player uses the
     * main looper, and returns early when the same player is set again; this stub does none of
     * this.
     */
    public void setPlayer(Player player) {
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
        }
        updateSettings();
    }

    public void setOnFullScreenModeChangedListener(PlayerControlView.OnFullScreenModeChangedListener listener) {
        onFullScreenModeChangedListener = listener;
    }

    // Full-screen button click: flips the state, updates both buttons and tells the listener.
    public static void onFullScreenButtonClicked(PlayerControls view, View button) {
        view.isFullScreen = !view.isFullScreen;
        for (ImageButton b : new ImageButton[] {view.fullScreenButton, view.minimalFullScreenButton}) {
            // Only the icon changes here; PlayerControlView also switches the button's content
            // description between entering and leaving full screen.
            b.setImageResource(view.isFullScreen ? R.drawable.exo_styled_controls_fullscreen_exit : R.drawable.exo_styled_controls_fullscreen_enter);
        }
        if (view.onFullScreenModeChangedListener != null) {
            view.onFullScreenModeChangedListener.onFullScreenModeChanged(view.isFullScreen);
        }
    }

    // Shows the settings window with the given list, sized to it, above the bottom end of this view.
    public void displaySettingsWindow(RecyclerView.Adapter<?> adapter) {
        settingsView.setAdapter(adapter);
        settingsView.measure(0, 0);
        // PlayerControlView keeps a margin from this view's edges when it sizes and places the
        // window; this stub uses none, so the window may fill the whole view.
        settingsWindow.setWidth(Math.min(settingsView.getMeasuredWidth(), getWidth()));
        settingsWindow.setHeight(Math.min(settingsView.getMeasuredHeight(), getHeight()));
        settingsWindow.dismiss();
        settingsWindow.showAsDropDown(this, getWidth() - settingsWindow.getWidth(), -settingsWindow.getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutManager.setMinimal(w < 3 * getResources().getDimensionPixelSize(R.dimen.exo_small_icon_width));
    }

    // Rebuilds the track lists and the sub texts of the settings rows from the player.
    void updateSettings() {
        List<TrackInformation> audio = new ArrayList<>();
        List<TrackInformation> text = new ArrayList<>();
        int speed = 3;
        if (player != null) {
            for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
                List<TrackInformation> list = group.getType() == C.TRACK_TYPE_AUDIO ? audio : group.getType() == C.TRACK_TYPE_TEXT ? text : null;
                for (int i = 0; list != null && i < group.length; i++) {
                    Format format = group.getTrackFormat(i);
                    if (group.isTrackSupported(i) && (format.selectionFlags & C.SELECTION_FLAG_FORCED) == 0) {
                        list.add(new TrackInformation(group, i, trackNameProvider.getTrackName(format)));
                    }
                }
            }
            float current = player.getPlaybackParameters().speed;
            for (int i = 0; i < SPEEDS.length; i++) {
                if (Math.abs(SPEEDS[i] - current) < Math.abs(SPEEDS[speed] - current)) {
                    speed = i;
                }
            }
        }
        audioTrackSelectionAdapter.init(audio);
        textTrackSelectionAdapter.init(text);
        playbackSpeedAdapter.selected = speed;
        settingsAdapter.subTexts[0] = playbackSpeedAdapter.texts[speed];
        settingsAdapter.subTexts[1] = getResources().getString(audio.isEmpty() ? R.string.exo_track_selection_none : R.string.exo_track_selection_auto);
        for (TrackInformation track : audio) {
            if (player.getTrackSelectionParameters().overrides.containsKey(track.trackGroup.getMediaTrackGroup()) && track.trackGroup.isTrackSelected(track.trackIndex)) {
                settingsAdapter.subTexts[1] = track.trackName;
            }
        }
    }

    /** The settings rows: playback speed and audio track, each with its current value as sub text. */
    public static final class SettingsAdapter extends RecyclerView.Adapter<SettingViewHolder> {
        private final PlayerControls view;
        public final String[] subTexts = new String[2];

        SettingsAdapter(PlayerControls view) {
            this.view = view;
        }

        @Override
        public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SettingViewHolder(view, LayoutInflater.from(parent.getContext()).inflate(R.layout.exo_styled_settings_list_item, parent, false));
        }

        /**
         * Rows get only their two texts here, while PlayerControlView's settings rows also show an
         * icon.
         */
        @Override
        public void onBindViewHolder(SettingViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.exo_main_text)).setText(position == 0 ? R.string.exo_controls_playback_speed : R.string.exo_track_selection_title_audio);
            ((TextView) holder.itemView.findViewById(R.id.exo_sub_text)).setText(subTexts[position]);
        }

        @Override
        public int getItemCount() {
            return subTexts.length;
        }
    }

    public static final class SettingViewHolder extends RecyclerView.ViewHolder {
        public final PlayerControls controls;

        SettingViewHolder(PlayerControls view, View itemView) {
            super(itemView);
            controls = view;
            itemView.setOnClickListener(new SheetClickListener(this, 0));
        }

        public int position() {
            return getBindingAdapterPosition();
        }
    }

    /** A list of choices in the settings window, each row a label with a check mark. */
    abstract static class Choices extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.exo_styled_sub_settings_list_item, parent, false)) {
            };
        }

        static void bind(RecyclerView.ViewHolder holder, CharSequence label, boolean checked, View.OnClickListener listener) {
            ((TextView) holder.itemView.findViewById(R.id.exo_text)).setText(label);
            holder.itemView.findViewById(R.id.exo_check).setVisibility(checked ? VISIBLE : INVISIBLE);
            holder.itemView.setOnClickListener(listener);
        }
    }

    public static final class PlaybackSpeedAdapter extends Choices {
        private final PlayerControls view;
        final String[] texts;
        int selected;

        PlaybackSpeedAdapter(PlayerControls view) {
            this.view = view;
            texts = view.getResources().getStringArray(R.array.exo_controls_playback_speeds);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bind(holder, texts[position], position == selected, v -> {
                if (view.player != null && position != selected) {
                    view.player.setPlaybackSpeed(SPEEDS[position]);
                }
                view.settingsWindow.dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return texts.length;
        }
    }

    /** A track list: row 0 is the type's own row ("None" / "Auto"), then one row per track. */
    public abstract static class TrackSelectionAdapter extends Choices {
        public final PlayerControls controls;
        final List<TrackInformation> tracks = new ArrayList<>();

        TrackSelectionAdapter(PlayerControls view) {
            controls = view;
        }

        void init(List<TrackInformation> list) {
            tracks.clear();
            tracks.addAll(list);
            notifyDataSetChanged();
        }

        abstract void bindFirstRow(RecyclerView.ViewHolder holder, Player player);

        public abstract void onTrackSelection(String subtext);

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Player player = controls.player;
            if (player == null) {
                return;
            }
            if (position == 0) {
                bindFirstRow(holder, player);
                return;
            }
            TrackInformation track = tracks.get(position - 1);
            TrackGroup group = track.trackGroup.getMediaTrackGroup();
            boolean selected = player.getTrackSelectionParameters().overrides.get(group) != null && track.trackGroup.isTrackSelected(track.trackIndex);
            bind(holder, track.trackName, selected, new TrackOptionClickListener(this, player, group, track));
        }

        @Override
        public int getItemCount() {
            return tracks.isEmpty() ? 0 : tracks.size() + 1;
        }
    }

    /** Text tracks; "None" is checked while no text track plays. */
    public static final class TextTrackSelectionAdapter extends TrackSelectionAdapter {
        TextTrackSelectionAdapter(PlayerControls view) {
            super(view);
        }

        @Override
        void bindFirstRow(RecyclerView.ViewHolder holder, Player player) {
            boolean off = true;
            for (TrackInformation track : tracks) {
                off &= !track.trackGroup.isTrackSelected(track.trackIndex);
            }
            bind(holder, controls.getResources().getString(R.string.exo_track_selection_none), off, new SaveClickListener(this, 0));
        }

        @Override
        public void onTrackSelection(String subtext) {
        }
    }

    /** Audio tracks; "Auto" is checked while no audio track is picked by hand. */
    public static final class AudioTrackSelectionAdapter extends TrackSelectionAdapter {
        AudioTrackSelectionAdapter(PlayerControls view) {
            super(view);
        }

        @Override
        void bindFirstRow(RecyclerView.ViewHolder holder, Player player) {
            boolean auto = true;
            for (TrackInformation track : tracks) {
                auto &= !player.getTrackSelectionParameters().overrides.containsKey(track.trackGroup.getMediaTrackGroup());
            }
            bind(holder, controls.getResources().getString(R.string.exo_track_selection_auto), auto, new ToolSelectClickListener(this, 0));
        }

        @Override
        public void onTrackSelection(String subtext) {
            controls.settingsAdapter.subTexts[1] = subtext;
        }
    }

    /** One track row: its group, its index in the group and its shown name. */
    public static final class TrackInformation {
        public final Tracks.Group trackGroup;
        public final int trackIndex;
        public final String trackName;

        TrackInformation(Tracks.Group trackGroup, int trackIndex, String trackName) {
            this.trackGroup = trackGroup;
            this.trackIndex = trackIndex;
            this.trackName = trackName;
        }
    }
}
