package cn.rensanex.gbagzlm;

public final class BuildConfig {
	   public static final boolean DEBUG = true;
	}
