package app.enhance.events;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import databinding.ActivityEnhanceBinding;

import dialog.InfoDialogFragment;

import fa.q0_2;

import fh.p_2;

import java.util.Objects;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.enhance.FacesController;

import ug.m_2;

import uistate.EnhanceUiState;

import util.ActivityUtils;

/**
 * Coroutine block that reacts to each emitted EnhanceUiState. Each state is matched by equality
 * against its singleton INSTANCE, and only the first matching branch runs.
 */
@zg.e_2(c = "ixvelio.app.remove.screen.enhance.EnhanceImageActivity$setupEvent$1", f = "EnhanceImageActivity.kt", l = {}, m = "invokeSuspend")
public final class SetupEventCollector extends zg.h_2 implements p_2 {

    public Object state;

    public final EnhanceImageActivity activity;

    public SetupEventCollector(EnhanceImageActivity activity, xg.d_2<? super SetupEventCollector> continuation) {
        super(2, (xg.d_2) continuation);
        this.activity = activity;
    }

    @Override
    public Object q(Object value, Object continuation) {
        EnhanceUiState enhanceUiState = (EnhanceUiState) value;
        xg.d_2 completion = (xg.d_2) continuation;
        SetupEventCollector setupEventCollector = new SetupEventCollector(this.activity, completion);
        setupEventCollector.state = enhanceUiState;
        m_2 unit = m_2.a;
        setupEventCollector.v(unit);
        return unit;
    }

    @Override
    public final xg.d_2<m_2> t(Object obj, xg.d_2<?> continuation) {
        // Binds obj as the state of a new instance, leaving this one untouched.
        SetupEventCollector setupEventCollector = new SetupEventCollector(this.activity, (xg.d_2) continuation);
        setupEventCollector.state = obj;
        return (xg.d_2<m_2>) (xg.d_2) setupEventCollector;
    }

