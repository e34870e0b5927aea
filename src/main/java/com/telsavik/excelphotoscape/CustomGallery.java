/*
 * Holds one gallery item's file path and whether it is selected.
 */
package com.telsavik.excelphotoscape;

public class CustomGallery {  
    public String    sdcardPath;   
    public boolean    isSelected = false;  
}
