// Stands for media3-ui's PlayerControlView, whose private parts the first commit's listeners reach by
// shrunk names: u0 player, P0 settings window, N0 settings rows (h_2/g_2, e = sub texts), O0 speed list,
// T0 audio and j_2 text track lists (l_2, r = onTrackSelection; k_2 rows: a group, b index, c name),
// a(c_2, View) full-screen toggle, f(adapter) show the settings window. Works on media3's Player with
// media3-ui's own resources and hands its clicks to the listeners (kind 0) as media3-ui does.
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

public class c_2 extends FrameLayout {
    private static final float[] SPEEDS = {0.25f, 0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f};

    public Player u0;
    public final PopupWindow P0;
    public final h_2 N0;
    public final SpeedAdapter O0;
    public final b_2 T0;
    public final j_2 textAdapter;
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
            updateSettings();
        }
    };

    public c_2(Context context) {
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
        N0 = new h_2(this);
        O0 = new SpeedAdapter(this);
        T0 = new b_2(this);
        textAdapter = new j_2(this);
        settingsView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.exo_styled_settings_list, null);
        settingsView.setLayoutManager(new LinearLayoutManager(context));
        P0 = new PopupWindow(settingsView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        settingsButton.setOnClickListener(v -> f(N0));
        subtitleButton.setOnClickListener(v -> f(textAdapter));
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

    public void setPlayer(Player player) {
        if (u0 != null) {
            u0.removeListener(playerListener);
        }
        u0 = player;
        if (player != null) {
            player.addListener(playerListener);
        }
        updateSettings();
    }

    public void setOnFullScreenModeChangedListener(PlayerControlView.OnFullScreenModeChangedListener listener) {
        onFullScreenModeChangedListener = listener;
    }

    // Full-screen button click: flips the state, updates both buttons and tells the listener.
    public static void a(c_2 view, View button) {
        view.isFullScreen = !view.isFullScreen;
        for (ImageButton b : new ImageButton[] {view.fullScreenButton, view.minimalFullScreenButton}) {
            b.setImageResource(view.isFullScreen ? R.drawable.exo_styled_controls_fullscreen_exit : R.drawable.exo_styled_controls_fullscreen_enter);
        }
        if (view.onFullScreenModeChangedListener != null) {
            view.onFullScreenModeChangedListener.onFullScreenModeChanged(view.isFullScreen);
        }
    }

    // Shows the settings window with the given list, sized to it, above the bottom end of this view.
    public void f(RecyclerView.Adapter<?> adapter) {
        settingsView.setAdapter(adapter);
        settingsView.measure(0, 0);
        P0.setWidth(Math.min(settingsView.getMeasuredWidth(), getWidth()));
        P0.setHeight(Math.min(settingsView.getMeasuredHeight(), getHeight()));
        P0.dismiss();
        P0.showAsDropDown(this, getWidth() - P0.getWidth(), -P0.getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutManager.setMinimal(w < 3 * getResources().getDimensionPixelSize(R.dimen.exo_small_icon_width));
    }

    // Rebuilds the track lists and the sub texts of the settings rows from the player.
    void updateSettings() {
        List<k_2> audio = new ArrayList<>();
        List<k_2> text = new ArrayList<>();
        int speed = 3;
        if (u0 != null) {
            for (Tracks.Group group : u0.getCurrentTracks().getGroups()) {
                List<k_2> list = group.getType() == C.TRACK_TYPE_AUDIO ? audio : group.getType() == C.TRACK_TYPE_TEXT ? text : null;
                for (int i = 0; list != null && i < group.length; i++) {
                    Format format = group.getTrackFormat(i);
                    if (group.isTrackSupported(i) && (format.selectionFlags & C.SELECTION_FLAG_FORCED) == 0) {
                        list.add(new k_2(group, i, trackNameProvider.getTrackName(format)));
                    }
                }
            }
            float current = u0.getPlaybackParameters().speed;
            for (int i = 0; i < SPEEDS.length; i++) {
                if (Math.abs(SPEEDS[i] - current) < Math.abs(SPEEDS[speed] - current)) {
                    speed = i;
                }
            }
        }
        T0.init(audio);
        textAdapter.init(text);
        O0.selected = speed;
        N0.e[0] = O0.texts[speed];
        N0.e[1] = getResources().getString(audio.isEmpty() ? R.string.exo_track_selection_none : R.string.exo_track_selection_auto);
        for (k_2 track : audio) {
            if (u0.getTrackSelectionParameters().overrides.containsKey(track.a.getMediaTrackGroup()) && track.a.isTrackSelected(track.b)) {
                N0.e[1] = track.c;
            }
        }
    }

    /** The settings rows: playback speed and audio track, each with its current value as sub text. */
    public static final class h_2 extends RecyclerView.Adapter<g_2> {
        private final c_2 view;
        public final String[] e = new String[2];

        h_2(c_2 view) {
            this.view = view;
        }

        @Override
        public g_2 onCreateViewHolder(ViewGroup parent, int viewType) {
            return new g_2(view, LayoutInflater.from(parent.getContext()).inflate(R.layout.exo_styled_settings_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(g_2 holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.exo_main_text)).setText(position == 0 ? R.string.exo_controls_playback_speed : R.string.exo_track_selection_title_audio);
            ((TextView) holder.itemView.findViewById(R.id.exo_sub_text)).setText(e[position]);
        }

        @Override
        public int getItemCount() {
            return e.length;
        }
    }

    public static final class g_2 extends RecyclerView.ViewHolder {
        public final c_2 this$0;

        g_2(c_2 view, View itemView) {
            super(itemView);
            this$0 = view;
            itemView.setOnClickListener(new SheetClickListener(this, 0));
        }

        public int f() {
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

    public static final class SpeedAdapter extends Choices {
        private final c_2 view;
        final String[] texts;
        int selected;

        SpeedAdapter(c_2 view) {
            this.view = view;
            texts = view.getResources().getStringArray(R.array.exo_controls_playback_speeds);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bind(holder, texts[position], position == selected, v -> {
                if (view.u0 != null && position != selected) {
                    view.u0.setPlaybackSpeed(SPEEDS[position]);
                }
                view.P0.dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return texts.length;
        }
    }

    /** A track list: row 0 is the type's own row ("None" / "Auto"), then one row per track. */
    public abstract static class l_2 extends Choices {
        public final c_2 this$0;
        final List<k_2> tracks = new ArrayList<>();

        l_2(c_2 view) {
            this$0 = view;
        }

        void init(List<k_2> list) {
            tracks.clear();
            tracks.addAll(list);
            notifyDataSetChanged();
        }

        abstract void bindFirstRow(RecyclerView.ViewHolder holder, Player player);

        public abstract void r(String subtext);

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Player player = this$0.u0;
            if (player == null) {
                return;
            }
            if (position == 0) {
                bindFirstRow(holder, player);
                return;
            }
            k_2 track = tracks.get(position - 1);
            TrackGroup group = track.a.getMediaTrackGroup();
            boolean selected = player.getTrackSelectionParameters().overrides.get(group) != null && track.a.isTrackSelected(track.b);
            bind(holder, track.c, selected, new TrackOptionClickListener(this, player, group, track));
        }

        @Override
        public int getItemCount() {
            return tracks.isEmpty() ? 0 : tracks.size() + 1;
        }
    }

    /** Text tracks; "None" is checked while no text track plays. */
    public static final class j_2 extends l_2 {
        public final c_2 this$0$;

        j_2(c_2 view) {
            super(view);
            this$0$ = view;
        }

        @Override
        void bindFirstRow(RecyclerView.ViewHolder holder, Player player) {
            boolean off = true;
            for (k_2 track : tracks) {
                off &= !track.a.isTrackSelected(track.b);
            }
            bind(holder, this$0$.getResources().getString(R.string.exo_track_selection_none), off, new SaveClickListener(this, 0));
        }

        @Override
        public void r(String subtext) {
        }
    }

    /** Audio tracks; "Auto" is checked while no audio track is picked by hand. */
    public static final class b_2 extends l_2 {
        public final c_2 this$0$;

        b_2(c_2 view) {
            super(view);
            this$0$ = view;
        }

        @Override
        void bindFirstRow(RecyclerView.ViewHolder holder, Player player) {
            boolean auto = true;
            for (k_2 track : tracks) {
                auto &= !player.getTrackSelectionParameters().overrides.containsKey(track.a.getMediaTrackGroup());
            }
            bind(holder, this$0$.getResources().getString(R.string.exo_track_selection_auto), auto, new ToolSelectClickListener(this, 0));
        }

        @Override
        public void r(String subtext) {
            this$0$.N0.e[1] = subtext;
        }
    }

    /** One track row: its group, its index in the group and its shown name. */
    public static final class k_2 {
        public final Tracks.Group a;
        public final int b;
        public final String c;

        k_2(Tracks.Group a, int b, String c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }
    }
}
