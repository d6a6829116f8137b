package com.talromex.uhouzzz;

public final class R {
	public static final class drawable {
		public static final int border_bg = 2130837627;
		public static final int bottom_bg = 2130837628;
		public static final int corners_bg = 2130837674;
		public static final int ic_launcher = 2130837821;
		public static final int jpush_ic_richpush_actionbar_back = 2130837883;
		public static final int jpush_ic_richpush_actionbar_divider = 2130837884;
		public static final int jpush_notification_icon = 2130837885;
		public static final int richpush_btn_selector = 2130838051;
		public static final int richpush_progressbar = 2130838052;
		public static final int stripes = 2130838144;
		public static final int tiledstripes = 2130838167;
		public static final int top_bg = 2130838172;
	}

	public static final class id {

		public static final int actionbarLayoutId = 2131755738;
		public static final int fullWebView = 2131755744;
		public static final int icon = 2131755197;
		public static final int imgRichpushBtnBack = 2131755740;
		public static final int imgView = 2131755741;
		public static final int m_icon = 2131755523;
		public static final int m_text = 2131755525;
		public static final int m_title = 2131755524;
		public static final int popLayoutId = 2131755736;
		public static final int pushPrograssBar = 2131755743;
		public static final int rlRichpushTitleBar = 2131755739;
		public static final int text = 2131755061;
		public static final int time = 2131755522;
		public static final int title = 2131755065;
		public static final int tvRichpushTitle = 2131755742;
		public static final int wvPopwin = 2131755737;
	}

	public static final class layout {
		public static final int customer_notitfication_layout = 2130968718;
		public static final int customer_notitfication_layout_one = 2130968719;
		public static final int jpush_popwin_layout = 2130968844;
		public static final int jpush_webview_layout = 2130968845;
	}

	public static final class string {
		public static final int alias_hint = 2131296393;
		public static final int error_alias_empty = 2131296514;
		public static final int error_network = 2131296516;
		public static final int error_style_empty = 2131296519;
		public static final int error_tag_empty = 2131296520;
		public static final int error_tag_gs_empty = 2131296521;
		public static final int logining = 2131296593;
		public static final int mobilenumber_empty_guide = 2131296604;
		public static final int mobilenumber_hint = 2131296605;
		public static final int setting_su = 2131296739;
		public static final int style_hint = 2131296771;
		public static final int tag_hint = 2131296806;
	}

	public static final class style {
		public static final int MyDialogStyle = 2131427562;
		public static final int push_alias = 2131427739;
		public static final int push_style = 2131427740;
		public static final int push_tag = 2131427741;
	}
}
