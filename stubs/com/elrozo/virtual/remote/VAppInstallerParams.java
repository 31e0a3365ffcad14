/*
 * Stand-in for the app-virtualization engine's install options; none are used here.
 */
package com.elrozo.virtual.remote;

public class VAppInstallerParams {
}
