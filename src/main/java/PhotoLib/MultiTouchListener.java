package PhotoLib;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Moves the view it is set on: one finger drags it (its translation), two fingers scale and
 * rotate it. A tap that does not move still clicks the view. Each instance keeps its own state.
 */
public class MultiTouchListener implements View.OnTouchListener {

	private float lastX, lastY, lastSpan, lastAngle;
	private float downX, downY;
	private boolean moved;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// The event's points are in the view's own frame; they are mapped into the parent's frame,
		// which does not move with the view.
		int count = Math.min(event.getPointerCount(), 2);
		float[] points = new float[count * 2];
		for (int i = 0; i < count; i++) {
			points[i * 2] = event.getX(i);
			points[i * 2 + 1] = event.getY(i);
		}
		view.getMatrix().mapPoints(points);
		float x = points[0], y = points[1], span = 0, angle = 0;
		if (count == 2) {
			x = (points[0] + points[2]) / 2;
			y = (points[1] + points[3]) / 2;
			span = (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
			// Degrees, the unit that setRotation takes.
			angle = (float) Math.toDegrees(Math.atan2(points[3] - points[1], points[2] - points[0]));
		}

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			moved = false;
			downX = x;
			downY = y;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			// The fingers change: start again from where they are now.
			moved = true;
			if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
				// The finger that stays is whichever of the first two was not lifted. If the
				// lifted pointer's index is 2 or more, pointer 0 is used.
				int left = event.getActionIndex() == 0 ? 1 : 0;
				points = new float[] { event.getX(left), event.getY(left) };
				view.getMatrix().mapPoints(points);
				x = points[0];
				y = points[1];
			}
			break;
		case MotionEvent.ACTION_MOVE:
			view.setTranslationX(view.getTranslationX() + x - lastX);
			view.setTranslationY(view.getTranslationY() + y - lastY);
			// lastSpan is 0 after a one-finger event or a lift. In that case the first two-finger
			// move only records the span and does not scale.
			if (count == 2 && lastSpan > 0) {
				// The ratio of spans scales both axes equally. The 0.1 floor keeps the view from
				// shrinking to nothing.
				float scale = Math.max(0.1f, view.getScaleX() * span / lastSpan);
				view.setScaleX(scale);
				view.setScaleY(scale);
				view.setRotation(view.getRotation() + angle - lastAngle);
			}
			// Moving past the touch slop makes the gesture a drag, so ACTION_UP will not click.
			if (Math.hypot(x - downX, y - downY) > ViewConfiguration.get(view.getContext())
					.getScaledTouchSlop()) {
				moved = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!moved) {
				view.performClick();
			}
			break;
		default:
			break;
		}
		lastX = x;
		lastY = y;
		// Zeroed after a lift so the next move does not compare against a span measured with
		// different fingers.
		lastSpan = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? 0 : span;
		lastAngle = angle;
		// Returning true keeps the rest of the gesture coming to this listener. Clicks therefore
		// arrive only through performClick.
		return true;
	}
}
