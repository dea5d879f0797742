/*
 * Adds swipe-left-to-delete to a profile row, using the same gesture as the layout rows: slop to
 * start, an 80 dp cap, a delete background that fades with the offset, and a 60 dp release
 * threshold. A release past the threshold opens a confirmation whose Delete runs
 * ProfileOnClickListener in mode 2. Unlike the layout version, it does not block deleting the last
 * profile. The start x and the swiping flag are kept in holders so they carry over between touch
 * events.
 */
package app.controls;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.dialog.DialogBuilder;
import app.refs.BooleanHolder;
import app.refs.FloatHolder;
import app.util.Checks;

import com.mivivo.app.MainActivity;

public final class ProfileSwipeTouchListener implements View.OnTouchListener {
    public final FloatHolder startX;
    public final BooleanHolder isSwiping;
    public final int swipeSlop;
    public final MainActivity activity;
    public final FrameLayout deleteBg;
    /**
     * profileId and name are checked for null only when a swipe passes the delete threshold.
     */
    public final String profileId;
    public final String name;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        FloatHolder startX = this.startX;
        Checks.checkParameter(startX, "$startX");
        BooleanHolder isSwiping = this.isSwiping;
        Checks.checkParameter(isSwiping, "$isSwiping");
        MainActivity activity = this.activity;
        Checks.checkParameter(activity, "this$0");
        FrameLayout deleteBg = this.deleteBg;
        Checks.checkParameter(deleteBg, "$deleteBg");

        boolean handled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Records the start point and clears any earlier swipe.
                startX.value = event.getRawX();
                isSwiping.value = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float delta = event.getRawX() - startX.value;
                // Only a leftward move past swipeSlop starts a swipe.
                if (!isSwiping.value && delta < -swipeSlop) {
                    isSwiping.value = true;
                    // Keeps the parent from taking over the gesture once the swipe has started.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (isSwiping.value) {
                    float maxSwipe = -80 * activity.getResources().getDisplayMetrics().density;
                    // Clamps the offset to [maxSwipe, 0]. At density 3, maxSwipe is -240, and a
                    // delta of -120 moves the row 120 px and sets alpha 0.5.
                    float translation = Checks.coerceIn(delta, maxSwipe, 0.0f);
                    v.setTranslationX(translation);
                    float alpha = Math.abs(translation) / Math.abs(maxSwipe);
                    deleteBg.setAlpha(alpha);
                    // Returns true only while swiping, so taps on the row are not consumed.
                    handled = true;
                    break;
                }
                break;
            }
            // Up and cancel both end the swipe.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (isSwiping.value) {
                    float finalDelta = event.getRawX() - startX.value;
                    float threshold = -60 * activity.getResources().getDisplayMetrics().density;
                    // The threshold is compared with the unclamped distance. At density 3 it is
                    // -180 px. If the only profile is deleted, ProfileOnClickListener makes
                    // "profile_init" active.
                    if (finalDelta < threshold) {
                        String id = this.profileId;
                        Checks.checkNotNull(id);
                        String name = this.name;
                        Checks.checkNotNull(name);
                        DialogBuilder builder = new DialogBuilder(activity);
                        builder.setTitle("Delete Profile?");
                        String message = "Are you sure you want to delete '" + name + "'?";
                        builder.params.message = message;
                        builder.setPositiveButton("Delete", new ProfileOnClickListener(activity, id));
                        builder.setNegativeButton("Cancel", null);
                        builder.show();
                    }
                    // The row always animates back over 200 ms; the profile is deleted only if
                    // Delete is confirmed.
                    v.animate().translationX(0.0f).setDuration(200L).start();
                    deleteBg.animate().alpha(0.0f).setDuration(200L).start();
                    handled = true;
                    break;
                }
                break;
            }
            default: {
                break;
            }
        }
        return handled;
    }

    public ProfileSwipeTouchListener(final FloatHolder startX, final BooleanHolder isSwiping, final int swipeSlop, final MainActivity activity, final FrameLayout deleteBg, final String profileId, final String name) {
        this.startX = startX;
        this.isSwiping = isSwiping;
        this.swipeSlop = swipeSlop;
        this.activity = activity;
        this.deleteBg = deleteBg;
        this.profileId = profileId;
        this.name = name;
    }
}
