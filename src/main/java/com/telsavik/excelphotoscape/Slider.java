/*
 * Declares an empty class with no fields, methods or state.
 */
package com.telsavik.excelphotoscape;

public class Slider {

}
