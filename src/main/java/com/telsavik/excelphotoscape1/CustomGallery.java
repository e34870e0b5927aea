/*
 * One gallery item: its file path and a selection flag, initially false.
 */
package com.telsavik.excelphotoscape1;

public class CustomGallery {
	public String sdcardPath;
	public boolean isSelected = false;

}
