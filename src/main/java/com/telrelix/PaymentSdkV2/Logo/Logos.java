package com.telrelix.PaymentSdkV2.Logo;

/**
 * One logo page: its background colour and how long it stays, in ms.
 */
public class Logos {
	private int logo_bgcolor_r;
	private int logo_bgcolor_g;
	private int logo_bgcolor_b;
	private int logo_time;

	public Logos(int logo_bgcolor_r, int logo_bgcolor_g, int logo_bgcolor_b, int logo_time) {
		this.logo_bgcolor_r = logo_bgcolor_r;
		this.logo_bgcolor_g = logo_bgcolor_g;
		this.logo_bgcolor_b = logo_bgcolor_b;
		this.logo_time = logo_time;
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
