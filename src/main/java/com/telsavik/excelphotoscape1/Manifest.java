/*
 * Declares one constant: this package's C2D_MESSAGE permission name.
 */
package com.telsavik.excelphotoscape1;

public final class Manifest {

	public static final class permission {

		public static final String C2D_MESSAGE = "com.telsavik.excelphotoscape1.permission.C2D_MESSAGE";
	}

}
