package com.telrelix.PaymentSdkV2.Logo;

/**
 * One logo page: its background colour and how long it stays, in ms. Written in the configuration
 * as "r,g,b,time", e.g. "255,255,255,1500".
 */
public class Logos {
	private int logo_bgcolor_r;
	private int logo_bgcolor_g;
	private int logo_bgcolor_b;
	private int logo_time;

	public Logos(String spec) {
		// For example, "255,255,255,1500" gives a white background for 1500 ms. Spaces around
		// fields are trimmed and fields past the fourth are ignored. Fewer than four fields throw
		// ArrayIndexOutOfBoundsException.
		String[] v = spec.split(",");
		this.logo_bgcolor_r = Integer.parseInt(v[0].trim());
		this.logo_bgcolor_g = Integer.parseInt(v[1].trim());
		this.logo_bgcolor_b = Integer.parseInt(v[2].trim());
		this.logo_time = Integer.parseInt(v[3].trim());
	}

	public int getLogo_bgcolor_r() {
		return logo_bgcolor_r;
	}

	public int getLogo_bgcolor_g() {
		return logo_bgcolor_g;
	}

	public int getLogo_bgcolor_b() {
		return logo_bgcolor_b;
	}

	public int getLogo_time() {
		return logo_time;
	}
}
