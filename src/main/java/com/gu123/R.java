package com.gu123;

public final class R {
  private R() {}

  public static final class style {
    private style() {}

    public static final int Dialog_Fullscreen = 2131558568;

    public static final int OnePxActivityStyle = 2131558573;
  }
  public static final class color {
    private color() {}

    public static final int gsOppoTransparanet = 2130968664;

    public static final int gsOppoGray = 2130968663;
  }
}
