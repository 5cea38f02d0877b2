package com.mingle.headsUp;

public final class R {
    
    public static final class string {
        public static final int action_settings = 2131230790;
        public static final int app_name = 2131230858;
        public static final int hello_world = 2131231456;
    }


    public static final class styleable {
        public static final int CircleImageView_border_color = 5;
        public static final int CircleImageView_border_width = 4;
        public static final int[] CircleImageView = {2130772212, 2130772213, 2130772214, 2130772215, 2130772216, 2130772217};
    }


    public static final class color {
        public static final int gray = 2131558515;
        public static final int md_grey_300 = 2131558591;
        public static final int transparency = 2131558697;
        public static final int white = 2131558703;
    }


    public static final class menu {
        public static final int my = 2131755009;
    }


    public static final class drawable {
        public static final int bg_transparency_to_grey = 2130837625;
        public static final int ic_launcher = 2130837763;
        public static final int meseage_bg = 2130837852;
        public static final int notification_bg = 2130837863;
        public static final int notification_bg2 = 2130837864;
        public static final int notification_bg3 = 2130837865;
    }


    public static final class dimen {
        public static final int activity_horizontal_margin = 2131296285;
        public static final int activity_vertical_margin = 2131296347;
    }


    public static final class attr {
		public static final int border_width = 2130772216;
		public static final int border_color = 2130772217;
    }

    public static final class layout {
		public final static int notification = 2130969197;
		public final static int notification_bg = 2130969200;
	}
    
	public static final class id {
		public static final int action_settings = 2131692815;
		public static final int messageTV = 2131692607;
		public static final int timeTV = 2131692606;
    	public static final int iconIM = 2131692604;
    	public static final int titleTV = 2131692605;
		public static final int hfTV = 2131692608;
		public static final int rootView = 2131692622;
		
		public static final int menuL = 2131692609;
		public static final int menu1 = 2131692610;
		public static final int menuIM1 = 2131692611;
		public static final int menuText1 = 2131692612;
		
		public static final int menu2 = 2131692613;
		public static final int menuIM2 = 2131692614;
		public static final int menuText2 = 2131692615;
		
		public static final int menu3 = 2131692616;
		public static final int menuIM3 = 2131692617;
		public static final int menuText3 = 2131692618;
		
		public static final int line = 2131690896;
    }

}
