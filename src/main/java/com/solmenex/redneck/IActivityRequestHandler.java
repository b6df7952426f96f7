package com.solmenex.redneck;

/**
 * The host's services: ads, sharing, rating, offers and purchases, asked for by number
 */
public interface IActivityRequestHandler
{
	/**
	 * Asks the host for the service with the given number
	 */
	void showAds(int which);
}
