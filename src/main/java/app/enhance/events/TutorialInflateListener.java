package app.enhance.events;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewStub;

import databinding.EnhanceTutorialBinding;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

/**
 * Binds the inflated tutorial and shows the first tutorial not yet seen: the faces slider, then the
 * models. Each is marked seen as it shows; a tap moves on, and with both seen the tutorial hides.
 */
public final class TutorialInflateListener implements ViewStub.OnInflateListener {

    public final EnhanceImageActivity activity;

    public TutorialInflateListener(EnhanceImageActivity enhanceImageActivity) {
        this.activity = enhanceImageActivity;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        EnhanceTutorialBinding tutorial = EnhanceTutorialBinding.bind(inflated);
        activity.tutorialBinding = tutorial;
        tutorial.root.setOnClickListener(view -> showNext(tutorial));
        showNext(tutorial);
    }

    static void showNext(EnhanceTutorialBinding tutorial) {
        SharedPreferences preferences = IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE);
        String key = null;
        int message = 0;
        if (!preferences.getBoolean("SHOWN_ENHANCE_SLIDER_TUTORIAL", false)) {
            key = "SHOWN_ENHANCE_SLIDER_TUTORIAL";
            message = R.string.enhance_tutorial_slider;
        } else if (!preferences.getBoolean("SHOWN_ENHANCE_MODELS_TUTORIAL", false)) {
            key = "SHOWN_ENHANCE_MODELS_TUTORIAL";
            message = R.string.enhance_tutorial_models;
        }
        if (key == null) {
            tutorial.root.setVisibility(View.GONE);
            return;
        }
        tutorial.message.setText(message);
        preferences.edit().putBoolean(key, true).apply();
    }
}
