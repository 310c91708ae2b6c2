package com.obtalor.happybubble.lt;

/**
 * The pay demo's names for the ids and the menu in com.obtalor.happybubble.R.
 */
public final class R {
	public static final class zzzltid {
		public static final int toolkit_layout = com.obtalor.happybubble.R.id.toolkit_layout;
		public static final int icon = com.obtalor.happybubble.R.id.icon;
		public static final int backpic = com.obtalor.happybubble.R.id.backpic;
		public static final int relative = com.obtalor.happybubble.R.id.relative;
		public static final int title = com.obtalor.happybubble.R.id.title;
		public static final int content = com.obtalor.happybubble.R.id.content;
	}

	public static final class remote_big {
		public static final int big_picture = com.obtalor.happybubble.R.menu.big_picture;
	}
}
