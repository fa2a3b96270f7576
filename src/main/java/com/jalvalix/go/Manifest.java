/*
 * Holds the application's manifest values as constants, here the name of the cloud-to-device
 * message permission.
 */
package com.jalvalix.go;

/**
 * Constants from the application manifest.
 */
public final class Manifest {
	/**
	 * Permissions declared by the application.
	 */
	public static final class permission {
		public static final String C2D_MESSAGE = "com.jalvalix.go.permission.C2D_MESSAGE";
	}
}
