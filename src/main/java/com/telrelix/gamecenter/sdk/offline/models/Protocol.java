package com.telrelix.gamecenter.sdk.offline.models;

/**
 * A server reply carrying one object; body is null when there is none.
 */
public class Protocol<T> {
	/**
	 * Nothing in this class fills it; whoever reads the reply sets it.
	 */
	public T body;
}
