package PhotoLib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * An ImageView for collage cells and overlays: it can draw a border of a given width round its
 * picture (0 = none) and raise itself above its siblings.
 */
public class CollageView extends ImageView {

	private int border;
	private final Paint borderPaint = new Paint();

	public CollageView(Context context) {
		super(context);
	}

	public CollageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CollageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setBorder(int width) {
		border = width;
		invalidate();
	}

	/**
	 * Same as setBorder.
	 */
	public void setBorder_grid(int width) {
		setBorder(width);
	}

	/** Raises the given view above its siblings. */
	public void BringtoFront(CollageView view) {
		view.bringToFront();
		((View) view.getParent()).invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (border > 0) {
			// The paint is set up again from border on each draw.
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setColor(Color.WHITE);
			borderPaint.setStrokeWidth(border);
			// A stroke is centred on its rectangle, so the rectangle is inset by half the width.
			// With border 10 it runs from 5 to width - 5, and the stroke covers pixels 0 to 10.
			canvas.drawRect(border / 2f, border / 2f, getWidth() - border / 2f,
					getHeight() - border / 2f, borderPaint);
		}
	}
}
