/*
 * Lets the user pick up to ten stickers from nine categories and, on apply, closes with RESULT_OK
 * so the caller can read the picks from the shared Global.list_images. onCreate sets the layout
 * and then calls init, which looks up the views and loads the first category into stickers. It
 * then binds the category list and the multi-choice grid and wires the buttons. A category tap
 * refills stickers and sets a fresh AppsAdapter, which reads stickers by position. A grid tap
 * checks the ten-item limit against Global.list_images before adding or removing the tapped
 * drawable and updating the count label.
 */
package com.telsavik.excelphotoscape1;

import GlobalBitmap.Global;

import Utils.Slider_Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.SlidingDrawer.OnDrawerCloseListener;
import android.widget.SlidingDrawer.OnDrawerOpenListener;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Handles clicks for the back and apply buttons through onClick; every other view here uses its
 * own anonymous listener.
 */
@SuppressLint("ShowToast")
public class Add_Sticker extends Activity implements OnClickListener {

	/**
	 * Header buttons; iv_menu is looked up in init but gets no listener in this class.
	 */
	ImageView iv_back, iv_apply_img, iv_menu;
	public static String FROM_ADD_STICKER = "0";
	/**
	 * Public and static, so it can be reached from outside this activity; it is assigned in init
	 * and rewritten only after a grid tap that stays within the limit.
	 */
	public static TextView tv_total_img;
	/**
	 * Drawer that holds the category list; it is closed after each category pick.
	 */
	SlidingDrawer mDrawer;
	GridView grid_sticker;

	/**
	 * Drawables of the category now shown; AppsAdapter and the grid click handler both index it by
	 * grid position, so its order is the grid order.
	 */
	private ArrayList<Drawable> stickers = new ArrayList<Drawable>();
	/**
	 * Holds the count a grid tap would leave behind; it is only set and read inside the grid click
	 * handler.
	 */
	int selectCount;
	/**
	 * Action of the launching intent; init closes the screen when it is null, and the apply button
	 * compares it with "ACTION_STICKER".
	 */
	String action;

	/**
	 * Category list inside the drawer; a row's position picks the switch case in its click
	 * listener.
	 */
	ListView my_sticker_list;
	/**
	 * Nine row labels; index 0 to 8 here lines up with imgid and with switch cases 0 to 8 below.
	 */
	String[] text = new String[] { "Love", "Party", "Easter", "Funny",
			"Yuppie", "Birthday", "Valentine", "Christmas", "Text Label" };

