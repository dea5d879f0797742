/*
 * Adds swipe-left-to-delete to a layout row. Down records the start x. A leftward move past
 * swipeSlop starts a swipe, which slides the row left by at most 80 dp while fading in the delete
 * background. On release, a drag of more than 60 dp opens a confirmation dialog whose Delete
 * button runs LayoutDialogClickListener in mode 0. The start point and the swiping flag live in
 * holder objects because the fields are final and the values must carry over between touch events.
 */
package app.controls;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.dialog.DialogBuilder;
import app.refs.BooleanHolder;
import app.refs.FloatHolder;
import app.util.Checks;

import com.mivivo.app.MainActivity;

public final class LayoutSwipeTouchListener implements View.OnTouchListener {
    public final FloatHolder startX;
    public final BooleanHolder isSwiping;
    /**
     * Measured in pixels and compared directly with the raw x distance.
     */
    public final int swipeSlop;
    public final MainActivity activity;
    public final FrameLayout deleteBg;
    public final LayoutProfile layout;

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
        LayoutProfile layout = this.layout;
        Checks.checkParameter(layout, "$lp");

        boolean handled = false;
        switch (event.getAction()) {
            // Records the start point and clears any earlier swipe.
            case MotionEvent.ACTION_DOWN: {
                startX.value = event.getRawX();
                isSwiping.value = false;
                break;
            }
            // A swipe starts only after a leftward move past swipeSlop. Rightward
            // moves never start one.
            case MotionEvent.ACTION_MOVE: {
                float delta = event.getRawX() - startX.value;
                if (!isSwiping.value && delta < -swipeSlop) {
                    isSwiping.value = true;
                    // Stops the parent from intercepting the rest of the gesture once the swipe
                    // has started.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (isSwiping.value) {
                    float maxSwipe = -80 * activity.getResources().getDisplayMetrics().density;
                    // Clamps the offset to [maxSwipe, 0]. At density 2, maxSwipe is -160. A delta
                    // of -200 gives -160 and alpha 1, and a delta of -80 gives alpha 0.5.
                    float translation = Checks.coerceIn(delta, maxSwipe, 0.0f);
                    v.setTranslationX(translation);
                    float alpha = Math.abs(translation) / Math.abs(maxSwipe);
                    deleteBg.setAlpha(alpha);
                    // The event is consumed only while swiping. Otherwise false is returned, so
                    // taps and small moves reach the view's normal handling.
                    handled = true;
                    break;
                }
                break;
            }
            // Up and cancel both finish the swipe.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (isSwiping.value) {
                    float finalDelta = event.getRawX() - startX.value;
                    // Uses the unclamped distance. At density 2 the threshold is -120 px, so a
                    // drag to -300 still counts even though the row stopped at -160.
                    float threshold = -60 * activity.getResources().getDisplayMetrics().density;
                    if (finalDelta < threshold) {
                        // Refuses to delete the only layout. This keeps
                        // LayoutDialogClickListener's fallback to layouts.get(0) valid.
                        if (activity.layouts.size() <= 1) {
                            Toast.makeText(activity, "Cannot delete last layout", Toast.LENGTH_SHORT).show();
                        } else {
                            DialogBuilder builder = new DialogBuilder(activity);
                            builder.setTitle("Delete Layout?");
                            String message = "Are you sure you want to delete '" + layout.name + "'?";
                            builder.params.message = message;
                            builder.setPositiveButton("Delete", new LayoutDialogClickListener(activity, layout));
                            builder.setNegativeButton("Cancel", null);
                            builder.show();
                        }
                    }
                    // The row animates back over 200 ms whether or not the dialog opened. The
                    // layout is removed only if Delete is confirmed.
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

    public LayoutSwipeTouchListener(final FloatHolder startX, final BooleanHolder isSwiping, final int swipeSlop, final MainActivity activity, final FrameLayout deleteBg, final LayoutProfile layout) {
        this.startX = startX;
        this.isSwiping = isSwiping;
        this.swipeSlop = swipeSlop;
        this.activity = activity;
        this.deleteBg = deleteBg;
        this.layout = layout;
    }
}
