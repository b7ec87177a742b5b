package net.norlatec.counter;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