    @Override
    public final Object v(Object obj) {
        bl.d_2.k(obj);
        EnhanceUiState state = (EnhanceUiState) this.state;
        if (q0_2.b(state, EnhanceUiState.Processing.INSTANCE)) {
            ActivityEnhanceBinding binding = activity.binding;
            q0_2.i(binding);
            View blockView = binding.blockView;
            q0_2.j(blockView, "binding.blockView");
            // 0 and 8 are View.VISIBLE and View.GONE. While processing, the block view is shown
            // and retry is hidden.
            blockView.setVisibility(0);
            ActivityEnhanceBinding binding2 = activity.binding;
            q0_2.i(binding2);
            View btnRetry = binding2.btnRetry;
            q0_2.j(btnRetry, "binding.btnRetry");
            btnRetry.setVisibility(8);
        } else if (q0_2.b(state, EnhanceUiState.Enhanced.INSTANCE)) {
            ActivityEnhanceBinding binding = activity.binding;
            q0_2.i(binding);
            View blockView2 = binding.blockView;
            q0_2.j(blockView2, "binding.blockView");
            blockView2.setVisibility(8);
            ActivityUtils.onEnhanceCompleted(activity);
            EnhanceImageActivity enhanceImageActivity = activity;
            Objects.requireNonNull(enhanceImageActivity);
            Context context = IxveLioApplication.instance;
            // A null application instance ends the handler here with an exception. It never
            // continues without a context.
            if (context == null) {
                q0_2.I("instance");
                throw null;
            }
            // The tutorial is skipped only once both tutorials have been shown.
            if (context.getSharedPreferences("snap_edit", 0).getBoolean("SHOWN_ENHANCE_SLIDER_TUTORIAL", false)) {
                Context context2 = IxveLioApplication.instance;
                if (context2 == null) {
                    q0_2.I("instance");
                    throw null;
                }
                if (context2.getSharedPreferences("snap_edit", 0).getBoolean("SHOWN_ENHANCE_MODELS_TUTORIAL", false)) {
                    return m_2.a;
                }
            }
            // The listener is set before inflating so that it is in place when inflation happens.
            ActivityEnhanceBinding binding2 = enhanceImageActivity.binding;
            q0_2.i(binding2);
            binding2.tutorialStub.setOnInflateListener(new TutorialInflateListener(enhanceImageActivity));
            // A stub can be inflated only once, so inflation happens only while tutorialBinding is
            // still null.
            if (enhanceImageActivity.tutorialBinding == null) {
                ActivityEnhanceBinding binding3 = enhanceImageActivity.binding;
                q0_2.i(binding3);
                binding3.tutorialStub.inflate();
            }
        } else if (q0_2.b(state, EnhanceUiState.Failed.INSTANCE)) {
            // Enhancement failure and save failure share the same error display.
            activity.showError();
        } else if (q0_2.b(state, EnhanceUiState.NetworkError.INSTANCE)) {
            activity.showNetworkError();
        } else if (q0_2.b(state, EnhanceUiState.Uploading.INSTANCE) || q0_2.b(state, EnhanceUiState.Downloading.INSTANCE)) {
            // No UI change for these states.
        } else if (q0_2.b(state, EnhanceUiState.Saving.INSTANCE)) {
            EnhanceImageActivity enhanceImageActivity2 = activity;
            String string = enhanceImageActivity2.getString(R.string.popup_loading_save_image);
            q0_2.j(string, "getString(R.string.popup_loading_save_image)");
            enhanceImageActivity2.showLoading(string);
        } else if (q0_2.b(state, EnhanceUiState.SaveFailed.INSTANCE)) {
            activity.showError();
        } else if (q0_2.b(state, EnhanceUiState.LoadingFinished.INSTANCE)) {
            activity.hideLoading();
        } else if (q0_2.b(state, EnhanceUiState.Saved.INSTANCE)) {
            // SAVED_IMAGE_COUNT and onImageSaved run only while alreadySaved is false. For
            // example, a stored count of 2 becomes 3.
            if (!activity.alreadySaved) {
                Context context = IxveLioApplication.instance;
                if (context == null) {
                    q0_2.I("instance");
                    throw null;
                }
                int i = context.getSharedPreferences("snap_edit", 0).getInt("SAVED_IMAGE_COUNT", 0) + 1;
                Context context2 = IxveLioApplication.instance;
                if (context2 == null) {
                    q0_2.I("instance");
                    throw null;
                }
                context2.getSharedPreferences("snap_edit", 0).edit().putInt("SAVED_IMAGE_COUNT", i).apply();
                activity.onImageSaved();
            }
            // Unlike SAVED_IMAGE_COUNT, this counter goes up on every Saved state, repeats
            // included. The read and the apply() write are separate steps.
            Context context = IxveLioApplication.instance;
            if (context == null) {
                q0_2.I("instance");
                throw null;
            }
            int i2 = context.getSharedPreferences("snap_edit", 0).getInt("SAVED_ENHANCE_IMAGE_COUNT", 0) + 1;
            Context context2 = IxveLioApplication.instance;
            if (context2 == null) {
                q0_2.I("instance");
                throw null;
            }
            context2.getSharedPreferences("snap_edit", 0).edit().putInt("SAVED_ENHANCE_IMAGE_COUNT", i2).apply();
            activity.hideLoading();
            EnhanceImageActivity enhanceImageActivity3 = activity;
            enhanceImageActivity3.openShareScreen(enhanceImageActivity3.getViewModel().resultUri, "", "");
        } else if (q0_2.b(state, EnhanceUiState.NoFacesDetected.INSTANCE)) {
            EnhanceImageActivity enhanceImageActivity4 = activity;
            // Every model label is greyed out, because no faces means the models have nothing to
            // act on.
            for (TextView textView : enhanceImageActivity4.modelTextViews) {
                Object initLock = d0.a_2.a;
                textView.setTextColor(d0.a_2.d_2.a(enhanceImageActivity4, R.color.ink400));
            }
            String string2 = activity.getString(R.string.popup_no_detected_faces_body);
            q0_2.j(string2, "getString(R.string.popup_no_detected_faces_body)");
            DismissOkCallback dismissOkCallback = new DismissOkCallback(activity);
            InfoDialogFragment infoDialogFragment = new InfoDialogFragment();
            infoDialogFragment.title = "";
            infoDialogFragment.message = string2;
            infoDialogFragment.title = "";
            infoDialogFragment.cancelCallback = null;
            infoDialogFragment.confirmCallback = dismissOkCallback;
            infoDialogFragment.j0(false);
            infoDialogFragment.dismissListener = null;
            // 17 is Gravity.CENTER, which is CENTER_VERTICAL 16 plus CENTER_HORIZONTAL 1.
            infoDialogFragment.messageGravity = 17;
            infoDialogFragment.image = null;
            infoDialogFragment.m0(activity.J(), null);
        } else if (q0_2.b(state, EnhanceUiState.FacesCleared.INSTANCE)) {
            FacesController facesController = activity.faceController;
            // faceController must be set by now. The controller is cleared before the view model's
            // faces are reset.
            if (facesController == null) {
                q0_2.I("faceController");
                throw null;
            }
            facesController.clear();
            activity.getViewModel().resetFaces();
        }
        return m_2.a;
    }
}
