/*
 * Serializable value object holding a username, a profile image source and a comment; getcard
 * returns the same instance.
 */
package app.garlania.com.adapterler.arrays;

import java.io.Serializable;

public class cards implements Serializable{
	private String username, profimg, yorum;

	public cards(String username, String profimg, String yorum) {
		this.username = username;
		this.profimg = profimg;
		this.yorum = yorum;
	}

	public Object getcard(){
		return this;
	}

	public String get_username() {
		return username;
	}

	public String get_profimg() {
		return profimg;
	}

	public String get_yorum() {
		return yorum;
	}
}
