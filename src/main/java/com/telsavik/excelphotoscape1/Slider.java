/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.telsavik.excelphotoscape1;

public class Slider {

}
