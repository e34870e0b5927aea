/*
 * Builds each category row of the drawer as a plain TextView, reusing a recycled row and refilling
 * only its text and left icon.
 */
package Utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * The sticker categories of Add_Sticker's drawer: row i shows the icon imgid[i] beside text[i].
 */
public class Slider_Adapter extends ArrayAdapter<String> {

	private final Activity context;
	private final String[] text;
	private final Integer[] imgid;

	/**
	 * The layout resource is 0 because getView makes every row itself. The row count comes from
	 * text, so imgid needs at least as many entries.
	 */
	public Slider_Adapter(Activity context, String[] text, Integer[] imgid) {
		super(context, 0, text);
		this.context = context;
		this.text = text;
		this.imgid = imgid;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Recycled rows are always TextViews made here, so the cast holds, and their styling is
		// set only once.
		TextView row = (TextView) view;
		if (row == null) {
			row = new TextView(context);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(8, 8, 8, 8);
			row.setCompoundDrawablePadding(8);
			row.setTextColor(Color.WHITE);
		}
		row.setText(text[position]);
		row.setCompoundDrawablesWithIntrinsicBounds(imgid[position], 0, 0, 0);
		return row;
	}
}
