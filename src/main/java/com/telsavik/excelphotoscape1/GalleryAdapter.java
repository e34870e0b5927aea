/*
 * Holds the picker's entries and draws each as a recycled grid cell whose thumbnail the image
 * loader fills. Selection lives on the entries themselves, so toggling an item from outside and
 * calling notifyDataSetChanged is enough to redraw its mark.
 */
package com.telsavik.excelphotoscape1;

import java.util.ArrayList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The picker's grid: each row shows the picture at its sdcardPath and, in multiple pick, whether
 * it is selected.
 */
public class GalleryAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * addAll copies references into this list, so the entries are the same objects the caller
	 * passed.
	 */
	private ArrayList<CustomGallery> data = new ArrayList<CustomGallery>();
	ImageLoader imageLoader;
	private boolean isActionMultiplePick;

	public GalleryAdapter(Context c, ImageLoader imageLoader) {
		inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public CustomGallery getItem(int position) {
		// Returns the live entry, not a copy; CustomGalleryActivity flips its isSelected.
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when the list is replaced.
		return position;
	}

	public void setMultiplePick(boolean isMultiplePick) {
		this.isActionMultiplePick = isMultiplePick;
	}

	/** Shows these entries in place of the ones shown before. */
	public void addAll(ArrayList<CustomGallery> files) {
		data.clear();
		data.addAll(files);
		notifyDataSetChanged();
	}

	public void clear() {
		data.clear();
		notifyDataSetChanged();
	}

	/** The paths of the selected entries, in grid order. */
	public ArrayList<String> getSelected() {
		ArrayList<String> selected = new ArrayList<String>();
		for (CustomGallery item : data) {
			if (item.isSelected) {
				selected.add(item.sdcardPath);
			}
		}
		return selected;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gallery_item, parent, false);
		}
		CustomGallery item = data.get(position);
		imageLoader.displayImage("file://" + item.sdcardPath,
				(ImageView) convertView.findViewById(R.id.imgQueue));
		// Visibility is set both ways on every bind, so a recycled cell never keeps an earlier
		// entry's mark; in single pick it is always hidden.
		convertView.findViewById(R.id.imgQueueMultiSelected).setVisibility(
				isActionMultiplePick && item.isSelected ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
