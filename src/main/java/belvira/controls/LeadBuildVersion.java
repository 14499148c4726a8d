package belvira.controls;

import android.os.Build;

public final class LeadBuildVersion {
	private static int mBuildVersion;
	static {
		try {
			// Read once at class load; every later call returns this cached API level.
			mBuildVersion = Build.VERSION.SDK_INT;
		} catch (Exception e) {
			// fall back to an early API level if SDK_INT is unavailable
			mBuildVersion = 3;
		}
	}

	/**
	 * Return the build version of current OS
	 * @return build version
	 */
	public static int getBuildVersion() {
		return mBuildVersion;
	}

}