	/**
	 * Row icons in the same order as text; both arrays are handed to Slider_Adapter together, so
	 * they must stay the same length and order.
	 */
	Integer[] imgid = { R.drawable.love, R.drawable.party, R.drawable.easter,
			R.drawable.funny, R.drawable.yuppie, R.drawable.birthday,
			R.drawable.valentine, R.drawable.christmas, R.drawable.text_label,

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; asking for a window feature after content is set throws
		// an AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.add_sticker_activity);

		// Image button that opens a web address through ACTION_VIEW; the system picks the app that
		// handles it.
		ImageView qtraceView = (ImageView) findViewById(R.id.iv_qtrace);
		qtraceView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://www.youtube.com/watch?v=JHGUm05cqiY")));

			}
		});

		// Runs after setContentView because every findViewById call in init needs the inflated
		// layout.
		init();

	}

	@SuppressLint("NewApi")
	private void init() {

		// finish only schedules the close and does not return, so the setup below still runs when
		// action is null.
		action = getIntent().getAction();

		if (action == null) {
			finish();
		}
		// Each id must exist in add_sticker_activity, since the listeners below are set on these
		// views without a null check.
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_apply_img = (ImageView) findViewById(R.id.iv_apply_img);
		tv_total_img = (TextView) findViewById(R.id.tv_total_img);
		grid_sticker = (GridView) findViewById(R.id.grid_sticker);
		mDrawer = (SlidingDrawer) findViewById(R.id.sticker_drawer);
		iv_menu = (ImageView) findViewById(R.id.iv_menu);
		my_sticker_list = (ListView) findViewById(R.id.my_sticker_list);

		// The open and close callbacks do nothing; the drawer handles its own sliding.
		mDrawer.setOnDrawerOpenListener(new OnDrawerOpenListener() {
			@Override
			public void onDrawerOpened() {
			}
		});
		mDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener() {
			@Override
			public void onDrawerClosed() {
			}
		});

		// Rows come from text and imgid, so row positions 0 to 8 match the switch cases in the
		// list listener.
		Slider_Adapter adapter = new Slider_Adapter(this, text, imgid);

		my_sticker_list.setAdapter(adapter);
		// Preloads the same 18 drawables as case 0, so the grid opens on the first category
		// without a tap.
		stickers.add(getResources().getDrawable(R.drawable.love_01));
		stickers.add(getResources().getDrawable(R.drawable.love_02));
		stickers.add(getResources().getDrawable(R.drawable.love_03));
		stickers.add(getResources().getDrawable(R.drawable.love_04));
		stickers.add(getResources().getDrawable(R.drawable.love_05));
		stickers.add(getResources().getDrawable(R.drawable.love_06));
		stickers.add(getResources().getDrawable(R.drawable.love_07));
		stickers.add(getResources().getDrawable(R.drawable.love_08));
		stickers.add(getResources().getDrawable(R.drawable.love_09));
		stickers.add(getResources().getDrawable(R.drawable.love_10));
		stickers.add(getResources().getDrawable(R.drawable.love_11));
		stickers.add(getResources().getDrawable(R.drawable.love_12));
		stickers.add(getResources().getDrawable(R.drawable.love_13));
		stickers.add(getResources().getDrawable(R.drawable.love_14));
		stickers.add(getResources().getDrawable(R.drawable.love_15));
		stickers.add(getResources().getDrawable(R.drawable.love_16));
		stickers.add(getResources().getDrawable(R.drawable.love_17));
		stickers.add(getResources().getDrawable(R.drawable.love_18));

		// Multiple choice lets the grid keep a check per cell and pass it to each CheckableLayout
		// through setChecked.
		grid_sticker.setAdapter(new AppsAdapter());
		grid_sticker.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);

		// Each case empties stickers, refills it with one category, sets a fresh adapter and
		// closes the drawer; for example, tapping row 1 leaves 20 party drawables and a 20-cell
		// grid.
		my_sticker_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {

				// Positions outside 0 to 8 fall to default and leave the grid unchanged.
				switch (pos) {
				case 0:
					// Clearing first keeps categories from piling up in one grid.
					stickers.clear();
					stickers.add(getResources().getDrawable(R.drawable.love_01));
					stickers.add(getResources().getDrawable(R.drawable.love_02));
					stickers.add(getResources().getDrawable(R.drawable.love_03));
					stickers.add(getResources().getDrawable(R.drawable.love_04));
					stickers.add(getResources().getDrawable(R.drawable.love_05));
					stickers.add(getResources().getDrawable(R.drawable.love_06));
					stickers.add(getResources().getDrawable(R.drawable.love_07));
					stickers.add(getResources().getDrawable(R.drawable.love_08));
					stickers.add(getResources().getDrawable(R.drawable.love_09));
					stickers.add(getResources().getDrawable(R.drawable.love_10));
					stickers.add(getResources().getDrawable(R.drawable.love_11));
					stickers.add(getResources().getDrawable(R.drawable.love_12));
					stickers.add(getResources().getDrawable(R.drawable.love_13));
					stickers.add(getResources().getDrawable(R.drawable.love_14));
					stickers.add(getResources().getDrawable(R.drawable.love_15));
					stickers.add(getResources().getDrawable(R.drawable.love_16));
					stickers.add(getResources().getDrawable(R.drawable.love_17));
					stickers.add(getResources().getDrawable(R.drawable.love_18));

					// Setting a new adapter clears the grid's checked positions; Global.list_images
					// keeps what was picked earlier.
					grid_sticker.setAdapter(new AppsAdapter());
					grid_sticker.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
					// Closing the drawer comes after the new adapter is set, so the refreshed grid
					// is in place when the drawer closes.
					mDrawer.close();
					break;

				// Second row: 20 drawables.
				case 1:
					stickers.clear();
					stickers.add(getResources().getDrawable(R.drawable.party_01));
					stickers.add(getResources().getDrawable(R.drawable.party_02));
					stickers.add(getResources().getDrawable(R.drawable.party_03));
					stickers.add(getResources().getDrawable(R.drawable.party_04));
					stickers.add(getResources().getDrawable(R.drawable.party_05));
					stickers.add(getResources().getDrawable(R.drawable.party_06));
					stickers.add(getResources().getDrawable(R.drawable.party_07));
					stickers.add(getResources().getDrawable(R.drawable.party_08));
					stickers.add(getResources().getDrawable(R.drawable.party_09));
					stickers.add(getResources().getDrawable(R.drawable.party_10));
					stickers.add(getResources().getDrawable(R.drawable.party_11));
					stickers.add(getResources().getDrawable(R.drawable.party_12));
					stickers.add(getResources().getDrawable(R.drawable.party_13));
					stickers.add(getResources().getDrawable(R.drawable.party_14));
					stickers.add(getResources().getDrawable(R.drawable.party_15));
					stickers.add(getResources().getDrawable(R.drawable.party_16));
					stickers.add(getResources().getDrawable(R.drawable.party_17));
					stickers.add(getResources().getDrawable(R.drawable.party_18));
					stickers.add(getResources().getDrawable(R.drawable.party_19));
					stickers.add(getResources().getDrawable(R.drawable.party_20));

					grid_sticker.setAdapter(new AppsAdapter());
					grid_sticker.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
					mDrawer.close();
					break;

				// Third row: 20 drawables.
				case 2:
					stickers.clear();
					stickers.add(getResources().getDrawable(R.drawable.easter_01));
					stickers.add(getResources().getDrawable(R.drawable.easter_02));
					stickers.add(getResources().getDrawable(R.drawable.easter_03));
					stickers.add(getResources().getDrawable(R.drawable.easter_04));
					stickers.add(getResources().getDrawable(R.drawable.easter_05));
					stickers.add(getResources().getDrawable(R.drawable.easter_06));
					stickers.add(getResources().getDrawable(R.drawable.easter_07));
					stickers.add(getResources().getDrawable(R.drawable.easter_08));
					stickers.add(getResources().getDrawable(R.drawable.easter_09));
					stickers.add(getResources().getDrawable(R.drawable.easter_10));
					stickers.add(getResources().getDrawable(R.drawable.easter_11));
					stickers.add(getResources().getDrawable(R.drawable.easter_12));
					stickers.add(getResources().getDrawable(R.drawable.easter_13));
					stickers.add(getResources().getDrawable(R.drawable.easter_14));
					stickers.add(getResources().getDrawable(R.drawable.easter_15));
					stickers.add(getResources().getDrawable(R.drawable.easter_16));
					stickers.add(getResources().getDrawable(R.drawable.easter_17));
					stickers.add(getResources().getDrawable(R.drawable.easter_18));
					stickers.add(getResources().getDrawable(R.drawable.easter_19));
					stickers.add(getResources().getDrawable(R.drawable.easter_20));

					grid_sticker.setAdapter(new AppsAdapter());
					grid_sticker.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
					mDrawer.close();
					break;

				// Fourth row: 20 drawables.
				case 3:
					stickers.clear();
					stickers.add(getResources().getDrawable(R.drawable.funny_01));
					stickers.add(getResources().getDrawable(R.drawable.funny_02));
					stickers.add(getResources().getDrawable(R.drawable.funny_03));
					stickers.add(getResources().getDrawable(R.drawable.funny_04));
					stickers.add(getResources().getDrawable(R.drawable.funny_05));
					stickers.add(getResources().getDrawable(R.drawable.funny_06));
					stickers.add(getResources().getDrawable(R.drawable.funny_07));
					stickers.add(getResources().getDrawable(R.drawable.funny_08));
					stickers.add(getResources().getDrawable(R.drawable.funny_09));
					stickers.add(getResources().getDrawable(R.drawable.funny_10));
					stickers.add(getResources().getDrawable(R.drawable.funny_11));
					stickers.add(getResources().getDrawable(R.drawable.funny_12));
					stickers.add(getResources().getDrawable(R.drawable.funny_13));
					stickers.add(getResources().getDrawable(R.drawable.funny_14));
					stickers.add(getResources().getDrawable(R.drawable.funny_15));
					stickers.add(getResources().getDrawable(R.drawable.funny_16));
					stickers.add(getResources().getDrawable(R.drawable.funny_17));
					stickers.add(getResources().getDrawable(R.drawable.funny_18));
					stickers.add(getResources().getDrawable(R.drawable.funny_19));
					stickers.add(getResources().getDrawable(R.drawable.funny_20));

					grid_sticker.setAdapter(new AppsAdapter());
					grid_sticker.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
					mDrawer.close();
					break;

				// Fifth row: 17 drawables, the smallest set, so positions run 0 to 16.
				case 4:
					stickers.clear();
					stickers.add(getResources().getDrawable(R.drawable.yuppie_01));
					stickers.add(getResources().getDrawable(R.drawable.yuppie_02));
					stickers.add(getResources().getDrawable(R.drawable.yuppie_03));
					stickers.add(getResources().getDrawable(R.drawable.yuppie_04));
					stickers.add(getResources().getDrawable(R.drawable.yuppie_05));
					stickers.add(getResources().getDrawable(R.drawable.yuppie_06));
					stickers.add(getResources().getDrawable(R.drawable.yuppie_07));
					stickers.add(getResources().getDrawable(R.drawable.yuppie_08));
					stickers.add(getResources().getDrawable(R.drawable.yuppie_09));
					stickers.add(getResources().getDrawable(R.drawable.yuppie_10));
					stickers.add(getResources().getDrawable(R.drawable.yuppie_11));
					stickers.add(getResources().getDrawable(R.drawable.yuppie_12));
					stickers.add(getResources().getDrawable(R.drawable.yuppie_13));
					stickers.add(getResources().getDrawable(R.drawable.yuppie_14));
					stickers.add(getResources().getDrawable(R.drawable.yuppie_15));
					stickers.add(getResources().getDrawable(R.drawable.yuppie_16));
					stickers.add(getResources().getDrawable(R.drawable.yuppie_17));

					grid_sticker.setAdapter(new AppsAdapter());
					grid_sticker.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
					mDrawer.close();
					break;

				// Sixth row: 23 drawables, the largest set.
				case 5:
					stickers.clear();
					stickers.add(getResources().getDrawable(R.drawable.birthday_01));
					stickers.add(getResources().getDrawable(R.drawable.birthday_02));
					stickers.add(getResources().getDrawable(R.drawable.birthday_03));
					stickers.add(getResources().getDrawable(R.drawable.birthday_04));
					stickers.add(getResources().getDrawable(R.drawable.birthday_05));
					stickers.add(getResources().getDrawable(R.drawable.birthday_06));
					stickers.add(getResources().getDrawable(R.drawable.birthday_07));
					stickers.add(getResources().getDrawable(R.drawable.birthday_08));
					stickers.add(getResources().getDrawable(R.drawable.birthday_09));
					stickers.add(getResources().getDrawable(R.drawable.birthday_10));
					stickers.add(getResources().getDrawable(R.drawable.birthday_11));
					stickers.add(getResources().getDrawable(R.drawable.birthday_12));
					stickers.add(getResources().getDrawable(R.drawable.birthday_13));
					stickers.add(getResources().getDrawable(R.drawable.birthday_14));
					stickers.add(getResources().getDrawable(R.drawable.birthday_15));
					stickers.add(getResources().getDrawable(R.drawable.birthday_16));
					stickers.add(getResources().getDrawable(R.drawable.birthday_17));
					stickers.add(getResources().getDrawable(R.drawable.birthday_18));
					stickers.add(getResources().getDrawable(R.drawable.birthday_19));
					stickers.add(getResources().getDrawable(R.drawable.birthday_20));
					stickers.add(getResources().getDrawable(R.drawable.birthday_21));
					stickers.add(getResources().getDrawable(R.drawable.birthday_22));
					stickers.add(getResources().getDrawable(R.drawable.birthday_23));

					grid_sticker.setAdapter(new AppsAdapter());
					grid_sticker.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
					mDrawer.close();
					break;

				// Seventh row: 19 drawables.
				case 6:
					stickers.clear();
					stickers.add(getResources()
							.getDrawable(R.drawable.valentine_01));
					stickers.add(getResources()
							.getDrawable(R.drawable.valentine_02));
					stickers.add(getResources()
							.getDrawable(R.drawable.valentine_03));
					stickers.add(getResources()
							.getDrawable(R.drawable.valentine_04));
					stickers.add(getResources()
							.getDrawable(R.drawable.valentine_05));
					stickers.add(getResources()
							.getDrawable(R.drawable.valentine_06));
					stickers.add(getResources()
							.getDrawable(R.drawable.valentine_07));
					stickers.add(getResources()
							.getDrawable(R.drawable.valentine_08));
					stickers.add(getResources()
							.getDrawable(R.drawable.valentine_09));
					stickers.add(getResources()
							.getDrawable(R.drawable.valentine_10));
					stickers.add(getResources()
							.getDrawable(R.drawable.valentine_11));
					stickers.add(getResources()
							.getDrawable(R.drawable.valentine_12));
					stickers.add(getResources()
							.getDrawable(R.drawable.valentine_13));
					stickers.add(getResources()
							.getDrawable(R.drawable.valentine_14));
					stickers.add(getResources()
							.getDrawable(R.drawable.valentine_15));
					stickers.add(getResources()
							.getDrawable(R.drawable.valentine_16));
					stickers.add(getResources()
							.getDrawable(R.drawable.valentine_17));
					stickers.add(getResources()
							.getDrawable(R.drawable.valentine_18));
					stickers.add(getResources()
							.getDrawable(R.drawable.valentine_19));

					grid_sticker.setAdapter(new AppsAdapter());
					grid_sticker.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
					mDrawer.close();
					break;

				// Eighth row: 18 drawables.
				case 7:
					stickers.clear();
					stickers.add(getResources()
							.getDrawable(R.drawable.christmas_01));
					stickers.add(getResources()
							.getDrawable(R.drawable.christmas_02));
					stickers.add(getResources()
							.getDrawable(R.drawable.christmas_03));
					stickers.add(getResources()
							.getDrawable(R.drawable.christmas_04));
					stickers.add(getResources()
							.getDrawable(R.drawable.christmas_05));
					stickers.add(getResources()
							.getDrawable(R.drawable.christmas_06));
					stickers.add(getResources()
							.getDrawable(R.drawable.christmas_07));
					stickers.add(getResources()
							.getDrawable(R.drawable.christmas_08));
					stickers.add(getResources()
							.getDrawable(R.drawable.christmas_09));
					stickers.add(getResources()
							.getDrawable(R.drawable.christmas_10));
					stickers.add(getResources()
							.getDrawable(R.drawable.christmas_11));
					stickers.add(getResources()
							.getDrawable(R.drawable.christmas_12));
					stickers.add(getResources()
							.getDrawable(R.drawable.christmas_13));
					stickers.add(getResources()
							.getDrawable(R.drawable.christmas_14));
					stickers.add(getResources()
							.getDrawable(R.drawable.christmas_15));
					stickers.add(getResources()
							.getDrawable(R.drawable.christmas_16));
					stickers.add(getResources()
							.getDrawable(R.drawable.christmas_17));
					stickers.add(getResources()
							.getDrawable(R.drawable.christmas_18));

					grid_sticker.setAdapter(new AppsAdapter());
					grid_sticker.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
					mDrawer.close();
					break;

				// Ninth row: 22 drawables; the first resource follows a different name pattern
				// from the other 21.
				case 8:
					stickers.clear();
					stickers.add(getResources().getDrawable(
							R.drawable.textlabel_001));
					stickers.add(getResources()
							.getDrawable(R.drawable.textlabel_02));
					stickers.add(getResources()
							.getDrawable(R.drawable.textlabel_03));
					stickers.add(getResources()
							.getDrawable(R.drawable.textlabel_04));
					stickers.add(getResources()
							.getDrawable(R.drawable.textlabel_05));
					stickers.add(getResources()
							.getDrawable(R.drawable.textlabel_06));
					stickers.add(getResources()
							.getDrawable(R.drawable.textlabel_07));
					stickers.add(getResources()
							.getDrawable(R.drawable.textlabel_08));
					stickers.add(getResources()
							.getDrawable(R.drawable.textlabel_09));
					stickers.add(getResources()
							.getDrawable(R.drawable.textlabel_10));
					stickers.add(getResources()
							.getDrawable(R.drawable.textlabel_11));
					stickers.add(getResources()
							.getDrawable(R.drawable.textlabel_12));
					stickers.add(getResources()
							.getDrawable(R.drawable.textlabel_13));
					stickers.add(getResources()
							.getDrawable(R.drawable.textlabel_14));
					stickers.add(getResources()
							.getDrawable(R.drawable.textlabel_15));
					stickers.add(getResources()
							.getDrawable(R.drawable.textlabel_16));
					stickers.add(getResources()
							.getDrawable(R.drawable.textlabel_17));
					stickers.add(getResources()
							.getDrawable(R.drawable.textlabel_18));
					stickers.add(getResources()
							.getDrawable(R.drawable.textlabel_19));
					stickers.add(getResources()
							.getDrawable(R.drawable.textlabel_20));
					stickers.add(getResources()
							.getDrawable(R.drawable.textlabel_21));
					stickers.add(getResources()
							.getDrawable(R.drawable.textlabel_22));

					grid_sticker.setAdapter(new AppsAdapter());
					grid_sticker.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
					mDrawer.close();
					break;
				// Nothing happens for a position with no case.
				default:
					break;
				}

			}
		});

		// By the time this runs, the grid has already flipped the tapped cell's check state under
		// CHOICE_MODE_MULTIPLE.
		grid_sticker.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// Counts the stickers picked in every category, as this tap would leave them: a new
				// pick adds one, a second tap on a picked sticker takes it away.
				selectCount = Global.list_images.size()
						+ (Global.list_images.contains(stickers.get(position)) ? -1 : 1);

				// A count of 11 or more means this tap went past the limit of 10; no change is
				// made to Global.list_images in that case, and the grid takes back the check it
				// gave the cell on this tap.
				if (selectCount >= 11) {
					// With 10 picked, tapping a new sticker gives 10 + 1 = 11 and is refused,
					// while tapping a picked one gives 10 - 1 = 9 and is accepted as a removal.
					grid_sticker.setItemChecked(position, false);
					// Uses the application context and shows the toast at once.
					Toast.makeText(getApplicationContext(),
							"Please select Max 10 items", Toast.LENGTH_LONG).show();
				} else {
					// The label is rewritten only for accepted taps, so after a refused tap it
					// still shows the last accepted count, such as "10/10 items selected".
					tv_total_img.setText(selectCount + "/10 items selected");
					// Debug output to standard out, which on Android goes to logcat.
					System.out.println("POS " + position);

					// Toggle the sticker in the shared selection list
					if (!Global.list_images.contains(stickers.get(position))) {
						// contains and remove use Drawable equality, which is object identity
						// since Drawable does not override equals; the count above uses the same
						// test, so the count and this branch always agree.
						Global.list_images.add(stickers.get(position));

						System.out.println("list_images "
								+ Global.list_images.toString());
					} else {
						// Removes the first matching entry; add only runs when the entry is
						// absent, so there is at most one.
						Global.list_images.remove(stickers.get(position));
					}
				}

			}
		});

		iv_back.setOnClickListener(this);
		iv_apply_img.setOnClickListener(this);

	}

	/**
	 * Grid adapter over stickers. Item ids are just positions, so ids are not stable across category
	 * switches.
	 */
	public class AppsAdapter extends BaseAdapter {

		/**
		 * Builds a cell on first use and reuses it after that; the annotation covers
		 * setBackground, which needs API level 16.
		 */
		@SuppressLint("NewApi")
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView i;
			CheckableLayout l;

			// A new cell is an ImageView wrapped in a CheckableLayout, so the grid's check state
			// reaches the wrapper and not the image.
			if (convertView == null) {
				i = new ImageView(Add_Sticker.this);

				i.setScaleType(ImageView.ScaleType.FIT_CENTER);
				// ViewGroup.LayoutParams takes raw pixels, so each image is 110 by 110 pixels
				// whatever the screen density.
				i.setLayoutParams(new ViewGroup.LayoutParams(110, 110));
				l = new CheckableLayout(Add_Sticker.this);
				// Wrap content sizes the checkable wrapper to its single image.
				l.setLayoutParams(new GridView.LayoutParams(
						GridView.LayoutParams.WRAP_CONTENT,
						GridView.LayoutParams.WRAP_CONTENT));
				l.addView(i);
			} else {
				// The cast relies on the grid only handing back views that this method returned,
				// which are always CheckableLayout.
				l = (CheckableLayout) convertView;
				i = (ImageView) l.getChildAt(0);
			}

			// Positions come from the grid and stay within 0 to getCount() - 1, so they index
			// stickers directly. That only holds while stickers is not changed without a new adapter
			// being set.
			Drawable sticker = stickers.get(position);
			// The sticker is set as the background, which is stretched to the view's bounds;
			// FIT_CENTER applies only to an image source, so it does not change how the sticker is
			// drawn.
			i.setBackground(sticker);

			// Returning the wrapper lets the grid treat the cell as Checkable and call setChecked
			// on it.
			return l;
		}

		/**
		 * Grid size follows stickers, which holds between 17 and 23 drawables depending on the
		 * category.
		 */
		public final int getCount() {
			return stickers.size();
		}

		/**
		 * Returns the Drawable itself, the same object the grid click handler compares against
		 * Global.list_images.
		 */
		public final Object getItem(int position) {
			return stickers.get(position);
		}

		public final long getItemId(int position) {
			return position;
		}
	}

	// Grid cell that shows a highlight background while checked
	public class CheckableLayout extends FrameLayout implements Checkable {
		/**
		 * Mirrors the grid's check state for this cell; the grid sets it through setChecked.
		 */
		private boolean mChecked;

		public CheckableLayout(Context context) {

			super(context);
		}

		/**
		 * Called by the grid when a cell's check state changes or a reused cell is bound, so the
		 * highlight follows the cell's position and not the reused view.
		 */
		public void setChecked(boolean checked) {
			mChecked = checked;
			// A null background removes the highlight when the cell is unchecked.
			setBackgroundDrawable(checked ? getResources().getDrawable(
					R.drawable.blue) : null);
		}

		public boolean isChecked() {
			return mChecked;
		}

		/**
		 * Goes through setChecked so the flag and the background never drift apart.
		 */
		public void toggle() {
			setChecked(!mChecked);
		}

	}

	/**
	 * Serves only the back and apply buttons; any other id is ignored.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.iv_back:
			// Finishing without setResult gives the caller RESULT_CANCELED; the picks stay in
			// Global.list_images.
			finish();

			break;

		case R.id.iv_apply_img:

			// When the action is not "ACTION_STICKER" (compared ignoring case), the apply tap does
			// nothing and the screen stays open.
			if (action.equalsIgnoreCase("ACTION_STICKER")) {
				// The extra carries only the string "data"; the chosen drawables are not in the
				// intent, so the caller reads them from Global.list_images.
				Intent returnIntent = new Intent().putExtra("bitmap_image",
						"data");
				// The result must be set before finish for the caller to receive RESULT_OK.
				setResult(RESULT_OK, returnIntent);
				finish();
			}

			break;

		default:
			break;
		}

	}

}
