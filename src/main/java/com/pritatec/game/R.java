package com.pritatec.game;

public final class R {
	private R(){}
	
	public static final class string{
		public static final int app_name = 0x7f0b0000;
		private string(){}
	}
	
	public static final class drawable {
		public static final int app_icon = 0x7f050000; 
		public static final int app_icon_round = 0x7f050001;
		private drawable(){}
	}
}
