package com.telsavik.excelphotoscape1;

/**
 * String keys for intent actions; each value equals its constant's name, so renaming a constant
 * does not change what receivers match on.
 */
public class Action
{
	
	/** header for intent to add a sticker */
	public static final String ACTION_STICKER = "ACTION_STICKER";

	/** header for intent to pick an image to add */
	public static final String ACTION_PICK = "ACTION_PICK";
	
	/** Action to pick multiple images at once*/
	public static final String ACTION_MULTIPLE_PICK = "ACTION_MULTIPLE_PICK";
	
	/**sending image edited to any sources....*/
	 public static final String ACTION_SEND = "ACTION_SEND";	
}
