/*
 * Channel tags used as keys for MySDK ids; gdt is the only one defined.
 */
package com.callevex.util;

/**
 * 广告渠道标识
 */
public class PChannel {
	public static final String TAG_GDT = "gdt";
}
