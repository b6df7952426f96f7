/*
 * Maps each request number to a printed label; a number outside the switch prints "unknown
 * request".
 */
package com.solmenex.redneck;

/**
 * STAND-IN for the host's ad, share, rate, offer-wall, video and purchase services, which only a
 * phone's host app has. It prints each request with what it asks for and does nothing else:
 * purchases are answered unpaid, so nothing is granted and no setting is written.
 */
public class DesktopRequestHandler implements IActivityRequestHandler
{
	@Override
	public void showAds(int which)
	{
		String what;
		switch (which)
		{
			case 0: case 7: what = "full-screen ad"; break;
			case 1: what = "share the game"; break;
			case 2: what = "more games"; break;
			case 3: what = "rate the game"; break;
			case 4: case 11: case 12: case 16: what = "purchase from the bank (coin pack or no-ads): unpaid, nothing granted"; break;
			case 5: what = "the player's own music"; break;
			case 8: what = "banner ad"; break;
			case 9: what = "ask to rate"; break;
			case 10: what = "house ad"; break;
			case 13: what = "ask to share"; break;
			case 17: what = "share the screenshot"; break;
			case 18: what = "network check"; break;
			case 19: what = "offer wall"; break;
			case 20: what = "offer check"; break;
			case 21: what = "video"; break;
			default: what = "unknown request";
		}
		System.out.println("host request " + which + ": " + what);
	}
}
