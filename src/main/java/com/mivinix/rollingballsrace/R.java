package com.mivinix.rollingballsrace;

public final class R {
	public static final class drawable {
		public static final int app_icon = 2130771968;
		public static final int unity_static_splash = 2130771969;
	}
	public static final class string {
		public static final int app_name = 2130837504;
	}
}
